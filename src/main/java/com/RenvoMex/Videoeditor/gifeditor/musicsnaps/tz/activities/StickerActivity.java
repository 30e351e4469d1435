/*
 * Lets the user pick a sticker from two sources: bitmaps decoded from the app's img asset folder
 * in a background task and shown in a three-column grid, and a StickerFragment added only when a
 * network connection is up. Either pick is written to AppUtils.selectedSticker with stickerType 0
 * and the activity finishes, after an interstitial closes when an ad is due. Nothing is set up
 * unless AppUtils.isAccessAllowed passes, which onDestroy detects through a null RecyclerView.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.AdManager;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.R;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.l.StickerAdapter;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.n.StickerFragment;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.n.StickerPicker;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.r.StickerItem;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.share.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerActivity extends AppCompatActivity implements View.OnClickListener, StickerPicker.OnStickerSelectedListener {

    public ImageView backButton;
    private RecyclerView recyclerView;
    private StickerAdapter stickerAdapter;
    /**
     * Filled on the background thread and read by the adapter; its order matches stickerFiles, so
     * a grid position indexes both.
     */
    private ArrayList<StickerItem> stickers = new ArrayList<>();

    private AssetManager assetManager;
    private String[] stickerFiles;


    /**
     * Must run before loadStickers, because the task reads assetManager and onPostExecute sets the
     * adapter on recyclerView.
     */
    private void setupViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvStickerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        assetManager = getAssets();
    }

    private void loadStickers() {
        new LoadStickersTask().execute();
    }

    /**
     * True only when a ConnectivityManager exists and its active network reports CONNECTED; no
     * active network gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED);
        } else
            return false;
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        if (AppUtils.isAccessAllowed(this)) {
            AdManager.getInstance().loadBanner(this, (FrameLayout) findViewById(R.id.adView));
            setupViews();
            loadStickers();
            if (isNetworkConnected()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The fragment is added with a back-stack entry, so a back press pops it before
                // leaving the activity.
                transaction.replace(R.id.countainer_layout, new StickerFragment(), "Fragment_stickers");
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                Snackbar.make(findViewById(android.R.id.content), "No internet Connection", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that isAccessAllowed refused set nothing up and leaves the flag to the open one.
        if (recyclerView == null) return;
        // Clears the open flag and the sticker list, then detaches the adapter, layout manager,
        // child views and pooled holders so the grid no longer holds the decoded bitmaps.
        AppUtils.stickerScreenOpen = false;
        stickers.clear();
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        recyclerView.removeAllViews();
        recyclerView.getRecycledViewPool().clear();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStickerSelected(Bitmap sticker) {
        // The picked bitmap is wrapped with this activity's resources and the activity closes with
        // no ad shown.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), sticker);
        AppUtils.stickerType = 0;
        AppUtils.selectedSticker = drawable;
        finish();
    }

    /**
     * Shows a non-cancelable progress dialog, decodes every file under img off the UI thread, then
     * builds the adapter on the UI thread and dismisses the dialog.
     */
    public class LoadStickersTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(StickerActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            InputStream inputStream = null;
            stickers.clear();
            try {
                // A listing failure returns early, leaving stickers empty so that onPostExecute
                // builds an empty grid.
                stickerFiles = assetManager.list("img");
                Log.e("TAG", "size===>" + stickerFiles.length);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            try {
                // The catch sits outside the loop, so a failing file stops decoding and keeps only
                // the stickers read before it.
                for (String file : stickerFiles) {
                    inputStream = assetManager.open("img/" + file);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    StickerItem stickerItem = new StickerItem();
                    stickerItem.setBitmap(bitmap);
                    stickers.add(stickerItem);
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            stickerAdapter = new StickerAdapter(StickerActivity.this, stickers);
            recyclerView.setAdapter(stickerAdapter);
            stickerAdapter.setOnItemClickListener(new StickerAdapter.OnStickerClickListener() {
                @Override
                public void onStickerClick(int pos) {
                    try {
                        // The asset is opened again by name and decoded into a Drawable, rather
                        // than reusing the grid's bitmap.
                        InputStream inputStream = getAssets().open("img/" + stickerFiles[pos]);
                        if (inputStream != null) {
                            AppUtils.stickerType = 0;
                            AppUtils.selectedSticker = Drawable.createFromStream(inputStream, null);
                            inputStream.close();
                            // When no ad is due, or showInterstitial returns false, the activity
                            // finishes at once; otherwise the listener set here reloads the
                            // interstitial and finishes the activity once the ad closes.
                            if (AppUtils.shouldShowAd(getApplicationContext())) {
                                if (!AdManager.getInstance().showInterstitial(StickerActivity.this)) {
                                    finish();
                                } else {
                                    AdManager.getInstance().setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            AdManager.getInstance().reloadInterstitial();
                                            finish();
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            super.onAdFailedToLoad(errorCode);
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            super.onAdLoaded();
                                        }
                                    });
                                }
                            } else {
                                finish();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

}
