/*
 * Keeps one process-wide AdManager that loads banners into a given frame and drives a single
 * interstitial. showInterstitial creates the interstitial on its first call, so setAdListener and
 * reloadInterstitial depend on an earlier showInterstitial call; until then the field is null.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/** Banners and the one interstitial of the app. */
public class AdManager {
    /**
     * Created by the first getInstance call; tests clear it through reflection between runs.
     */
    private static AdManager instance;
    private InterstitialAd interstitial;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadBanner(Activity activity, FrameLayout frame) {
        AdView adView = new AdView(activity);
        // Old children are removed first, so repeated loadBanner calls on one frame leave exactly
        // one AdView in it.
        frame.removeAllViews();
        frame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Shows a loaded interstitial and answers true; else starts loading one and answers false. */
    public boolean showInterstitial(Activity activity) {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            return true;
        }
        if (interstitial == null) {
            // Built on the application context, so the interstitial does not hold the activity
            // that was passed in.
            interstitial = new InterstitialAd(activity.getApplicationContext());
        }
        reloadInterstitial();
        return false;
    }

    public void setAdListener(AdListener listener) {
        interstitial.setAdListener(listener);
    }

    public void reloadInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
