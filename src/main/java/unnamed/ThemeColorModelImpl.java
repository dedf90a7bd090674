/*
 * Builds one bean per theme colour and hands the whole list to the callback at once, on the
 * calling thread.
 */
package unnamed;

import com.dornenex.healthu.entity.mine.ThemeColorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme colours in ThemeManager's index order, so a cell's position is the index stored for it.
 */
public class ThemeColorModelImpl implements ThemeColorListener {

    @Override
    public void requestThemeColors(int fiexed, ThemeColorCallback callback) {
        List<ThemeColorBean> list = new ArrayList<>();
        int[] colors = ThemeManager.getThemeColorResList();
        for (int i = 0; i < colors.length; i++) {
            // Only the bean whose index equals fiexed is selected; an index outside the table
            // selects none.
            list.add(new ThemeColorBean(colors[i], i == fiexed));
        }
        callback.onGetDataSuccess(list);
    }
}
