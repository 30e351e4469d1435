/*
 * One static background bitmap kept across screens; it is null until set.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.t;

import android.graphics.Bitmap;

public class BitmapCache {
    public static Bitmap backgroundBitmap;
}
