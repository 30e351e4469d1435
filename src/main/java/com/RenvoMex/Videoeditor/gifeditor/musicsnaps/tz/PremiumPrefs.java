/*
 * Reads and writes two boolean flags in the private "premium" SharedPreferences file. Writes use
 * apply, so they return before reaching disk, while later reads in the same process already see
 * the new value.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz;

import android.content.Context;
import android.content.SharedPreferences;

/** Stored premium state and the first-launch record. */
public class PremiumPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("premium", Context.MODE_PRIVATE);
    }

    public static void setPurchased(Context context, boolean purchased) {
        prefs(context).edit().putBoolean("purchased", purchased).apply();
    }

    public static boolean isPurchased(Context context) {
        // A missing key reads as not purchased.
        return prefs(context).getBoolean("purchased", false);
    }

    public static void setAppLaunched(Context context, boolean launched) {
        prefs(context).edit().putBoolean("app_launched", launched).apply();
    }
}
