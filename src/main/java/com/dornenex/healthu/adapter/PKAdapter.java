/*
 * Binds one comparison row per PkItem from the list given to the constructor: the name and the two
 * values exactly as the item holds them, plus an arrow image. The item carries the arrow as a
 * drawable resource id, and 0 means the row has no arrow.
 */
package com.dornenex.healthu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.PkItem;

import java.util.ArrayList;

/**
 * Rows of the two-record comparison: index name, newer value, arrow of the change, older value.
 */
public class PKAdapter extends RecyclerView.Adapter<PKAdapter.Holder> {

    public Context context;
    /**
     * Held by reference, not copied, so changes to it show only after the adapter is notified.
     */
    public ArrayList<PkItem> pkItems;

    public PKAdapter(Context context, ArrayList<PkItem> pkItems) {
        this.context = context;
        this.pkItems = pkItems;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_pk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PkItem item = pkItems.get(position);
        holder.name.setText(item.getName());
        holder.value.setText(item.getValue());
        holder.value2.setText(item.getValue2());
        // On 0 the image is cleared as well as hidden, so a recycled row never shows an earlier
        // item's arrow. INVISIBLE, not GONE, keeps the arrow's space in the row layout.
        if (item.getArrowRes() != 0) {
            holder.arrow.setImageResource(item.getArrowRes());
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setImageDrawable(null);
            holder.arrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return pkItems == null ? 0 : pkItems.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView value;
        public TextView value2;
        public ImageView arrow;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_pk_item_name);
            value = itemView.findViewById(R.id.tv_pk_item_value);
            value2 = itemView.findViewById(R.id.tv_pk_item_value2);
            arrow = itemView.findViewById(R.id.iv_pk_item_arrow);
        }
    }
}
