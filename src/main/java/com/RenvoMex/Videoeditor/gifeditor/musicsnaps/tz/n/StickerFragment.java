/*
 * Fragment whose view is a three-column sticker grid filled from the network. onCreateView starts
 * a DownloadTask with every URL in R.array.sticker_urls. Its doInBackground fetches and decodes
 * each URL in turn off the main thread, and onPostExecute, back on the main thread, builds a
 * StickerAdapter over the decoded items. A tap casts the hosting activity to
 * StickerPicker.OnStickerSelectedListener and passes it the bitmap, so the host must implement
 * that interface or the cast throws ClassCastException.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.n;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.R;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.l.StickerAdapter;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.r.StickerItem;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Online stickers: downloads each URL of R.array.sticker_urls and hands the tapped one's Bitmap to
 * the activity, an OnStickerSelectedListener.
 */
public class StickerFragment extends Fragment {
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid is built in code, so the fragment needs no layout; onPostExecute reads this
        // field later to attach the adapter.
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        new DownloadTask().execute(getResources().getStringArray(R.array.sticker_urls));
        return recyclerView;
    }

    private class DownloadTask extends AsyncTask<String, Void, ArrayList<StickerItem>> {

        @Override
        protected ArrayList<StickerItem> doInBackground(String... urls) {
            ArrayList<StickerItem> items = new ArrayList<>();
            // A sticker that fails to download is left out.
            for (String url : urls) {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream answers null for data it cannot decode; such an entry is
                    // skipped like a failed download, so grid positions can differ from indexes in
                    // the URL array.
                    if (bitmap != null) {
                        StickerItem item = new StickerItem();
                        item.setBitmap(bitmap);
                        items.add(item);
                    }
                } catch (Exception e) {
                    Log.e("StickerFragment", url, e);
                }
            }
            return items;
        }

        @Override
        protected void onPostExecute(final ArrayList<StickerItem> items) {
            // Runs once every URL has been tried in turn, so the grid stays empty until the last
            // download ends.
            StickerAdapter adapter = new StickerAdapter(recyclerView.getContext(), items);
            adapter.setOnItemClickListener(new StickerAdapter.OnStickerClickListener() {
                @Override
                public void onStickerClick(int pos) {
                    ((StickerPicker.OnStickerSelectedListener) getActivity()).onStickerSelected(items.get(pos).getBitmap());
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
}
