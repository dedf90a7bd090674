/*
 * A single callback that receives the full list of colour beans.
 */
package unnamed;

import com.dornenex.healthu.entity.mine.ThemeColorBean;

import java.util.List;

/**
 * The theme-colour screen as its presenter sees it.
 */
public interface ThemeColorView {

    void onGetDataSuccess(List<ThemeColorBean> list);
}
