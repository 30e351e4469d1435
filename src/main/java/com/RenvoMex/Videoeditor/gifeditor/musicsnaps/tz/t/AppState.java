/*
 * Static, process-wide fields for the screen size and the pending push notification; they start at
 * 0 and null.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.t;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.r.PushData;

public class AppState {
    public static int screenWidth;
    public static int screenHeight;
    public static PushData pushData;
}
