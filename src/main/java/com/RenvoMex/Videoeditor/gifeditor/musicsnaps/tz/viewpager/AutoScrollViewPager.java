/*
 * ViewPager that turns its own pages by posting a Runnable to a main-thread Handler. Each run
 * moves one page without animation and posts itself again, so paging repeats until the view is
 * detached from the window.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.viewpager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that moves one page every {@link #interval} ms in the set direction. */
public class AutoScrollViewPager extends ViewPager {
    public long interval = 1500L;
    private int direction = 1;
    private final Handler handler = new Handler();
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            // Any direction other than 1 moves back: with direction 0 on page 2, the next item is
            // 1.
            setCurrentItem(getCurrentItem() + (direction == 1 ? 1 : -1), false);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Pending runs are cleared first, so repeated starts never stack several loops.
        handler.removeCallbacks(scroll);
        handler.postDelayed(scroll, interval);
    }

    /** 1 forward, 0 back. */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
