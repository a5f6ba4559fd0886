/*
 * Turns a horizontal RecyclerView into a centred carousel: attachToRecyclerView pads it, adds
 * snapping and a scroll listener that rescales every visible card, then jumps to the stored start
 * position. setCurrentItemPos therefore has to be called before attaching.
 */
package com.Telvotor.remote.control.ui.recyclerviewhelper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Card carousel on a horizontal RecyclerView: one card snaps to the centre, the cards beside it
 * are shrunk, and it starts at setCurrentItemPos.
 */
public class CardScaleHelper {
    // Side padding in dp: how much of the neighbouring cards shows.
    private static final int PEEK_DP = 36;
    // Scale of a card one card-width away from the centre.
    private static final float SIDE_SCALE = 0.85f;
    private int mCurrentItemPos;

    public void setCurrentItemPos(int currentItemPos) {
        mCurrentItemPos = currentItemPos;
    }

    /**
     * Call once, after a LinearLayoutManager is set: a second snap helper on the same view throws,
     * and the cast below fails for any other layout manager.
     */
    public void attachToRecyclerView(final RecyclerView recyclerView) {
        // The padding narrows the cards (match_parent) and lets the first and last one sit in
        // the middle too.
        int pad = (int) (PEEK_DP * recyclerView.getResources().getDisplayMetrics().density);
        recyclerView.setPadding(pad, 0, pad, 0);
        recyclerView.setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleCards(rv);
            }
        });
        // With the padding, offset 0 puts the card at the centre.
        ((LinearLayoutManager) recyclerView.getLayoutManager())
                .scrollToPositionWithOffset(mCurrentItemPos, 0);
    }

    private void scaleCards(RecyclerView rv) {
        float center = rv.getWidth() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // 0 at the centre, 1 (or more) one card away.
            float distance = Math.min(1f, Math.abs(childCenter - center) / Math.max(1, child.getWidth()));
            // Width 1080 puts the centre at 540; with 864 px cards, one centred at 972 has
            // distance 0.5 and scale 0.925, and one at 1404 is capped at 1 and gets 0.85.
            float scale = 1f - (1f - SIDE_SCALE) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
