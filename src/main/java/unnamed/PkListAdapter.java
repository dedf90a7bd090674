/*
 * Backs a list of BodyFat records; the caller owns the list and replaces it through setData, and
 * each row reads the current selection from PkListDataActivity when it is bound. A tap only posts
 * a PkItemEvent on the default EventBus and asks for a redraw. The check mark changes only after
 * the selection holder has handled the event and the row is bound again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.PkItemEvent;
import com.dornenex.healthu.ui.activity.PkListDataActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The comparison picker's list: one row per weighing with its date, time and weight. Tapping a row
 * posts it as selected, or as deselected when it already is; the picker keeps the selection.
 */
public class PkListAdapter extends BaseAdapter {

    public Context context;
    public List<BodyFat> bodyFats;

    public PkListAdapter(Context context, List<BodyFat> bodyFats) {
        this.context = context;
        this.bodyFats = bodyFats;
    }

    /**
     * Keeps the caller's list reference without copying it, then redraws; null shows an empty
     * list, since getCount then returns 0.
     */
    public void setData(List<BodyFat> bodyFats) {
        this.bodyFats = bodyFats;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bodyFats == null ? 0 : bodyFats.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyFats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its old click listener until the listener is set below, so
            // every bind must set it again.
            convertView = View.inflate(context, R.layout.item_pk_list_data, null);
        }
        final BodyFat bodyFat = bodyFats.get(position);
        ((TextView) convertView.findViewById(R.id.tv_pk_list_date)).setText(DateFormatter.formatDate(bodyFat.getTimeStamp(), context));
        ((TextView) convertView.findViewById(R.id.tv_pk_list_time)).setText(DateFormatter.formatTime(bodyFat.getTimeStamp(), context));
        ((TextView) convertView.findViewById(R.id.tv_pk_list_weight)).setText(
                BodyFatDataHelper.formatWeightForScale(PrefsManager.getInstance(context), bodyFat.getWeightKg(), bodyFat.getScaleName()));
        // The state is captured at bind time, so a tap posts the opposite of what the row shows;
        // for example, a row shown checked posts DESELECTED.
        final boolean selected = PkListDataActivity.isSelectedPkItem(bodyFat.getInfoId());
        ((ImageView) convertView.findViewById(R.id.iv_pk_list_check)).setImageResource(
                selected ? ThemeManager.getInstance(context).getCheckedIcon() : R.mipmap.bdtzc_btn_box_notselected);
        convertView.setOnClickListener(v -> {
            EventBus.getDefault().post(new PkItemEvent(selected
                    ? "EVENT_STRING_OF_PK_ITEM_DESELECTED" : "EVENT_STRING_OF_PK_ITEM_SELECTED", bodyFat));
            notifyDataSetChanged();
        });
        return convertView;
    }
}
