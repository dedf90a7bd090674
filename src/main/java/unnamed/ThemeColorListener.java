/*
 * Contract for requesting theme colors with an int argument and a callback that receives the
 * loaded list on success.
 */
package unnamed;

import com.dornenex.healthu.entity.mine.ThemeColorBean;

import java.util.List;

public interface ThemeColorListener {

    interface ThemeColorCallback {
        void onGetDataSuccess(List<ThemeColorBean> list);
    }

    void requestThemeColors(int fiexed, ThemeColorCallback callback);

}
