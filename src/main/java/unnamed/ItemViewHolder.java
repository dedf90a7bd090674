/*
 * Wraps one row view. Instances come only from the static create method, since the constructor is
 * private.
 */
package unnamed;

import android.view.View;

/**
 * Holder of one list row's view, made by RVHolder for a RecyclerView row.
 */
public class ItemViewHolder {

    public final View itemView;

    private ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public static ItemViewHolder create(View itemView) {
        return new ItemViewHolder(itemView);
    }
}
