/*
 * Checks that ThemeManager resolves its colour and drawable resources from the theme index stored
 * in PrefsManager, and how applyThemeColor tints each kind of view it is given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dornenex.healthu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedIndexPicksTheThemeAndAnIndexOutsideTheTableFallsBackToTheDefault() {
        PrefsManager prefs = PrefsManager.getInstance(app);
        ThemeManager themes = ThemeManager.getInstance(app);

        // The index is read on each call, so the instance made before it was set still follows it:
        // 1 is green, while 7 and −1 fall outside the table and give the blue defaults.
        prefs.setThemeColorType(1);
        assertEquals(R.color.theme_green, themes.getPrimaryColorRes());
        assertEquals(R.color.theme_text_green, themes.getTextColorRes());

        prefs.setThemeColorType(7);
        assertEquals(R.color.theme_blue, themes.getPrimaryColorRes());
        prefs.setThemeColorType(-1);
        assertEquals(R.drawable.theme_fill_blue, themes.getGradientDrawableRes());
    }

    @Test
    public void applyTintsBackgroundsAndImagesAndColoursBareTexts() {
        // Index 3 is pink, the colour every view below is checked against.
        PrefsManager.getInstance(app).setThemeColorType(3);
        int pink = ContextCompat.getColor(app, R.color.theme_pink);
        TextView button = new TextView(app);
        button.setBackgroundColor(Color.WHITE);
        TextView link = new TextView(app);
        ImageView image = new ImageView(app);

        // A view with a background gets a background tint, a bare TextView gets its text coloured
        // without any tint, an ImageView gets an image tint, and the trailing null is accepted.
        ThemeManager.getInstance(app).applyThemeColor(button, link, image, null);

        assertEquals(pink, button.getBackgroundTintList().getDefaultColor());
        assertEquals(pink, link.getCurrentTextColor());
        assertNull(link.getBackgroundTintList());
        assertEquals(pink, image.getImageTintList().getDefaultColor());
    }
}
