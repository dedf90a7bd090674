/*
 * Feeds a grid from a list of ThemeColorBean, inflating the given cell layout and painting each
 * cell from its bean's colour resource and selected flag; item ids are simply the positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.mine.ThemeColorBean;

import java.util.List;

/**
 * Grid cells of the theme colours: each shows its colour, the chosen one with a check mark.
 */
public class ThemeColorAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private final List<ThemeColorBean> list;
    private final int layoutRes;
    private final Context context;

    public ThemeColorAdapter(List<ThemeColorBean> list, int layoutRes, Context context) {
        this.list = list;
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ThemeColorBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one; both views are set on every call, so a
        // reused cell never keeps the previous bean's colour or check mark.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        ThemeColorBean bean = list.get(position);
        ImageView color = convertView.findViewById(R.id.iv_themeColor);
        color.setBackgroundResource(bean.colorRes);
        convertView.findViewById(R.id.iv_select).setVisibility(bean.selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
