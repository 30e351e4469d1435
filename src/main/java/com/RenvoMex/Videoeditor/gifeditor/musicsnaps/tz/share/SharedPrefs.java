/*
 * Static helpers over the private "app_prefs" SharedPreferences file. Each call opens the file by
 * name, and each write uses apply, so the writers return no success result.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.share;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value settings. */
public class SharedPrefs {
    /**
     * Keys for a pending file deletion, its path and a flag; MenuTest shows the file goes only
     * when the flag reads "true".
     */
    public static final String DELETE_FLAG_KEY = "delete_flag";
    public static final String DELETE_PATH_KEY = "delete_path";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** "" when the key is absent. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
