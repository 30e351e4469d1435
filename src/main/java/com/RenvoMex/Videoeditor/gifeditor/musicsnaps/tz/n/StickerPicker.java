package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.n;

import android.graphics.Bitmap;

public interface StickerPicker {

    /** Takes the sticker that was picked. */
    interface OnStickerSelectedListener {
        void onStickerSelected(Bitmap sticker);
    }
}
