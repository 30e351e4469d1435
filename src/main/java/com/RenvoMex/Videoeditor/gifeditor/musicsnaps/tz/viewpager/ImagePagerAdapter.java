/*
 * PagerAdapter that makes a center-cropped ImageView for each drawable resource id in the list and
 * adds it to the container. It returns the view itself as the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same object.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/** One ImageView a drawable resource. */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<Integer> images;

    public ImagePagerAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The list holds resource ids, so each entry must name a drawable.
        imageView.setImageResource(images.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
