package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * View side of the body-item detail screen.
 */
public interface BodyFatDetailView {

    /** Shows one page per fragment and opens the page at position. */
    void showBodyFat(List<Fragment> fragments, int position);
}
