package com.dornenex.healthu.business.wifi;

import androidx.appcompat.app.AppCompatActivity;

/**
 * TEMP: only what the home screen needs (the class its new-data bar opens), until the claim screen
 * lands.
 */
public class WifiDataClaimActivity extends AppCompatActivity {
}
