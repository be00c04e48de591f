package smoke;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;
import androidx.test.core.app.ApplicationProvider;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Throwaway check of the build: app R, AAR R via a theme, third-party classes under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test
    public void buildWorks() {
        Context ctx = ApplicationProvider.getApplicationContext();
        assertEquals("AI Pix Tool", ctx.getString(com.belralin.aipixtool.R.string.app_name));

        ctx.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        TypedValue tv = new TypedValue();
        assertTrue(ctx.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, tv, true));
        assertTrue(tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT);

        assertNotNull(Glide.get(ctx));
        assertNotNull(EventBus.getDefault());
        assertEquals("{\"a\":1}", new Gson().toJson(java.util.Map.of("a", 1)));
    }
}
