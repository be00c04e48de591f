/*
 * Forwards its three stored objects to one of two targets. When run as a SynchronizationGuard
 * critical section, it passes them to DefaultScheduler.if__4. When used as a Task continuation, it
 * passes them with the finished task to FirebaseRemoteConfig.else__3.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

// Shared holder for two callbacks; the meaning of the fields depends on the entry point used.
public final class DeferredWork implements SynchronizationGuard.CriticalSection, Continuation {
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredWork(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The fields must be a DefaultScheduler, a TransportContext and an EventInternal, in that
     * order, or the casts throw ClassCastException.
     */
    @Override
    public final Object execute() {
        return DefaultScheduler.if__4((DefaultScheduler) this.first, (TransportContext) this.second, (EventInternal) this.third);
    }

    /**
     * Here first must be a FirebaseRemoteConfig and second and third must be Tasks; the returned
     * value becomes the continuation's result.
     */
    @Override
    public final Object then(Task task) {
        return FirebaseRemoteConfig.else__3((FirebaseRemoteConfig) this.first, (Task) this.second, (Task) this.third, task);
    }
}
