/*
 * Robolectric tests of the menu reached from the launcher: the pager that turns at each end, the
 * page indicator, the values stored on creation, deletion of a flagged file, push links, the work
 * done on each resume, the exit dialog, billing, and ads for unpaid and paid users.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.AdManager;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.PremiumPrefs;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.R;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.p.FileUtils;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.share.SharedPrefs;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.t.AppState;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.t.BitmapCache;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MenuTest extends AppTest {

    @Test
    public void pagerTurnsAtEitherEndIndicatorFollowsAndPanelAppears() throws Exception {
        // A stored background name is set up so the test can check that the menu removes it.
        SharedPrefs.putString(app, "background_image", "bg.png");
        Splash_MenuActivity menu = openMenu(launchIntent());
        ViewPager pager = menu.findViewById(R.id.pager);
        View panel = menu.findViewById(R.id.create_video_relativeLayoput);
        // Each 650 ms idle finds the pager one page on, so with four pages the items climb to 3,
        // fall to 0 and climb again: 1,2,3,2,1,0,1.
        assertEquals(4, pager.getAdapter().getCount());
        int[] pages = new int[7];
        for (int i = 0; i < 7; i++) {
            // The panel is GONE at the first six checks, up to 3.25 s of idling, and VISIBLE at
            // the seventh, after 3.9 s.
            assertEquals(i < 6 ? View.GONE : View.VISIBLE, panel.getVisibility());
            idle(650);
            pages[i] = pager.getCurrentItem();
        }
        assertArrayEquals(new int[] {1, 2, 3, 2, 1, 0, 1}, pages);
        final List<Paint.Style> circles = new ArrayList<>();
        // A Canvas subclass records the paint style of each drawCircle call; after the seventh
        // step page 1 is current, so only the second circle is filled.
        menu.pageIndicator.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add(paint.getStyle());
            }
        });
        assertEquals(List.of(Paint.Style.STROKE, Paint.Style.FILL, Paint.Style.STROKE, Paint.Style.STROKE), circles);

        SharedPreferences prefs = app.getSharedPreferences("app_prefs", 0);
        // The menu stores the screen size from AppState, writes "false" under showface and removes
        // background_image.
        assertEquals(AppState.screenWidth, prefs.getInt("screen_width", 0));
        assertEquals(AppState.screenHeight, prefs.getInt("screen_height", 0));
        assertEquals("false", prefs.getString("showface", null));
        assertFalse(prefs.contains("background_image"));
        // A plain launch starts no further activity.
        assertNull(next(menu));
    }

    @Test
    public void flaggedFileIsDeletedOnlyWhenTheFlagIsTrue() throws Exception {
        File flagged = new File(app.getFilesDir(), "old.mp4");
        flagged.createNewFile();
        // Deletion depends on the flag's exact text: "yes" keeps the file, and "true" removes it
        // at the next menu start.
        SharedPrefs.putString(app, SharedPrefs.DELETE_PATH_KEY, flagged.getPath());
        SharedPrefs.putString(app, SharedPrefs.DELETE_FLAG_KEY, "yes");
        openMenu(launchIntent());
        assertTrue(flagged.exists());
        SharedPrefs.putString(app, SharedPrefs.DELETE_FLAG_KEY, "true");
        openMenu(launchIntent());
        assertFalse(flagged.exists());
    }

    @Test
    public void pushLinkOpensInAViewer() throws Exception {
        // With an http link in the "data" extra, the menu's first started activity is an
        // ACTION_VIEW intent for that link.
        Intent view = next(openMenu(launchIntent().putExtra("data", "http://localhost/offer")));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/offer", view.getDataString());
    }

    @Test
    public void returnEmptiesSelectionsAndTempFoldersAndMakesBackground() throws Exception {
        Splash_MenuActivity menu = openMenu(launchIntent());
        // Lists and files are filled after the menu opens, so only the resume can empty them; the
        // nested file checks that subfolders are removed too.
        menu.app.getSelectedImages().add("a.jpg");
        menu.app.getAllFolders().add("DCIM");
        menu.app.getFolderImages().add("b.jpg");
        File nested = new File(FileUtils.frameTempDir, "clip/frame.png");
        nested.getParentFile().mkdirs();
        nested.createNewFile();
        new File(FileUtils.tempDir, "t.mp4").createNewFile();
        // Cleared so the assertions show the resume rebuilt it at screen size.
        BitmapCache.backgroundBitmap = null;

        // Pausing then resuming runs onResume again on the same menu.
        menuController.pause().resume();
        assertTrue(menu.app.getSelectedImages().isEmpty() && menu.app.getAllFolders().isEmpty() && menu.app.getFolderImages().isEmpty());
        for (File dir : new File[] {FileUtils.tempDir, FileUtils.rowTempDir, FileUtils.frameTempDir, FileUtils.extraTempDir}) {
            assertEquals(0, dir.list().length);
        }
        assertEquals(AppState.screenWidth, BitmapCache.backgroundBitmap.getWidth());
        assertEquals(AppState.screenHeight, BitmapCache.backgroundBitmap.getHeight());
    }

    @Test
    public void backAsksBeforeLeavingAndNoStays() throws Exception {
        Splash_MenuActivity menu = openMenu(launchIntent());
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void menuStartsBillingWhichAnswersUnpaid() throws Exception {
        openMenu(launchIntent());
        // idle(0) runs the queued work that binds the billing service, which records no purchase.
        idle(0);
        assertEquals("com.android.vending.billing.InAppBillingService.BIND", shadowOf(app).getNextStartedService().getAction());
        assertFalse(PremiumPrefs.isPurchased(app));
    }

    @Test
    public void unpaidMenuShowsABannerAndAsksForAnInterstitial() throws Exception {
        Splash_MenuActivity menu = openMenu(launchIntent());
        assertTrue(((FrameLayout) menu.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
        // A true result means the menu had already created and loaded the interstitial, because a
        // first call on a null one answers false.
        assertTrue(AdManager.getInstance().showInterstitial(menu));
    }

    @Test
    public void paidMenuShowsNoAds() throws Exception {
        PremiumPrefs.setPurchased(app, true);
        Splash_MenuActivity menu = openMenu(launchIntent());
        assertEquals(0, ((FrameLayout) menu.findViewById(R.id.adLayout)).getChildCount());
        // With a purchase the ad frame stays empty and no interstitial was created, so the first
        // showInterstitial call answers false.
        assertFalse(AdManager.getInstance().showInterstitial(menu));
        assertTrue(PremiumPrefs.isPurchased(app));
    }
}
