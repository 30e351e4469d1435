/*
 * Runs the main menu shown after the splash: an auto-scrolling pager of four preview images with a
 * dot indicator, a create-video panel revealed after a delay, and buttons that open the photo
 * picker or the saved-videos list. onCreate also starts the billing processor, records the screen
 * size in AppState and shared prefs, deletes a file flagged for deletion, opens any pushed URL
 * left in AppState.pushData, and shows ads when the premium flag is unset. Both buttons go through
 * a storage permission check whose request code (1 or 2) lets onRequestPermissionsResult resume
 * the same action after a grant. Each onResume clears the application's image selections and the
 * temp folders and rebuilds the shared background bitmap.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.AdManager;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.PremiumPrefs;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.R;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.p.FileUtils;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.share.AppUtils;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.share.SharedPrefs;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.t.AppState;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.t.BitmapCache;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.viewpager.AutoScrollViewPager;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.viewpager.CirclePageIndicator;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.viewpager.ImagePagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class Splash_MenuActivity extends Activity {

    /**
     * Application singleton read once when the activity is constructed; onResume clears its image
     * and folder lists through it.
     */
    MyApplication app = MyApplication.getInstance();

    boolean isAdShowing = false;
    boolean isMyVideoBlocked = false;
    /**
     * True while the storage-permission dialog is up; it blocks both buttons and a second dialog,
     * and each dialog button resets it to false.
     */
    boolean isPermissionDialogShowing = false;

    BillingProcessor billingProcessor;

    private AutoScrollViewPager viewPager;
    public CirclePageIndicator pageIndicator;
    private ArrayList<Integer> previewImages;
    private ImagePagerAdapter imageAdapter;
    /**
     * Must equal the number of images loadPreviewImages adds, because onPageScrolled treats
     * pageCount - 1 as the last index.
     */
    private int pageCount = 4;



    /**
     * Builds, in display order, the drawable ids handed to ImagePagerAdapter; each call makes a
     * new list.
     */
    private void loadPreviewImages() {
        previewImages = new ArrayList<>();
        previewImages.add(R.drawable.show_preview_1);
        previewImages.add(R.drawable.show_preview_2);
        previewImages.add(R.drawable.show_preview_3);
        previewImages.add(R.drawable.show_preview_4);

    }
    /**
     * Opens HomeActivity with no extras; the View parameter gives it the signature of a layout
     * click handler.
     */
    public void PerformAction(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the exit dialog.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu_splash);

        viewPager = (AutoScrollViewPager) findViewById(R.id.pager);
        loadPreviewImages();
        imageAdapter = new ImagePagerAdapter(this, previewImages);
        viewPager.setAdapter(imageAdapter);
        viewPager.interval = 650L;
        viewPager.startAutoScroll();

        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        pageIndicator.setViewPager(viewPager);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With four pages, reaching index 3 sets direction 0 and reaching index 0 sets
                // direction 1, so the auto scroll turns around at each end; pages in between leave
                // the direction unchanged.
                if (position == pageCount- 1)
                    viewPager.setDirection(0);
                else if (position == 0) {
                    viewPager.setDirection(1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator on the page the pager settled on.
                pageIndicator.setCurrentItem(position);
            }
        });






        // The handler is built with the licence key string and starts working only after
        // initialize() is called below.
        billingProcessor = BillingProcessor.newBillingProcessor(this,
                getString(R.string.LICENCE_KEY),
                new BillingProcessor.IBillingHandler() {
                    @Override
                    public void onBillingInitialized() {
                        // This only sets the premium flag and never clears it, so a stored
                        // purchase survives a failed or empty billing check.
                        if (billingProcessor.isPurchased(getString(R.string.SKU_PRODUCT_ID))) {
                            PremiumPrefs.setPurchased(Splash_MenuActivity.this, true);
                        }
                    }

                    @Override
                    public void onProductPurchased(String productId, TransactionDetails details) {

                    }

                    @Override
                    public void onPurchaseHistoryRestored() {

                    }

                    @Override
                    public void onBillingError(int errorCode, Throwable error) {

                    }

                });
        billingProcessor.initialize();
        // The screen size goes into AppState for loadBackground and into prefs under screen_height
        // and screen_width; onResume runs after onCreate, so the sizes are set before the first
        // background scale.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        AppState.screenHeight = display.getHeight();
        AppState.screenWidth = display.getWidth();
        // Each creation of the menu resets showface to false and drops any stored
        // background_image.
        SharedPrefs.putString(this, "showface", "false");
        SharedPrefs.remove(this, "background_image");
        SharedPrefs.putInt(this, "screen_height", AppState.screenHeight);
        SharedPrefs.putInt(this, "screen_width", AppState.screenWidth);

        final RelativeLayout create_video_relativeLayout = (RelativeLayout) findViewById(R.id.create_video_relativeLayoput);
        // The create-video panel appears 3500 ms after creation; the runnable reaches the layout
        // through the final local.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                create_video_relativeLayout.setVisibility(View.VISIBLE);
            }
        }, 3500);
        ((Button) findViewById(R.id.btn_create_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
        ((Button) findViewById(R.id.btn_my_videos)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyVideos();
            }
        });

        // An empty flag skips the check; only the exact value true deletes the file stored under
        // DELETE_PATH_KEY, and the result of delete is ignored.
        if (!SharedPrefs.getString(this, SharedPrefs.DELETE_FLAG_KEY).equals("")) {
            if (SharedPrefs.getString(this, SharedPrefs.DELETE_FLAG_KEY).equals("true")) {
                File file = new File(SharedPrefs.getString(this, SharedPrefs.DELETE_PATH_KEY));
                file.delete();
            }
        }


        // Splash_screen fills pushData from notification extras; its URL opens with ACTION_VIEW,
        // and when no app can handle it the exception is swallowed and the menu stays.
        if (AppState.pushData != null) {
            Log.d("TAGGGGGG_HOME", "NOT NULL " + AppState.pushData.getUrl());
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AppState.pushData.getUrl()));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }

        } else {
            Log.d("TAGGGGGG_HOME", "NULL ");
        }







        // Reads the premium flag as stored at this moment; the billing callback above may set it
        // later, after this check has run.
        if (!PremiumPrefs.isPurchased(this)) {
            FrameLayout adLayout = (FrameLayout) findViewById(R.id.adLayout);
            AdManager.getInstance().loadBanner(this, adLayout);
            AdManager.getInstance().showInterstitial(this);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A null intent is swapped for an empty one before it reaches the framework.
        if (intent == null) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when at least one of write or read storage is granted; only when both are
     * missing does it request both under requestCode and return false, leaving the follow-up to
     * onRequestPermissionsResult.
     */
    private boolean checkStoragePermissions(int requestCode) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            ActivityCompat.requestPermissions(this, permission, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array, as for an interrupted request, ends here with no action.
        if (permissions.length == 0) {
            return;
        }
        // Starts true, so an empty grantResults array counts as granted and falls through to the
        // switch below.
        boolean allPermissionsGranted = true;
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        // The first permission with a rationale triggers one re-request of both and ends the loop;
        // a permission with no rationale that is still denied marks isAlwaysDenied.
        if (!allPermissionsGranted) {
            boolean isAlwaysDenied = false;
            for (String permission : permissions) {
                // A rationale means "denied, can ask again": one retry, with the same code, so a
                // grant resumes the action that was asked for.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(this, storagePermissions, requestCode);
                    break;
                } else {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        isAlwaysDenied = true;
                    }
                }
            }
            // Only a permanent denial shows this dialog, and only when none is already up; Ok
            // opens this app's system details page, Cancel only clears the flag.
            if (isAlwaysDenied && !isPermissionDialogShowing) {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle("Permissions Required").setMessage("Please allow permission for storage.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isPermissionDialogShowing = false;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isPermissionDialogShowing = false;
                    }
                }).setCancelable(false).create().show();
                // Set after show() and reset by both buttons; setCancelable(false) keeps back
                // presses and outside touches from closing it without a button.
                isPermissionDialogShowing = true;
            }
        } else {
            // Code 1 resumes the photo picker and code 2 the video list; any other code does
            // nothing.
            switch (requestCode) {
                case 1:
                    openPhotoPicker();
                    break;

                case 2:
                    openMyVideos();
                    break;


            }
        }
    }

    /**
     * Creates the four temp folders if absent, then deletes each of their entries through
     * FileUtils.delete; listFiles gives null on an I/O error, which the checks skip, and any
     * exception is printed and swallowed.
     */
    private void clearTempFiles() {
        try {
            // Clear Files
            FileUtils.tempDir.mkdirs();
            FileUtils.rowTempDir.mkdirs();
            FileUtils.frameTempDir.mkdirs();
            FileUtils.extraTempDir.mkdirs();
            File[] fList = FileUtils.tempDir.listFiles();
            File[] fList_row = FileUtils.rowTempDir.listFiles();
            File[] fList_frame = FileUtils.frameTempDir.listFiles();
            File[] fList_extra = FileUtils.extraTempDir.listFiles();
            System.gc();
            if (fList_row != null && fList_row.length != 0) {
                for (int i = 0; i < fList_row.length; i++) {
                    FileUtils.delete(fList_row[i].getAbsoluteFile());
                }
            }

            if (fList != null && fList.length != 0) {
                for (int i = 0; i < fList.length; i++) {
                    FileUtils.delete(fList[i].getAbsoluteFile());
                }
            }
            if (fList_frame != null && fList_frame.length != 0) {
                for (int i = 0; i < fList_frame.length; i++) {
                    FileUtils.delete(fList_frame[i].getAbsoluteFile());
                }

            }
            if (fList_extra != null && fList_extra.length != 0) {
                for (int i = 0; i < fList_extra.length; i++) {
                    FileUtils.delete(fList_extra[i].getAbsoluteFile());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Custom dialog with yes and no buttons; no only dismisses it.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window, so only the dialog layout's own shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.choose_category_alert2);
        Button btnYes = (Button)dialog.findViewById(R.id.btn_yes);
        ((Button)dialog.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Yes finishes the stored SplashHomeActivity instance if there is one, sends the
                // user to the launcher home screen with a cleared task, and then ends the process
                // with System.exit.
                Activity activity = SplashHomeActivity.instance;
                if (activity != null) {
                    activity.finish();
                }
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                System.exit(0);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Runs only when no permission dialog is up and storage is allowed; otherwise the request made
     * with code 1 lets onRequestPermissionsResult call this again after a grant.
     */
    private void openPhotoPicker() {
        try {
            if (!isPermissionDialogShowing && checkStoragePermissions(1)) {
                if (!isAdShowing) {
                    // The previous selection is reset before the count check; a count of zero
                    // shows a toast instead of opening the picker.
                    MyApplication.getInstance().resetImageSelection();

                    if (AppUtils.imageCount != 0) {
                        Intent intent = new Intent(this, PhotoPickupImageActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "Images not available.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gate as openPhotoPicker but with code 2; when isMyVideoBlocked is true the call does
     * nothing.
     */
    private void openMyVideos() {
        try {
            if (!isPermissionDialogShowing && checkStoragePermissions(2)) {
                if (!isMyVideoBlocked) {
                    Intent myVid = new Intent(Splash_MenuActivity.this, MyVideoActivity.class);
                    startActivity(myVid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen empties the application's selected images, folders and folder
        // images and wipes the temp folders, so a new project starts from nothing.
        app.getSelectedImages().clear();
        app.getAllFolders().clear();
        app.getFolderImages().clear();
        clearTempFiles();

        // Rebuilt on every resume, replacing the previous bitmap in BitmapCache.
        loadBackground();
    }

    /**
     * The cast assumes bg1 is a bitmap resource; any other drawable type throws
     * ClassCastException. The bitmap is scaled to the AppState screen size without filtering.
     */
    private void loadBackground() {
        // Load background images
        BitmapCache.backgroundBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.bg1)).getBitmap(),
                AppState.screenWidth, AppState.screenHeight, false);

    }



    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
