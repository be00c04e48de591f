package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import org.jdeferred.impl.DeferredObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import app.callback.PromiseWaiter;

/** Helpers that run the app as the system would under Robolectric. */
public final class AppRun {

    private AppRun() {
    }

    /**
     * Each test is a new process for the app: the ads-ready promise is per process, so it starts unresolved, and
     * UtilCode learns the new Application (on a device its manifest provider does that for each process).
     */
    public static void newProcess() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Field deferred = PromiseWaiter.class.getField("deferred");
        deferred.setAccessible(true);
        deferred.set(PromiseWaiter.Holder.INSTANCE, new DeferredObject());
    }

    /** Lets the main looper run for the given seconds of app time, giving background threads real time too. */
    public static void settle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** The next activity that the app starts, waiting up to the given seconds of app time; null if none. */
    public static Intent nextStarted(double seconds) throws InterruptedException {
        for (int i = 0; i <= seconds * 4; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) return intent;
            settle(0.25);
        }
        return null;
    }
}
