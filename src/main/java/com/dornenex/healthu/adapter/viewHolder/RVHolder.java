/*
 * Wraps a RecyclerView row so adapters reach its views through one ItemViewHolder, built once from
 * the row's root view.
 */
package com.dornenex.healthu.adapter.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemViewHolder;

/**
 * RecyclerView 的ViewHolder
 */
public class RVHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder viewHolder;

    public RVHolder(View itemView) {
        super(itemView);
        viewHolder = ItemViewHolder.create(itemView);
    }


    public ItemViewHolder getViewHolder() {
        return viewHolder;
    }
}
