/*
 * Resets per-process state so that each Robolectric test behaves like a fresh app start, and
 * advances app time for tests. newProcess clears lifecycle counters, androidx.startup and
 * WorkManager singletons, app statics and the ad managers' singletons. It then installs the
 * startup provider, initialises UtilCode and points cached file paths at the current test's files
 * dir. settle, nextStarted and popup are what tests then use to run the main looper in
 * quarter-second steps, take the next started activity and find a popup over a window.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.blankj.utilcode.util.Utils;
import com.calnodor.aipixtool.view.home.activity.CropPictureActivity;

import org.jdeferred.impl.DeferredObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import sun.misc.Unsafe;
import java.time.Duration;

import app.ads.InterstitialManager;
import app.ads2.RewardedAdManager;
import app.ads2.RewardedInterstitialManager;
import app.callback.PromiseWaiter;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.network.PhotoProcessor;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import common.AppConfig;

/**
 * Runs the app as the system would under Robolectric. Robolectric keeps one JVM for many tests, so the
 * per-process state that the app and its libraries keep in statics is made new for each test, and the
 * manifest's androidx.startup provider (ProcessLifecycleOwner, WorkManager) is installed, as a device does.
 */
public final class AppRun {

    /**
     * The Application from the previous newProcess call. ProcessLifecycleOwner is a JVM-wide
     * singleton, so an observer registration made by that app outlives its test and is removed at
     * the next call.
     */
    private static Application lastApp;

    private AppRun() {
    }

    /** Call first in @Before, before anything touches the Application. */
    public static void newProcess() throws Exception {
        // The counters and sent flags are put back to the state of a process with no started
        // activity, so the next activity start reaches observers as the app coming to the
        // foreground.
        Object owner = ProcessLifecycleOwner.get();
        if (lastApp instanceof LifecycleObserver) ProcessLifecycleOwner.get().getLifecycle().removeObserver((LifecycleObserver) lastApp);
        set(owner, "startedCounter", 0);
        set(owner, "resumedCounter", 0);
        set(owner, "pauseSent", true);
        set(owner, "stopSent", true);
        set(null, AppInitializer.class, "sInstance", null);
        set(null, WorkManagerImpl.class, "sDelegatedInstance", null);
        set(null, WorkManagerImpl.class, "sDefaultInstance", null);
        set(PromiseWaiter.Holder.INSTANCE, "deferred", new DeferredObject());
        StrongboxDatabase.instance = null; // nor an open vault database
        PhotoProcessor.pendingCallback = null; // nor a waiting screen's listener
        AppConfig.sdFunctionList = null; // nor the function list
        // Cleared in place, so the same list objects stay in AppConfig.
        AppConfig.functionList.clear();
        AppConfig.castingList.clear();
        // a new process holds no loaded ad
        renew(AppOpenAdManager.SingletonHolder.INSTANCE);
        renew(RewardedAdManager.SingletonHolder.INSTANCE);
        renew(RewardedInterstitialManager.SingletonHolder.INSTANCE);
        renew(InterstitialManager.Holder.INSTANCE);

        Application app = RuntimeEnvironment.getApplication();
        lastApp = app;
        // Runs under the authority the manifest gives androidx.startup, so ProcessLifecycleOwner
        // and WorkManager are initialised anew. It must come after the singletons above were
        // nulled, or the old instances would be kept.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Utils.init(app); // UtilCode's own manifest provider does this on a device
        // Computed once per process from the files dir, which Robolectric makes new for each test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // scanFinalPath is static final, which Field.set refuses to change, so Unsafe writes
        // straight to the field's static base and offset, e.g. giving
        // <filesDir>/image_file/scan_final. getField also requires the field to be public.
        Field scanFinal = CropPictureActivity.class.getField("scanFinalPath");
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        unsafe.putObject(unsafe.staticFieldBase(scanFinal), unsafe.staticFieldOffset(scanFinal),
                app.getFilesDir().getAbsolutePath() + File.separator + "image_file" + File.separator + "scan_final");
    }

    /** Gives a process-wide singleton the state of a new instance (its final parts emptied or stopped in place). */
    private static void renew(Object singleton) throws Exception {
        // Needs a no-argument constructor (private is allowed); the fresh instance supplies the
        // initial value of every non-final field.
        Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        // Only fields declared by the singleton's own class are handled; inherited fields keep
        // their state.
        for (Field field : singleton.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            Object value = field.get(singleton);
            // a final timer stays the singleton's own, so its callbacks reach the singleton
            if (!Modifier.isFinal(field.getModifiers())) field.set(singleton, field.get(fresh));
            else if (value instanceof Map) ((Map<?, ?>) value).clear();
            else if (value instanceof Collection) ((Collection<?>) value).clear();
            else if (value instanceof CountDownTimer) ((CountDownTimer) value).cancel();
        }
    }

    /**
     * Looks the field up on the target's exact class, so a field declared in a superclass throws
     * NoSuchFieldException.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        set(target, target.getClass(), name, value);
    }

    /**
     * target is null for a static field.
     */
    private static void set(Object target, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Lets the main looper run for the given seconds of app time, giving background threads real time too. */
    public static void settle(double seconds) throws InterruptedException {
        // Each pass sleeps 20 ms of real time for background threads, then advances the paused
        // main looper by 250 ms. So 1.5 seconds makes 6 passes, and a fraction rounds up: 0.3
        // gives 1.2, so i is 0 and 1, making 2 passes or 0.5 s.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** The popup of the given type shown over the activity (a child of its window's decor view), or null. */
    public static <T> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only direct children of the decor view are searched, and the first match wins.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    /** The next activity that the app starts, waiting up to the given seconds of app time; null if none. */
    public static Intent nextStarted(double seconds) throws InterruptedException {
        // Checks before each wait, so 0 seconds still checks once and then settles a quarter
        // second, and 3 seconds means 13 checks. An intent without a component is taken off the
        // queue and passed over.
        for (int i = 0; i <= seconds * 4; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) return intent;
            settle(0.25);
        }
        return null;
    }
}
