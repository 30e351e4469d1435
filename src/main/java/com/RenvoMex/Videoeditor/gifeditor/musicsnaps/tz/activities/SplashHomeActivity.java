package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import android.app.Activity;

/** Its screen is outside this part of the app; the menu finishes its open instance on exit. */
public class SplashHomeActivity extends Activity {
    public static Activity instance;
}
