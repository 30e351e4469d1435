package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.share;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.PremiumPrefs;

/** State shared between screens. */
public class AppUtils {
    public static int imageCount;
    public static boolean stickerScreenOpen;
    public static int stickerType;
    public static Drawable selectedSticker;

    public static boolean shouldShowAd(Context context) {
        return !PremiumPrefs.isPurchased(context);
    }

    /** False while a sticker screen is open; otherwise marks one open and answers true. */
    public static boolean isAccessAllowed(Context context) {
        if (stickerScreenOpen) {
            return false;
        }
        stickerScreenOpen = true;
        return true;
    }
}
