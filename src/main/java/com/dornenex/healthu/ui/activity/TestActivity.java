/*
 * Opens WifiActivateHotspotActivity with a fixed match type, SSID and password as extras. It does
 * not finish itself, so it stays underneath.
 */
package com.dornenex.healthu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dornenex.healthu.business.wifi.WifiActivateHotspotActivity;

public class TestActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, WifiActivateHotspotActivity.class);
        intent.putExtra("KEY_MATCH_TYPE", 1);
        intent.putExtra("KEY_MATCH_SSID", "IT05_2.4G");
        intent.putExtra("KEY_MATCH_PASSWORD", "12345678");
        startActivity(intent);
    }
}
