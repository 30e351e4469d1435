/*
 * Robolectric tests drive the sticker picker as a user would: each gets a Home screen, clicks its
 * sticker button through stickers(), and checks the views of the screen that opens. Home is
 * reached through the splash menu, started directly, or started with no active network. The chosen
 * sticker is read back through the static fields AppUtils.selectedSticker and
 * AppUtils.stickerType. The online test starts StickerServer on the port of the first sticker_urls
 * entry and stops it in finally, so the port is freed even when an assertion fails.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.R;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.share.AppUtils;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.URI;

import stickerserver.StickerServer;

public class StickerTest extends AppTest {

    Activity offlineHome() throws Exception {
        // A null active network through the Robolectric shadow leaves the app with no connection,
        // which sends the sticker screen down its offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return start(new Intent(app, HomeActivity.class)).get();
    }

    /** The sticker screen as Home's button opens it. */
    static ActivityController<? extends Activity> stickers(Activity home) throws Exception {
        home.findViewById(R.id.btnStickers).performClick();
        ActivityController<? extends Activity> screen = start(next(home));
        idle(0);
        return screen;
    }

    static RecyclerView grid(Activity screen) {
        return screen.findViewById(R.id.rvStickerView);
    }

    @Test
    public void assetStickerIsPickedAfterTheAdAndShownOnHome() throws Exception {
        Splash_MenuActivity menu = openMenu(launchIntent());
        menu.findViewById(R.id.btn_home).performClick();
        ActivityController<? extends Activity> home = start(next(menu));
        Activity screen = stickers(home.get()).get();
        assertTrue(((FrameLayout) screen.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        // The asset grid must hold one item for each file listed under the img assets folder.
        assertEquals(app.getAssets().list("img").length, grid(screen).getAdapter().getItemCount());

        // The click sets stickerType 0 at once, but the InterstitialAd stub posts onAdClosed to
        // the main looper, so the screen is expected to finish only after idle(0).
        grid(screen).getChildAt(0).performClick();
        assertEquals(0, AppUtils.stickerType);
        assertFalse(screen.isFinishing());
        idle(0);
        assertTrue(screen.isFinishing());
        // The sticker is checked after Home pauses and resumes, and assertSame requires the
        // ImageView to hold the very AppUtils.selectedSticker object.
        home.pause().resume();
        assertSame(AppUtils.selectedSticker, ((ImageView) home.get().findViewById(R.id.ivSticker)).getDrawable());
    }

    @Test
    public void onlineStickerIsDownloadedAndPicked() throws Exception {
        Activity home = start(new Intent(app, HomeActivity.class)).get();
        // Taking the port from the app's own first sticker URL makes the screen's online requests
        // reach the local server.
        int port = URI.create(app.getResources().getStringArray(R.array.sticker_urls)[0]).getPort();
        HttpServer server = StickerServer.start(port, new File("stubs/stickerserver/stickers"));
        try {
            Activity screen = stickers(home).get();
            // The online list is the first view the screen adds into countainer_layout.
            RecyclerView online = (RecyclerView) ((FrameLayout) screen.findViewById(R.id.countainer_layout)).getChildAt(0);
            assertEquals(3, online.getAdapter().getItemCount());
            idle(0);
            online.getChildAt(2).performClick();
            // A width of 64 holds only for the third PNG served from stubs/stickerserver/stickers,
            // and this time the screen is finishing without another idle.
            assertEquals(64, ((BitmapDrawable) AppUtils.selectedSticker).getBitmap().getWidth());
            assertTrue(screen.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void offlineShowsASnackbarAndTheAssetStickers() throws Exception {
        Activity screen = stickers(offlineHome()).get();
        assertEquals("No internet Connection", ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString());
        // Offline, nothing is added to the online container, so only the three img assets are
        // shown.
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.countainer_layout)).getChildCount());
        assertEquals(3, grid(screen).getAdapter().getItemCount());
    }

    @Test
    public void onlyOneStickerScreenAtATimeAndBackLeaves() throws Exception {
        Activity home = offlineHome();
        ActivityController<? extends Activity> first = stickers(home);
        // While the first screen is alive, a second open gets a grid with no adapter.
        ActivityController<? extends Activity> refused = stickers(home);
        assertNull(grid(refused.get()).getAdapter());
        refused.destroy();
        // A third open is still refused after the refused screen is destroyed, so the refusal
        // follows the first screen's lifetime.
        assertNull(grid(stickers(home).get()).getAdapter());

        first.get().findViewById(R.id.ivBack).performClick();
        assertTrue(first.get().isFinishing());
        first.destroy();
        // Only once the first screen has finished and been destroyed does a new open get an
        // adapter.
        assertNotNull(grid(stickers(home).get()).getAdapter());
    }
}
