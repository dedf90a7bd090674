/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. Every event the
 * RecyclerView offers is fed to a gesture detector, whose listener finds the child view under the
 * touch point and hands its ViewHolder to the abstract onItemClick or onItemLongClick. Events are
 * only watched and never consumed, so scrolling and the items' own touch handling carry on.
 */
package com.dornenex.healthu.ui.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recyclerview 的长按和点击事件触发监听
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

	public RecyclerView recyclerView;
	public GestureDetectorCompat mGestureDetector;

	public OnRecyclerItemClickListener(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureForwarder());
	}

	public class GestureForwarder extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			// Taps on empty space, such as a gap between items, find no child and produce no
			// callback.
			View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
			if (child != null) {
				RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
				onItemClick(vh);
			}

			return true;
		}

		@Override
		public void onLongPress(MotionEvent event) {
			View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
			if (child != null) {
				RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
				onItemLongClick(vh);
			}
		}

	}

	public abstract void onItemClick(RecyclerView.ViewHolder vh);

	public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
		this.mGestureDetector.onTouchEvent(event);
		// Returning false leaves the event with the RecyclerView, so the detector only observes
		// the stream.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
		this.mGestureDetector.onTouchEvent(event);

	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean b) {

	}
}
