/*
 * Copies server data into local storage when started: body fat history for the main and baby uid,
 * custom boundary values, drink history and measured boundary values, each requested through
 * ApiService. IntentService runs onHandleIntent on its worker thread, and dbHelper, set in
 * onCreate, supplies both uids. Each boundary and drink reply is parsed with fastjson into
 * ApiResponseBody, and on code 200 the matching local data is cleared and refilled. Drink history
 * and measured boundaries are paged 100 at a time, each successful page requesting the next until
 * totalPage is reached, so only the first page clears local data.
 */
package com.dornenex.healthu.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dornenex.healthu.db.manage.BoundaryService;
import com.dornenex.healthu.entity.Boundary;
import com.dornenex.healthu.entity.BoundaryEntity;
import com.dornenex.healthu.entity.DrinkEntity;
import com.dornenex.healthu.entity.DrinkVoEntity;
import com.dornenex.healthu.api.LfApiExtends.ApiResponseBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiService;
import unnamed.AsyncResult;
import unnamed.DrinkDao;
import unnamed.PrefsManager;
import unnamed.TextResponseParser;

/***
 * 将网络数据转存本地(SQLite)
 * 体脂数据[delete(uid) > save(list)]
 * 饮水量历史数据[clearAll > save(list)]
 * 自定义体脂数据范围值[deleteStandardBoundaries > save(list)]
 * 体脂数据范围值[deleteMeasuredBoundaries > save(list)]
 */
public class SQLite3Service extends IntentService {

    public PrefsManager dbHelper;

    public SQLite3Service() {
        super("SQLite3Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here because PrefsManager needs the service as a Context; onCreate runs before
        // onHandleIntent, so dbHelper is ready there.
        dbHelper = PrefsManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // An exception thrown while issuing any request skips the requests after it.
        try {
            // The main uid also drives the three non-body-fat requests below; the baby uid only
            // drives its own body fat fetch.
            String uid = dbHelper.getUid();
            fetchBodyFatData(uid);
            String uidBaby = dbHelper.getUidBaby();
            fetchBodyFatData(uidBaby);

            // 自定义体脂数据范围值
            fetchBoundaryTypeThree(uid);
            // 饮水量历史数据
            fetchDrinkPage(uid, 1);
            // 体脂数据范围值
            fetchBoundaryPage(uid, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchBodyFatData(String uid) {
        // Skips a missing or empty uid, so a user without a baby uid just gets no baby request.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // BodyFatSyncCallback keeps the uid so the later delete removes only this uid's records.
        ApiService.getInstance().getWeightAllHistory(uid, SQLite3Service.this, new BodyFatSyncCallback(this, uid));
    }
    /***
     * 自定义体脂数据范围值
     * @param uid user ID
     */
    public final void fetchBoundaryTypeThree(String uid) {
        // Type 3 asks for the custom boundaries in one request with no paging.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", "3");

        ApiService.getInstance().postMapParams(map, new TextResponseParser() {

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String value = result.getValue();
                // TypeReference keeps the generic ApiResponseBody type so obj is parsed as BoundaryEntity
                // rather than a plain map.
                ApiResponseBody<BoundaryEntity> obj = JSON.parseObject(value, new TypeReference<ApiResponseBody<BoundaryEntity>>() {});
                if(obj.getCode() == 200){
                    // Standard boundaries are deleted on any code 200, before the list is checked,
                    // so an empty or missing list leaves none stored.
                    BoundaryService.deleteStandardBoundaries();
                    BoundaryEntity data = obj.getObj();
                    if(data != null){
                        List<Boundary> objlist= data.getList();
                        if (objlist != null && !objlist.isEmpty()) {
                            // Stored locally with type 0, not the requested 3, and with flag 1.
                            objlist = setBoundaryType0(objlist);
                            BoundaryService.saveBoundaries(objlist);
                        }
                    }
                }
            }
        });
    }
    /**
     * Changes each boundary in place and returns the same list.
     */
    public final List<Boundary> setBoundaryType0(List<Boundary> list) {
        for (Boundary boundary : list) {
            boundary.setFlag(1);
            boundary.setType(0);
        }
        return list;
    }


    /***
     * 饮水量历史数据
     * @param uid uid
     * @param pageNo pageNo
     */
    public final void fetchDrinkPage(final String uid, final int pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", "1");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "100");
        ApiService.getInstance().postMapParams(map, new TextResponseParser() {

            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String value = result.getValue();
                ApiResponseBody<DrinkVoEntity> obj = JSON.parseObject(value, new TypeReference<ApiResponseBody<DrinkVoEntity>>() {});
                int code = obj.getCode();
                if(code == 200){
                    // Local drink history is cleared only on code 200; a failed or non-200 reply
                    // keeps it. Only the first page clears it, so every later page adds to it.
                    if (pageNo == 1) {
                        DrinkDao.getInstance().clearAll();
                    }
                    DrinkVoEntity data = obj.getObj();
                    if(data != null){
                        List<DrinkEntity> objlist= data.getList();
                        if (objlist != null && !objlist.isEmpty()) {
                            DrinkDao.getInstance().saveAll(setDrinkFlags(objlist));
                        }
                        // Example: with totalPage 3, pages 1, 2 and 3 run in turn, each request
                        // made from the previous page's success; a failed page or a reply with no
                        // obj stops the chain.
                        int totalPage = data.getTotalPage();
                        int page = pageNo;
                        if (page < totalPage) {
                            fetchDrinkPage(uid, ++page);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets flag 1 on each entry in place before saving.
     */
    public final List<DrinkEntity> setDrinkFlags(List<DrinkEntity> list) {
        for (DrinkEntity object : list) {
            object.setFlag(1);
        }
        return list;
    }
    /***
     * 体脂数据范围值
     * @param uid user ID
     */
    public final void fetchBoundaryPage(String uid, int pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // Type 2 replies are stored locally with type 1 by setBoundaryType1.
        map.put("type", "2");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "100");
        ApiService.getInstance().postMapParams(map, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                String value = result.getValue();
                ApiResponseBody<BoundaryEntity> obj = JSON.parseObject(value, new TypeReference<ApiResponseBody<BoundaryEntity>>() {});
                if(obj.getCode() == 200){
                    // Only the first page deletes measured boundaries, and only on code 200, so
                    // later pages add to the rows from page 1.
                    if (pageNo == 1) {
                        BoundaryService.deleteMeasuredBoundaries();
                    }
                    BoundaryEntity data = obj.getObj();
                    if(data != null){
                        List<Boundary> objlist= data.getList();
                        if (objlist != null && !objlist.isEmpty()) {
                            objlist = setBoundaryType1(objlist);
                            BoundaryService.saveBoundaries(objlist);
                        }
                        int totalPage = data.getTotalPage();
                        int page = pageNo;
                        if (page < totalPage) {
                            // Same chaining as drink history: each page asks for the next while
                            // page is below totalPage.
                            fetchBoundaryPage(uid, ++page);
                        }
                    }
                }
            }
        });
    }
    /**
     * Marks each boundary in place; the same list comes back.
     */
    public final List<Boundary> setBoundaryType1(List<Boundary> list) {
        for (Boundary boundary : list) {
            boundary.setFlag(1);
            boundary.setType(1);
        }
        return list;
    }
}
