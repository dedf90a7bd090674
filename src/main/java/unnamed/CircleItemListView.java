/*
 * ListView used as the item list of a circle dialog. It takes its layout, divider and click
 * handling from CircleParams and fills its rows through ItemsAdapter. The adapter reads
 * params.itemsParams.items, a List or an object array, and builds one ScaleTextView per row with
 * the configured text size, colour and height. Each row gets a background whose corner radii
 * depend on its position and on whether a title params object is present. refresh asks the adapter
 * to rebuild its rows after the items change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.view.ScaleTextView;

import java.util.Arrays;
import java.util.List;

public class CircleItemListView extends ListView {
    /**
     * Set once in setUp; getAdapter and refresh read it from here.
     */
    public BaseAdapter adapter;

    public CircleItemListView(Context context, final CircleParams params) {
        super(context);
        setUp(context, params);
    }

    public final void setUp(Context context, final CircleParams params) {
        LinearLayout.LayoutParams lvParams = new LinearLayout
                .LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(lvParams);
        //消除 item 点击水波纹效果
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //ListView 分隔线设置
        this.setDivider(new ColorDrawable(0xFFD7D7DB));
        this.setDividerHeight(1);
        // On every click params.dismiss() runs first. The optional params.itemListener listener is then called only
        // when it is not null.
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                params.dismiss();
                if (params.itemListener != null)
                    params.itemListener.onItemClick(parent, view, position, id);
            }
        });

        adapter = new ItemsAdapter(context, params);
        this.setAdapter(adapter);
    }

    public static class ItemsAdapter<T extends Object> extends BaseAdapter {
        public List<T> items;
        public Context context;
        public int radius;
        public int backgroundColor;
        public TitleParams titleParams;
        public ItemsParams itemsParams;

        public ItemsAdapter(Context context, final CircleParams params) {
            this.context = context;
            titleParams = params.titleParams;
            itemsParams = params.itemsParams;
            this.radius = params.dialogParams.radius;
            // A value of 0 in itemsParams.backgroundColor counts as unset and falls back to 0xFFF8F8F8.
            this.backgroundColor = itemsParams.backgroundColor == 0 ? 0xFFF8F8F8 : itemsParams.backgroundColor;
            // The items must be a List or an object array. An Iterable that is not a List fails
            // the unchecked cast, and null or any other type throws IllegalArgumentException.
            // Arrays.asList wraps the array, so later changes to the array show in the list.
            final Object entity = itemsParams.items;
            if (entity != null && entity instanceof Iterable)
                this.items = (List<T>) entity;
            else if (entity != null && entity.getClass().isArray())
                this.items = Arrays.asList((T[]) entity);
            else
                throw new IllegalArgumentException("entity must be an Array or an Iterable.");
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public T getItem(int position) {
            if (items != null) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // ListView hands back an old row for reuse when it can. A new ScaleTextView is built
            // only when none is given, and the holder kept in its tag finds the text view again.
            if (view == null) {
                holder = new ViewHolder();
                ScaleTextView textView = new ScaleTextView(context);
                view = textView;
                textView.setTextSize(itemsParams.textSize);
                textView.setTextColor(itemsParams.textColor);
                textView.setHeight(itemsParams.itemHeight);
                holder.textView = textView;
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // With no title, the first row puts radius on CircleDrawable's first two corner
            // arguments, or on all four if it is the only row. The last row uses the last two, and
            // middle rows are square. For 3 items and no title: row 0 is first-two, row 1 square,
            // row 2 last-two. With a title, a single item takes the last-row shape.
            if (position == 0 && titleParams == null) {
                if (getCount() == 1) {
                    CircleDrawable shape = new CircleDrawable(backgroundColor, radius, radius, radius, radius);
                    // setBackground exists from API 16 (JELLY_BEAN); older versions need
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        holder.textView.setBackground(shape);
                    } else {
                        holder.textView.setBackgroundDrawable(shape);
                    }
                } else {
                    CircleDrawable shape = new CircleDrawable(backgroundColor, radius, radius, 0, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        holder.textView.setBackground(shape);
                    } else {
                        holder.textView.setBackgroundDrawable(shape);
                    }
                }
            } else if (position == getCount() - 1) {
                CircleDrawable shape = new CircleDrawable(backgroundColor, 0, 0, radius, radius);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.textView.setBackground(shape);
                } else {
                    holder.textView.setBackgroundDrawable(shape);
                }
            } else {
                CircleDrawable shape = new CircleDrawable(backgroundColor, 0, 0, 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.textView.setBackground(shape);
                } else {
                    holder.textView.setBackgroundDrawable(shape);
                }
            }

            // Each row shows its item's toString().
            holder.textView.setText(String.valueOf(getItem(position).toString()));
            return view;
        }

        public class ViewHolder {
            public TextView textView;
        }
    }

    public static BaseAdapter getAdapter(CircleItemListView itemListView) {

        return itemListView.adapter;
    }

    public void refresh() {
        // post queues the update on the view's message queue, so it runs on the UI thread rather
        // than on the calling thread.
        post(new Runnable() {
            @Override
            public void run() {
                getAdapter(CircleItemListView.this).notifyDataSetChanged();
            }
        });
    }
}
