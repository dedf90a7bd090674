/*
 * Parses a body fat history reply off the calling thread and, on code 200 with a non-empty list,
 * replaces the stored records for the callback's uid. Whatever the outcome, it posts a
 * WifiWeightTimeBean with code 5005 and the dismiss-dialog flag.
 */
package com.dornenex.healthu.service;

import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.entity.BodyFatEntity;
import com.dornenex.healthu.entity.WifiWeightTimeBean;

import java.util.List;

import unnamed.AsyncResult;
import unnamed.BodyFatDataHelper;
import unnamed.DbManager;
import org.greenrobot.eventbus.EventBus;

public class BodyFatSyncRunnable implements Runnable {

    public final BodyFatSyncCallback callback;
    public final AsyncResult result;

    public BodyFatSyncRunnable(BodyFatSyncCallback callback, AsyncResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Reads result directly; BodyFatSyncCallback only starts this runnable for a non-null
        // result.
        BodyFatEntity bodyFatEntity = MyApplication.getGson().fromJson(result.getValue().toString(), BodyFatEntity.class);
        if (bodyFatEntity.getCode() == 200) {
            BodyFatEntity.ObjBean obj = bodyFatEntity.getObj();
            if (obj != null) {
                List<BodyFatEntity.ObjBean.ListBean> list = obj.getList();
                if (list != null && !list.isEmpty()) {
                    // Deleting before saving keeps the new list from being removed; an empty or
                    // missing list leaves old records untouched.
                    DbManager.deleteBodyFatByUid(callback.uid);
                    BodyFatDataHelper.saveBodyFatList(list);
                }
            }
        }
        WifiWeightTimeBean bean = new WifiWeightTimeBean();
        bean.setCode(5005);
        EventBus.getDefault().post(bean);
        EventBus.getDefault().post("FLAG_DISMISS_LOAD_DIALOG");
    }
}
