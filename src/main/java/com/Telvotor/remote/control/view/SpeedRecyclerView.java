/*
 * Slows flings on a RecyclerView. Every fling velocity is scaled by FLING_SCALE before
 * RecyclerView handles it, and the three constructors only pass through, so the view can be built
 * in code or inflated from XML.
 */
package com.Telvotor.remote.control.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The home carousel: a RecyclerView whose fling is slowed, so a swipe moves about one card.
 */
public class SpeedRecyclerView extends RecyclerView {
    private static final float FLING_SCALE = 0.5f;

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Both axes are scaled and then cast: a 4000 px/s swipe becomes 2000, and 3 becomes 1
        // because the int cast truncates toward zero.
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
