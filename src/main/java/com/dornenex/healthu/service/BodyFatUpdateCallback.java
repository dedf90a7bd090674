/*
 * Receives the baby body fat history reply and hands it to BodyFatUpdateRunnable on a new thread.
 * On error it posts FLAG_UPDATE_BABY_FAT, so listeners get the same flag as on success.
 */
package com.dornenex.healthu.service;

import unnamed.AsyncResult;
import org.greenrobot.eventbus.EventBus;
import unnamed.TextResponseParser;

public class BodyFatUpdateCallback extends TextResponseParser {

    public final String uid;

    public BodyFatUpdateCallback(SQLite4Service service, String uid) {
        this.uid = uid;
    }

    @Override
    public void onSuccess(AsyncResult<String> result) {
        new Thread(new BodyFatUpdateRunnable(this, result)).start();
    }

    @Override
    public void onError(AsyncResult<String> result) {
        super.onError(result);
        EventBus.getDefault().post("FLAG_UPDATE_BABY_FAT");
    }
}
