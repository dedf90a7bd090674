package com.dornenex.healthu.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * An extension of {@link ListView} that supports functionality to show with a
 * "pinned" header that stays on top of the contents of the list. In order to
 * pin the header, the adapter needs to implement the
 * {@link PinnedHeaderAdapter} interface.
 */
public class PinnedHeaderListView extends ListView {

	/**
	 * Adapter interface. The list adapter must implement this interface.
	 */
	public interface PinnedHeaderAdapter {

		/**
		 * Returns 0 if there is no pinned header for this position, 1 if a
		 * pinned header should be displayed at the top of the visible list area
		 * and 2 if the pinned header should be pushed up by the first visible item.
		 */
		int getHeaderState(int position);

		/**
		 * Configures the pinned header view to match the first visible list item.
		 *
		 * @param header                The header view.
		 * @param position              The current position of the header.
		 * @param alpha                 The alpha value.
		 */
		void configurePinnedHeader(View header, int position, int alpha);
	}

	public PinnedHeaderAdapter headerAdapter;
	public View pinnedHeader;
	public int pinnedHeaderWidth;
	public int pinnedHeaderHeight;
	public boolean headerVisible = true;

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	/**
	 * Positions {@link #pinnedHeader} for the given first visible position
	 * and updates whether it is shown.
	 */
	public void updatePinnedHeader(int position) {
		// Without a header set this does nothing. Also, headerAdapter is null until setAdapter, so
		// it must be set before layout runs.
		if (pinnedHeader == null) {
			return;
		}
		// The header rests at the top unless the pushed-up state below moves it.
		int topScrollY = 0;
		int state = headerAdapter.getHeaderState(position);
		switch (state) {
			case 0:
				headerVisible = false;
				break;

			case 1: 
				// Alpha passed is always 0 in both visible states.
				headerAdapter.configurePinnedHeader(pinnedHeader, position, 0);
				headerVisible = true;
				pinnedHeader.layout(0, topScrollY, pinnedHeaderWidth, topScrollY + pinnedHeaderHeight);

				break;

			case 2:
				headerAdapter.configurePinnedHeader(pinnedHeader, position, 0);
				headerVisible = true;
				View firstView = getChildAt(0);
				if(firstView != null){
					int bottom = firstView.getBottom();
					int headerHeight = pinnedHeader.getHeight();
					//如果第一项可见的时候底部小于pinnedHeader的高度
					if (bottom < headerHeight) {
						// Negative offset: with the first row's bottom at 20 and a header height
						// of 50, the header is laid out at -30, sliding it off as the next section
						// arrives.
						topScrollY = (bottom - headerHeight);
					}

					// Re-layout only when the top moves, to avoid redundant layout calls during
					// scrolling.
					if (pinnedHeader.getTop() != topScrollY) {
						pinnedHeader.layout(0, topScrollY, pinnedHeaderWidth, topScrollY + pinnedHeaderHeight);
					}
				}

				break;
		}
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedHeader != null && headerVisible) {
			// Drawn after the list's children, so the header paints over them.
			drawChild(canvas, pinnedHeader, getDrawingTime());
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeader != null) {
			// Resets to the top before the state may push it up.
			pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeader != null) {
			// The header is not a child of the list, so it is measured by hand with the list's own
			// specs.
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			pinnedHeaderWidth = pinnedHeader.getMeasuredWidth();
			pinnedHeaderHeight = pinnedHeader.getMeasuredHeight();
		}
	}

	/**
	 * Set the pinned header view.
	 *
	 * @param view The pinned header view.
	 */
	public void setPinnedHeader(View view) {
		pinnedHeader = view;
		// Triggers measure and layout so the new header gets a size and position.
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// This cast throws ClassCastException unless the adapter implements PinnedHeaderAdapter.
		headerAdapter = (PinnedHeaderAdapter) adapter;
	}

}
