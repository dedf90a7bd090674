/*
 * Syncs the stored baby body fat history. onHandleIntent reads the baby uid from dbHelper and, if
 * present, requests the full history with a BodyFatUpdateCallback, which refreshes local records
 * and posts FLAG_UPDATE_BABY_FAT.
 */
package com.dornenex.healthu.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import unnamed.ApiService;
import unnamed.PrefsManager;

/**
 * 同步婴儿体脂记录
 */
public class SQLite4Service extends IntentService {

    public PrefsManager dbHelper;

    public SQLite4Service() {
        super("SQLite4Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onHandleIntent, so dbHelper is set when fetchBodyFat reads it.
        dbHelper = PrefsManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        try {
            fetchBodyFat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchBodyFat() {
        String uid = dbHelper.getUidBaby();
        // No baby uid means no request, and so no FLAG_UPDATE_BABY_FAT event.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ApiService.getInstance().getWeightAllHistory(uid, SQLite4Service.this, new BodyFatUpdateCallback(this, uid));
    }
}
