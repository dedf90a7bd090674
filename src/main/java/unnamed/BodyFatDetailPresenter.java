/*
 * Builds a pager of detail pages, one BodyFatDetailFragment per body item, and tells the view
 * which page to open first. The choice of page is the index of the item whose name equals the
 * tapped name, and it falls back to the first page.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dornenex.healthu.entity.BodyItem;
import com.dornenex.healthu.ui.fragment.BodyFatDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one detail page per body item and opens the page of the item that was tapped.
 */
public class BodyFatDetailPresenter<V extends BodyFatDetailView> extends BasePresenter<V> {

    /**
     * Stored when the presenter is built; loadBodyFat does not read it.
     */
    public Context context;

    public BodyFatDetailPresenter(Context context) {
        this.context = context;
    }

    /** currentName is the tapped item's name; an unknown or missing name opens the first page. */
    public void loadBodyFat(List<BodyItem> bodyItems, String currentName) {
        // With no attached view nothing is built, so a late call after the screen has gone does
        // nothing.
        V view = viewReference == null ? null : viewReference.get();
        if (view == null) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        int position = 0;
        // A null list gives the view an empty page list with position 0.
        if (bodyItems != null) {
            for (int i = 0; i < bodyItems.size(); i++) {
                fragments.add(BodyFatDetailFragment.newInstance(bodyItems.get(i)));
                // When several items have the tapped name, the last one wins. For example, with
                // items A, B, C and currentName "B", the position is 1. A null currentName never
                // matches.
                if (currentName != null && currentName.equals(bodyItems.get(i).getName())) {
                    position = i;
                }
            }
        }
        view.showBodyFat(fragments, position);
    }
}
