/*
 * Maps the saved theme index to colour and drawable resource ids through a fixed table, with one
 * row per theme and one column per role. A single instance holds the application context and reads
 * PrefsManager in every getter, so nothing is cached between calls. applyThemeColor resolves the
 * current colour once and tints views with it; the icon getters ignore the theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import com.dornenex.healthu.R;

/**
 * The app's theme colour: the index saved by the theme-colour screen
 * (PrefsManager.getThemeColorType) picks one of the themes below, read afresh on every call so a
 * new choice shows the next time a screen asks. An index outside the table falls back to the
 * default theme, 4. Icons are the same for every theme.
 */
public class ThemeManager {

    /**
     * Index of the blue row, used whenever the saved index is negative or not below THEMES.length.
     */
    private static final int DEFAULT_THEME = 4;

    /** Colour, light background colour, text colour list (theme colour when selected) and chart fill. */
    private static final int[][] THEMES = {
            {R.color.theme_gray, R.color.theme_gray_light, R.color.theme_text_gray, R.drawable.theme_fill_gray},
            {R.color.theme_green, R.color.theme_green_light, R.color.theme_text_green, R.drawable.theme_fill_green},
            {R.color.theme_teal, R.color.theme_teal_light, R.color.theme_text_teal, R.drawable.theme_fill_teal},
            {R.color.theme_pink, R.color.theme_pink_light, R.color.theme_text_pink, R.drawable.theme_fill_pink},
            {R.color.theme_blue, R.color.theme_blue_light, R.color.theme_text_blue, R.drawable.theme_fill_blue},
    };
    /**
     * Column indexes into a THEMES row; every row must keep this order, and adding a theme means
     * adding a full row of four.
     */
    private static final int PRIMARY = 0;
    private static final int LIGHT = 1;
    private static final int TEXT = 2;
    private static final int FILL = 3;

    /**
     * Built on the first getInstance call; later calls ignore their context argument.
     */
    private static ThemeManager instance;

    private final Context context;

    private ThemeManager(Context context) {
        this.context = context;
    }

    public static synchronized ThemeManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to an activity.
            instance = new ThemeManager(context.getApplicationContext());
        }
        return instance;
    }

    private int[] theme() {
        int index = PrefsManager.getInstance(context).getThemeColorType();
        // For example, a saved 7 with five rows falls back to row 4, and a saved 2 picks the teal
        // row.
        return THEMES[index >= 0 && index < THEMES.length ? index : DEFAULT_THEME];
    }

    /** Colour resources of all themes, by the index that picks each. */
    public static int[] getThemeColorResList() {
        // Column PRIMARY of each row in row order, so position i in the result is the index that
        // selects that theme.
        int[] colors = new int[THEMES.length];
        for (int i = 0; i < THEMES.length; i++) {
            colors[i] = THEMES[i][PRIMARY];
        }
        return colors;
    }

    /** Colour resource of the theme colour. */
    public int getPrimaryColorRes() {
        return theme()[PRIMARY];
    }

    /** Colour-list resource for texts: the theme colour when selected, grey otherwise. */
    public int getTextColorRes() {
        return theme()[TEXT];
    }

    /** Drawable resource fading from the theme colour to clear, for the area under a chart line. */
    public int getGradientDrawableRes() {
        return theme()[FILL];
    }

    /** Background of a chart's value marker: the theme colour. */
    public int getBackgroundRes() {
        // Returns the same value as getPrimaryColorRes; the two differ only in name.
        return theme()[PRIMARY];
    }

    /** Background of a card: a light shade of the theme colour. */
    public int getCardBackgroundRes() {
        return theme()[LIGHT];
    }

    /** Background of a selected row: a light shade of the theme colour. */
    public int getSelectBackground() {
        // Returns the same value as getCardBackgroundRes.
        return theme()[LIGHT];
    }

    public int getCheckedIcon() {
        return R.mipmap.bdtzc_btn_box_selected;
    }

    public int getDateIconRes() {
        return R.mipmap.curve_navright_history;
    }

    public int getCompareIcon() {
        return R.mipmap.home_ic_vs;
    }

    public int getExpandedArrowIcon() {
        return R.mipmap.pk_up;
    }

    public int getCollapsedArrowIcon() {
        return R.mipmap.pk_down;
    }

    /**
     * Same images as the expanded and collapsed arrows.
     */
    public int getTopArrowRes() {
        return R.mipmap.pk_up;
    }

    public int getBottomArrowRes() {
        return R.mipmap.pk_down;
    }

    public int getEditWeightRes() {
        return R.mipmap.maininterface_add;
    }

    /**
     * Gives each view the theme colour: an image view as the tint of its image, a view with a
     * background as the tint of that background, a text view without one as its text colour.
     * Null views are skipped.
     */
    public void applyThemeColor(View... views) {
        // The colour is looked up once before the loop, so every view gets the same theme even if
        // the setting changes during the call.
        int color = ContextCompat.getColor(context, getPrimaryColorRes());
        ColorStateList tint = ColorStateList.valueOf(color);
        for (View view : views) {
            if (view == null) {
                continue;
            }
            // Order matters: an ImageView is tinted on its image even if it has a background, and
            // a TextView with a background gets a background tint, not a text colour.
            if (view instanceof ImageView) {
                ImageViewCompat.setImageTintList((ImageView) view, tint);
            } else if (view.getBackground() != null) {
                ViewCompat.setBackgroundTintList(view, tint);
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }
    }
}
