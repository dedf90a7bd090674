/*
 * Receives the body fat history reply for one uid and hands parsing and storage to
 * BodyFatSyncRunnable on a new thread. On error it asks listeners to dismiss the loading dialog.
 */
package com.dornenex.healthu.service;

import unnamed.AsyncResult;
import org.greenrobot.eventbus.EventBus;
import unnamed.TextResponseParser;

public class BodyFatSyncCallback extends TextResponseParser {

    public final String uid;

    public BodyFatSyncCallback(SQLite3Service service, String uid) {
        this.uid = uid;
    }

    @Override
    public void onSuccess(AsyncResult<String> result) {
        if (result != null) {
            new Thread(new BodyFatSyncRunnable(this, result)).start();
        }
    }

    @Override
    public void onError(AsyncResult<String> result) {
        super.onError(result);
        EventBus.getDefault().post("FLAG_DISMISS_LOAD_DIALOG");
    }
}
