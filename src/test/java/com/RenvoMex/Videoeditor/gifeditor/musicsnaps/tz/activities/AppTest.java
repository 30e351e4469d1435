package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.AdManager;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.share.AppUtils;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.t.AppState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Starts screens the way the app does: the launcher's intent, then each intent a screen starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<? extends Activity> menuController;

    /** App statics outlive a test; AsyncTasks run in place so that idling the main thread ends them. */
    @Before
    public void resetStatics() throws Exception {
        AppState.pushData = null;
        AppUtils.stickerScreenOpen = false;
        AppUtils.selectedSticker = null;
        Field adManager = AdManager.class.getDeclaredField("instance");
        adManager.setAccessible(true);
        adManager.set(null, null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    Intent launchIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The menu as the launcher reaches it: the splash, 3.5 s, then the screen it opens. */
    Splash_MenuActivity openMenu(Intent launch) throws Exception {
        Activity splash = start(launch).get();
        idle(3500);
        menuController = start(next(splash));
        return (Splash_MenuActivity) menuController.get();
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
