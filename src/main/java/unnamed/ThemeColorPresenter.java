/*
 * Asks the model for theme colors of a given function type, only while a view is attached and a
 * model exists, and passes a successful result on to the view.
 */
package unnamed;

import com.dornenex.healthu.entity.mine.ThemeColorBean;

import java.util.List;

public class ThemeColorPresenter<T extends ThemeColorView> extends BasePresenter<T> {
    public ThemeColorListener model = new ThemeColorModelImpl();

    public void loadThemeColors(int funType) {
        if (this.viewReference.get() != null && this.model != null) {
            this.model.requestThemeColors(funType, new ThemeColorListener.ThemeColorCallback() {
                @Override
                public void onGetDataSuccess(List<ThemeColorBean> data) {
                    // Checked again when the result arrives, since the view may be gone by then;
                    // in that case the data is dropped.
                    if (viewReference.get() != null) {
                        ((ThemeColorView) viewReference.get()).onGetDataSuccess(data);
                    }
                }
            });
        }
    }

}
