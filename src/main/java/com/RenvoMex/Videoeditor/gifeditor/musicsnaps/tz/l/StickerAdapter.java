/*
 * RecyclerView adapter that shows one fixed-height ImageView for each StickerItem bitmap and
 * reports taps through OnStickerClickListener with the tapped position. The list is held by
 * reference, so a caller that changes it must call the adapter's notify methods. Each holder
 * attaches its click handler once, in its constructor, and reads the listener field only at click
 * time, so a listener set after binding still receives taps.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.l;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.r.StickerItem;

import java.util.ArrayList;

/** Grid cells of sticker bitmaps; a tap reports the cell's position. */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<StickerItem> stickers;
    private OnStickerClickListener listener;

    public interface OnStickerClickListener {
        void onStickerClick(int pos);
    }

    public StickerAdapter(Context context, ArrayList<StickerItem> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    public void setOnItemClickListener(OnStickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // 96 dp converted to pixels: at density 2.0 each cell is 192 px tall.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(stickers.get(position).getBitmap());
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so a
                    // recycled holder reports the item it currently shows.
                    if (listener != null) {
                        listener.onStickerClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
