// TEMP (branch clock): stands in for the launcher SplashActivity (src/main/java, not yet compiled), which the
// reminder notification and the boot service's notice open. Drop it when the real screen is brought in.
package com.dornenex.healthu.ui.activity;

import android.app.Activity;

public class SplashActivity extends Activity {
}
