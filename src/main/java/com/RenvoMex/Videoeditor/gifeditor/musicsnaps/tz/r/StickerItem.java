/*
 * Mutable holder for one sticker bitmap, filled after construction through setBitmap.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.r;

import android.graphics.Bitmap;

public class StickerItem {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
