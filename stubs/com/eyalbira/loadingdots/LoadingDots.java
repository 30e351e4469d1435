package com.eyalbira.loadingdots;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the LoadingDots library view: a plain view for the layout. */
public class LoadingDots extends View {
    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
