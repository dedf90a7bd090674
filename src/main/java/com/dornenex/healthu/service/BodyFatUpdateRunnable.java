/*
 * Parses the baby body fat history reply and, on code 200 with a non-empty list, replaces the
 * stored records for the callback's uid. It then posts a code 5005 WifiWeightTimeBean and
 * FLAG_UPDATE_BABY_FAT.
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

public class BodyFatUpdateRunnable implements Runnable {


    public final BodyFatUpdateCallback callback;
    public final AsyncResult result;

    public BodyFatUpdateRunnable(BodyFatUpdateCallback callback, AsyncResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result posts nothing at all, unlike a non-200 reply, which still posts both
        // events.
        if (result != null) {
            BodyFatEntity bodyFatEntity = MyApplication.getGson().fromJson(result.getValue().toString(), BodyFatEntity.class);
            if (bodyFatEntity.getCode() == 200) {
                BodyFatEntity.ObjBean obj = bodyFatEntity.getObj();
                if (obj != null) {
                    List<BodyFatEntity.ObjBean.ListBean> list = obj.getList();
                    if (list != null && !list.isEmpty()) {
                        // Delete first, then save, so the fresh list survives; an empty list keeps
                        // existing rows.
                        DbManager.deleteBodyFatByUid(callback.uid);
                        BodyFatDataHelper.saveBodyFatList(list);
                    }
                }
            }
            WifiWeightTimeBean bean = new WifiWeightTimeBean();
            bean.setCode(5005);
            EventBus.getDefault().post(bean);
            EventBus.getDefault().post("FLAG_UPDATE_BABY_FAT");
        }
    }
}
