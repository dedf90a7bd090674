/*
 * Horizontal strip of style thumbnails in which one entry is selected. The constructor wires a
 * LinearLayoutManager, a BoundaryItemAdapter whose items are drawable resource ids, and a
 * decoration that adds an 18dp gap to the right of every item. A tap goes through onItemClick,
 * which first moves the selection in the adapter and then reports the view and position to the
 * OnStyleClickListener.
 */
package com.dornenex.healthu.boundary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;

import java.util.ArrayList;
import java.util.List;

public class BoundaryStyleListView extends RecyclerView implements BaseQuickAdapter.OnItemClickListener {

    public interface OnStyleClickListener {
        void onItemClick(View view, int position);
    }

    public BoundaryItemAdapter mAdapter;
    public OnStyleClickListener mOnClickListener;


    public BoundaryStyleListView(Context context) {
        this(context, null);
    }

    public BoundaryStyleListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoundaryStyleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mAdapter = new BoundaryItemAdapter(R.layout.boundary_item_style);
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        final float dp18 = context.getResources().getDimension(R.dimen.dimens_18dp);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                // Only the right edge gets spacing, rounded from the dimension's pixel size, so
                // the last item also ends with a gap.
                outRect.set(0, 0, Math.round(dp18), 0);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The selection is updated before the listener runs, so the listener already sees the new
        // selected row.
        mAdapter.setSelect(position);
        if (null != mOnClickListener) {
            mOnClickListener.onItemClick(view,position);
        }
    }
    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter; null
     * gives an empty strip.
     */
    public void setNewData(List<Integer> list) {
        List<Integer> datas = new ArrayList<>();
        if (null != list) {
            datas.addAll(list);
        }
        mAdapter.setNewData(datas);
    }

    public void setOnClickListener(OnStyleClickListener onClickListener) {

        mOnClickListener = onClickListener;

    }

    public void setSelect(int pos) {
        mAdapter.setSelect(pos);
    }

    public static class BoundaryItemAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        /**
         * Adapter position of the selected item; -1 means nothing is selected.
         */
        public int mPosition = -1;

        public BoundaryItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Positions outside 0 to getItemCount()-1 are ignored. Both the old row and the new row
         * are rebound, so only one row shows as selected: selecting 2 after 0 rebinds row 0 as
         * unselected and row 2 as selected.
         */
        public void setSelect(int pos) {
            if (pos >= 0 && pos < getItemCount()) {
                if (mPosition >= 0) {
                    notifyItemChanged(mPosition);
                }
                mPosition = pos;
                notifyItemChanged(mPosition);
            }
        }

        @Override
        public void convert(BaseViewHolder helper, Integer item) {
            ImageView imageView = helper.getView(R.id.boundary_item_style_id_cover);
            // The Integer item is used directly as the image resource id. The image's selected
            // state is set from whether this row is mPosition.
            imageView.setImageResource(item);
            imageView.setSelected(helper.getAdapterPosition() == mPosition);
        }
    }
}
