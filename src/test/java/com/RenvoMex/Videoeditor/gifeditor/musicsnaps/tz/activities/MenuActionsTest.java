/*
 * Robolectric tests of the menu's buttons once its create-video panel shows. They cover the
 * storage requests with codes 1 and 2, the screens opened after a grant, the toast when MediaStore
 * has no images, and the dialogs after a refusal. Each test builds the menu through panel, which
 * first inserts the chosen number of images into MediaStore.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuActionsTest extends AppTest {
    /**
     * Permissions passed to onRequestPermissionsResult. DENIED gives -1 for each,
     * PackageManager.PERMISSION_DENIED, while 0 means granted.
     */
    static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    static final int[] DENIED = {-1, -1};

    /** The menu once its create-video panel shows, with this many images in MediaStore. */
    Splash_MenuActivity panel(int images) throws Exception {
        // Rows are inserted before the menu opens, so its MediaStore image count includes them.
        for (int i = 0; i < images; i++) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DISPLAY_NAME, i + ".jpg");
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
        Splash_MenuActivity menu = openMenu(launchIntent());
        // 3.5 s of idling lets the create-video panel appear; MenuTest shows it hidden at 3.25 s
        // and visible by 3.9 s.
        idle(3500);
        return menu;
    }

    /** Clicks the button: storage is asked for with this code, and a grant opens that screen. */
    void asksThenOpens(int button, int requestCode, Class<?> screen) throws Exception {
        Splash_MenuActivity menu = panel(1);
        menu.findViewById(button).performClick();
        // With no grant held, the click asks for storage with the given code, and Robolectric
        // records the request as a started REQUEST_PERMISSIONS activity.
        assertEquals(requestCode, shadowOf(menu).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(menu).getAction());
        // The grant is made in the shadow and reported as 0 for both results, as a real grant
        // would be, before the menu is expected to start the screen.
        shadowOf(app).grantPermissions(STORAGE);
        menu.onRequestPermissionsResult(requestCode, STORAGE, new int[] {0, 0});
        assertEquals(screen.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void createVideoAsksForStorageThenOpensThePicker() throws Exception {
        asksThenOpens(R.id.btn_create_video, 1, PhotoPickupImageActivity.class);
    }

    @Test
    public void myVideosAsksForStorageThenOpens() throws Exception {
        asksThenOpens(R.id.btn_my_videos, 2, MyVideoActivity.class);
    }

    @Test
    public void createVideoWithoutImagesShowsAToast() throws Exception {
        // Storage is granted first, so the click skips the request and reaches the image count.
        shadowOf(app).grantPermissions(STORAGE);
        Splash_MenuActivity menu = panel(0);
        menu.findViewById(R.id.btn_create_video).performClick();
        assertNull(next(menu));
        assertEquals("Images not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalForGoodShowsOneDialogAtATimeAndARefusalThatMayAskAgainAsksAgain() throws Exception {
        Splash_MenuActivity menu = panel(0);
        // An empty result array, as from a cancelled request, shows no dialog.
        menu.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(ShadowDialog.getLatestDialog());
        // Two refusals in a row add one dialog, not two: after the next refusal the shown count is
        // only two.
        menu.onRequestPermissionsResult(2, STORAGE, DENIED);
        menu.onRequestPermissionsResult(2, STORAGE, DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle(0) lets the dismissal run on the main looper.
        idle(0);
        assertFalse(dialog.isShowing());
        menu.onRequestPermissionsResult(1, STORAGE, DENIED);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button opens this package's details page in Settings, addressed by a
        // package: URI.
        Intent settings = next(menu);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Once rationale is allowed for both permissions, a refusal counts as one that may ask
        // again: the menu asks again with code 2 and shows no new dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        menu.onRequestPermissionsResult(2, STORAGE, DENIED);
        assertEquals(2, shadowOf(menu).getLastRequestedPermission().requestCode);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeButtonOpensHome() throws Exception {
        Splash_MenuActivity menu = panel(0);
        menu.findViewById(R.id.btn_home).performClick();
        assertEquals(HomeActivity.class.getName(), next(menu).getComponent().getClassName());
    }
}
