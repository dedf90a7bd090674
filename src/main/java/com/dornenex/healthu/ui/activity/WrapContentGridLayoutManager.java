/*
 * Wraps GridLayoutManager's layout pass in a catch for IndexOutOfBoundsException, the exception
 * RecyclerView throws when it finds its adapter and its own view state disagree. The failure is
 * logged through Logger and the pass ends where it failed, while every other exception still
 * propagates. Span count, orientation and reverse order go unchanged to GridLayoutManager.
 */
package com.dornenex.healthu.ui.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Logger;

/**
 * Grid for the home cards and the water cups. Those lists sit inside a scroll view and get their
 * data swapped while a layout may be running; a layout pass that then finds the adapter out of step
 * is dropped (the next one draws the new data) instead of ending the app.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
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
