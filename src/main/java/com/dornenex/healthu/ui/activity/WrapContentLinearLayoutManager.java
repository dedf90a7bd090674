/*
 * Same catch as the grid manager, on top of LinearLayoutManager: an IndexOutOfBoundsException from
 * the layout pass is logged and the pass ends there, while every other exception still propagates.
 * Orientation and reverse order go straight to LinearLayoutManager.
 */
package com.dornenex.healthu.ui.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Logger;

/**
 * Linear counterpart of WrapContentGridLayoutManager: a layout pass that finds the adapter out of
 * step with its data is dropped instead of ending the app.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.warn("layout skipped while the data changed: " + e);
        }
    }
}
