/*
 * Robolectric tests of the splash screen that the launcher intent starts: it records the launch
 * flag, waits, then starts the menu.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import static org.junit.Assert.*;

import android.app.Activity;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.t.AppState;

import org.junit.Test;

/** Starts the app from its launcher and prints each screen it reaches (the README's start command). */
public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsSplashThenMenu() throws Exception {
        Activity splash = start(launchIntent()).get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        assertTrue(app.getSharedPreferences("premium", 0).getBoolean("app_launched", false));
        // Nothing has started after 3400 ms, but after 100 ms more the menu has, which pins the
        // splash delay between 3.4 and 3.5 seconds.
        idle(3400);
        assertNull(next(splash));
        idle(100);
        Activity menu = start(next(splash)).get();
        System.out.println("Screen: " + menu.getClass().getSimpleName());
        assertTrue(menu instanceof Splash_MenuActivity);
        assertTrue(splash.isFinishing());
        assertNull(AppState.pushData);
    }

    @Test
    public void dataWithoutHttpOpensTheMenuWithoutALink() throws Exception {
        // A "data" extra without an http link still leads to the menu and leaves pushData unset.
        Activity splash = start(launchIntent().putExtra("data", "news")).get();
        idle(3500);
        assertEquals(Splash_MenuActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(AppState.pushData);
    }
}
