/*
 * Lists readings that belong to no user yet as rows of time, weight and a tick box, backed by the
 * list given to the constructor. Each row's tick shows the record's selected flag as it was at
 * bind time. A tap goes out through the listener twice, first as the view and position, then as
 * the record itself, so the listener is what flips the flag and refreshes the row. Without a
 * listener, taps do nothing.
 */
package com.dornenex.healthu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;

import java.util.ArrayList;

import unnamed.BodyFatDataHelper;
import unnamed.BodyFatRecord;
import unnamed.DateFormatter;
import unnamed.PrefsManager;

/**
 * Unassigned readings with a tick box each. A tap flips the reading's tick
 * (onShowItem2Click) and then reports the reading so the screen's selection follows
 * (onShowItemClick).
 */
public class AdoreHistoryAdapter extends RecyclerView.Adapter<AdoreHistoryAdapter.Holder> {

    public interface OnShowItemClickListener {
        void onShowItemClick(BodyFatRecord bodyFatRecord);

        void onShowItem2Click(View view, int position);
    }

    public Context context;
    /**
     * Held by reference, not copied, so a caller that changes the list must notify the adapter
     * before the rows change.
     */
    public ArrayList<BodyFatRecord> records;
    public OnShowItemClickListener onShowItemClickListener;

    public AdoreHistoryAdapter(Context context, ArrayList<BodyFatRecord> records) {
        this.context = context;
        this.records = records;
    }

    public void setOnShowItemClickListener(OnShowItemClickListener listener) {
        this.onShowItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_adore_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final BodyFatRecord record = records.get(position);
        BodyFat bodyFat = record.getBodyFat();
        holder.time.setText(DateFormatter.formatDateTime(bodyFat.getTimeStamp(), context));
        holder.weight.setText(BodyFatDataHelper.formatWeightForScale(PrefsManager.getInstance(context), bodyFat.getWeightKg(), bodyFat.getScaleName()));
        // The box only mirrors the stored flag. It is set again on every bind so a recycled row
        // never keeps another record's tick.
        holder.check.setChecked(record.getSelected());
        holder.itemView.setOnClickListener(v -> {
            if (onShowItemClickListener != null) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after rows above it are inserted or removed.
                onShowItemClickListener.onShowItem2Click(v, holder.getAdapterPosition());
                onShowItemClickListener.onShowItemClick(record);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return records == null ? 0 : records.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public CheckBox check;
        public TextView time;
        public TextView weight;

        public Holder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.cb_adore_item);
            time = itemView.findViewById(R.id.tv_adore_item_time);
            weight = itemView.findViewById(R.id.tv_adore_item_weight);
        }
    }
}
