/*
 * Pushes locally stored records that are not yet uploaded to the server: user profiles, devices,
 * body-fat measurements, three kinds of boundary work, and drink records. onCreate first makes the
 * service a foreground service on Android O and later, then loads the preference manager. That
 * manager supplies the account email and user type used in several requests. onHandleIntent runs
 * the seven steps in a fixed order. Each step reads its own pending rows from the local store,
 * serializes them and sends them through ApiService, then changes local rows only when the reply
 * carries code 200, so failed work stays pending for the next intent.
 */
package com.dornenex.healthu.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.dornenex.healthu.R;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.db.manage.BoundaryService;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.Boundary;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.DeviceInfoEntity;
import com.dornenex.healthu.entity.DrinkEntity;
import com.dornenex.healthu.entity.UploadBodyFatEntity;
import com.dornenex.healthu.entity.UploadImage;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.api.LfApiExtends.ApiResponseBody;
import com.dornenex.healthu.ui.activity.SplashActivity;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiService;
import unnamed.AsyncResult;
import unnamed.DateUtils;
import unnamed.DbManager;
import unnamed.DrinkDao;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.PrefsManager;
import unnamed.TextResponseParser;

/**
 * As an IntentService, onHandleIntent runs on a worker thread and queued intents are handled one
 * at a time, so the blocking sleep in uploadUsers does not touch the main thread.
 */
public class UpData2Service extends IntentService {

    /**
     * Assigned in onCreate, so it is null until then; several steps read the account email from it
     * and stamp it onto uploaded or updated rows.
     */
    public PrefsManager userPrefs;
    /**
     * Set only inside the Android O branch of showForegroundNotification; on older versions it
     * stays null, which is why the cancel call checks it.
     */
    public NotificationManager notificationManager;

    public UpData2Service() {
        // The name passed to IntentService is used for its worker thread.
        super("UpData2Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The foreground call comes before any upload work, so the service is already in the
        // foreground while the queued intent is processed.
        showForegroundNotification();
        userPrefs = PrefsManager.getInstance(this);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        uploadUsers();
        uploadDevices();
        uploadBodyFats();
        uploadBoundaryRecords();
        uploadBoundaryInfoIds();
        uploadBoundaries();
        uploadDrinks();
    }

    public final void showForegroundNotification() {
        // Below Android O the whole method does nothing, and the service is never promoted to the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //点一下就可以打开app
            Intent startMainActivity = new Intent(this, SplashActivity.class);
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentIntent(PendingIntent.getActivity(this, 0, startMainActivity, PendingIntent.FLAG_IMMUTABLE))
                    .setSmallIcon(R.mipmap.ic_launcher_small)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //设置Notification的ChannelID,否则不能正常显示
                String id = "1";
                String name = "1";
                // The channel uses IMPORTANCE_MIN, shows no badge, and is hidden on the lock
                // screen, so the notification stays as unobtrusive as the platform allows.
                NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
                notificationChannel.enableLights(false);
                notificationChannel.setShowBadge(false);//不显示角标
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId(id);
            }
            Notification notification = builder.build();
            notification.defaults = Notification.DEFAULT_SOUND;
            // Notification id 1 here must match the id passed to cancel below, or the cancel will
            // target a different notification.
            startForeground(1, notification);

            //取消显示那个通知
            try {
                // Right after startForeground, the code tries to remove the posted notification
                // with id 1; any exception is only printed and the service carries on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (notificationManager != null) {
                        notificationManager.cancel(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void uploadUsers() {
        // The cheap existence check avoids the full query when nothing is pending.
        if (!DbManager.hasUnflaggedUserInfo()) return;
        List<UserInfo> userInfos = DbManager.queryUnflaggedUserInfos();
        if (userInfos != null && !userInfos.isEmpty()) {
            int size = userInfos.size();
            // Users are sent one request at a time with a 500 ms sleep after each, including the
            // last; three pending users keep the worker thread busy for at least 1.5 s.
            for (int i = 0; i < size; i++) {
                final UserInfo userInfo = userInfos.get(i);
                uploadUserInfo(userInfo);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt is only printed; the loop continues with the next user.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a multipart request from one user row. On a 200 reply, it stores the head image value
     * returned by the server, sets flag 1 and saves the row; on any other outcome the row keeps
     * its old flag and is retried next pass.
     */
    public final void uploadUserInfo(final UserInfo userInfo) {
        HttpParams params = new HttpParams();
        String headImage = userInfo.getUserHeadImage();
        //本地头像文件才作为文件上传
        if (!TextUtils.isEmpty(headImage) && headImage.startsWith("/storage/emulated/")) {
            params.put("file", new File(userInfo.getUserHeadImage()));
        }
        params.put("uid", userInfo.getUid(), new boolean[0]);
        params.put("email", userPrefs.getEmail(), new boolean[0]);

        params.put("userName", userInfo.getUserName(), new boolean[0]);
        params.put("sex", userInfo.getSex() + "", new boolean[0]);
        params.put("heightCm", userInfo.getHeightCm() + "", new boolean[0]);
        params.put("targetWeightKg", userInfo.getTargetWeightKg() + "", new boolean[0]);
        params.put("age", userInfo.getAge() + "", new boolean[0]);
        params.put("birthday", DateUtils.formatDate(userInfo.getBirthdayTimeStampMs()), new boolean[0]);
        // timeStamp carries the birthday in milliseconds, the same source as the formatted
        // birthday field.
        params.put("timeStamp", userInfo.getBirthdayTimeStampMs() + "", new boolean[0]);
        params.put("headImage", userInfo.getUserHeadImage(), new boolean[0]);
        params.put("userType", userInfo.getUserType() + "", new boolean[0]);
        Logger.debug("***params-->" + params);
        ApiService.getInstance().addMoreInfo(params, this, new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
                // Failures are only logged; nothing in the database changes.
                Logger.debug("****response-->" + response.getError().toString());
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                // The reply is parsed with Gson into UploadImage; its obj value replaces the
                // user's head image path.
                UploadImage uploadImage = MyApplication.getGson().fromJson(response.getValue(), UploadImage.class);
                Logger.debug("****uploadImage-->" + uploadImage);
                if (uploadImage != null && uploadImage.getCode() == 200) {
                    userInfo.setUserHeadImage(uploadImage.getObj());
                    userInfo.setFlag(1);
                    userInfo.setEmail(userPrefs.getEmail());
                    //更新用户数据表userInfo
                    Logger.debug("***更新用户数据表userInfo-->" + userInfo);
                    DbManager.updateUserInfo(userInfo);
                }
            }
        });
    }

    public final void uploadDevices() {
        // All devices are loaded and filtered here by flag 0, and the selected rows go into
        // uploadDevices so the callback updates exactly the rows that were sent.
        List<DeviceInfo> deviceInfos = DbManager.loadAllDeviceInfo();
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
            List<DeviceInfoEntity> deviceInfoEntityList = new ArrayList<>();
            final List<DeviceInfo> uploadDevices = new ArrayList<>();
            for (int i = 0; i < deviceInfos.size(); i++) {
                if (deviceInfos.get(i).getFlag() == 0) {//保存到服务器的设备
                    DeviceInfo deviceInfo = deviceInfos.get(i);
                    uploadDevices.add(deviceInfo);
                    DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
                    deviceInfoEntity.setUid(deviceInfo.getUid());
                    deviceInfoEntity.setEmail(userPrefs.getEmail());
                    deviceInfoEntity.setName(deviceInfo.getName());
                    deviceInfoEntity.setCreateTime(deviceInfo.getCreateTime());
                    deviceInfoEntity.setScaleType(deviceInfo.getScaleType());
                    deviceInfoEntity.setAddress(deviceInfo.getAddress());
                    // The ssid, sn and tweId fields are copied only when MyApplication.taskCount
                    // equals 1; for any other count those entity fields are left unset.
                    if (MyApplication.taskCount == 1) {
                        deviceInfoEntity.setSsid(deviceInfo.getSsid());
                        deviceInfoEntity.setSn(deviceInfo.getSn());
                        deviceInfoEntity.setTweId(deviceInfo.getTweId());
                    }
                    deviceInfoEntityList.add(deviceInfoEntity);
                }
            }
            String deviceJson = MyApplication.getGson().toJson(deviceInfoEntityList);
            // With no flag-0 devices the list serializes to "[]", and no request is made.
            if (!TextUtils.isEmpty(deviceJson) && !"[]".equals(deviceJson)) {
                ApiService.getInstance().bindDevice(deviceJson, this, new TextResponseParser() {
                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        ComMsgCode comMsgCode = JsonUtils.fromJson(response.getValue(), ComMsgCode.class);
                        // On 200 every sent device gets flag 1 and the current email, then the
                        // whole batch is written back in one update.
                        if (comMsgCode.getCode() == 200) {
                            for (int j = 0; j < uploadDevices.size(); j++) {
                                uploadDevices.get(j).setFlag(1);
                                uploadDevices.get(j).setEmail(userPrefs.getEmail());
                            }
                            DbManager.updateDeviceInfoList(uploadDevices);
                        }
                    }
                });
            }
        }
    }

    public final void uploadBodyFats() {
        // The existence check comes first; the full table is then loaded and filtered in the loop,
        // because loadAllBodyFat returns flagged rows as well.
        if (!DbManager.hasUnflaggedBodyFat()) return;
        List<BodyFat> bodyFatList = DbManager.loadAllBodyFat();
        if (bodyFatList == null || bodyFatList.isEmpty()) return;
        List<UploadBodyFatEntity> uploadBodyFatEntityList = new ArrayList<>();
        final List<BodyFat> ll = new ArrayList<>();
        for (int i = 0; i < bodyFatList.size(); i++) {//0：未上传；1：已上传
            final BodyFat bodyFat = bodyFatList.get(i);
            if (bodyFat.getFlag() == 0) {
                ll.add(bodyFat);
                UploadBodyFatEntity uploadBodyFatEntity = new UploadBodyFatEntity();
                // Every numeric field is sent as text by appending an empty string, e.g. a weight
                // of 62.5 becomes "62.5".
                uploadBodyFatEntity.setAge(bodyFat.getAge() + "");
                uploadBodyFatEntity.setBodyAge(bodyFat.getBodyAge() + "");
                uploadBodyFatEntity.setBodyType(bodyFat.getBodyType() + "");
                uploadBodyFatEntity.setBodyScore(bodyFat.getBodyScore() + "");
                uploadBodyFatEntity.setBoneKg(bodyFat.getBoneKg() + "");
                uploadBodyFatEntity.setBmi(bodyFat.getBmi() + "");
                uploadBodyFatEntity.setFat(bodyFat.getFat() + "");
                uploadBodyFatEntity.setHeight(bodyFat.getHeight() + "");
                uploadBodyFatEntity.setImpedance(bodyFat.getImpedance() + "");
                uploadBodyFatEntity.setObsLevel(bodyFat.getObsLevel() + "");
                uploadBodyFatEntity.setProtein(bodyFat.getProtein() + "");
                uploadBodyFatEntity.setSex(bodyFat.getSex() + "");
                uploadBodyFatEntity.setTimeStamp(bodyFat.getTimeStamp() + "");
                uploadBodyFatEntity.setUid(bodyFat.getUid());
                uploadBodyFatEntity.setInfoId(bodyFat.getInfoId());
                // The user type comes from preferences, not from the row, so every entry in one
                // batch carries the same value.
                int userType = PrefsManager.getInstance(this).getUserType();
                uploadBodyFatEntity.setUserType(userType + "");
                uploadBodyFatEntity.setMetabolize(bodyFat.getMetabolize() + "");
                uploadBodyFatEntity.setMuscleKg(bodyFat.getMuscleKg() + "");
                uploadBodyFatEntity.setVisceralfat(bodyFat.getVisceralfat() + "");
                uploadBodyFatEntity.setWatercontent(bodyFat.getWatercontent() + "");
                uploadBodyFatEntity.setNofatWeightKg(bodyFat.getNofatWeightKg() + "");
                uploadBodyFatEntity.setSubFat(bodyFat.getSubFat() + "");//皮下脂肪
                uploadBodyFatEntity.setStandardWeightKg(bodyFat.getStandardWeightKg() + "");
                uploadBodyFatEntity.setWeightKg(bodyFat.getWeightKg() + "");
                uploadBodyFatEntity.setHeartRate(bodyFat.getHeartRate() + "");
                // The entity's scaleType field is filled from the row's scale name.
                uploadBodyFatEntity.setScaleType(bodyFat.getScaleName());
                uploadBodyFatEntity.setStandTime(String.valueOf(bodyFat.getStandTime()));
                uploadBodyFatEntity.setDataType(bodyFat.getDataType() + "");
                uploadBodyFatEntityList.add(uploadBodyFatEntity);
            }
        }
        // The ll list mirrors the entity list one for one; if no row had flag 0, no request is
        // sent.
        if (ll.isEmpty()) return;
        String fatJson = MyApplication.getGson().toJson(uploadBodyFatEntityList);
        ApiService.getInstance().uploadUserWeightJson(fatJson, this, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> response) {
                ComMsgCode comMsgCode = JsonUtils.fromJson(response.getValue(), ComMsgCode.class);
                if (comMsgCode != null && comMsgCode.getCode() == 200) {
                    // One request covers the whole batch, so a 200 reply marks every sent row as
                    // uploaded together.
                    for (int j = 0; j < ll.size(); j++) {//1：已上传
                        ll.get(j).setFlag(1);
                    }
                    DbManager.updateBodyFatList(ll);
                }
            }
        });
    }

    /**
     * Synchronized on the service instance, like the other boundary helpers. The rows are
     * serialized with fastjson rather than Gson, and on 200 the same list object is passed on to
     * be marked.
     */
    public final synchronized void uploadBoundaryRecords() {
        final List<Boundary> ll = BoundaryService.loadMeasuredBoundaries();
        if (ll != null && !ll.isEmpty()) {
            String json = JSON.toJSONString(ll);
            ApiService.getInstance().uploadBodyData(json, new TextResponseParser() {
                @Override
                public void onSuccess(AsyncResult<String> response) {
                    ApiResponseBody baseVo = JsonUtils.fromJson(response.getValue(), ApiResponseBody.class);
                    if (baseVo.getCode() == 200) {
                        markBoundariesUploaded(ll);
                    }
                }
            });
        }
    }

    /**
     * Sets flag 1 on each row and writes the list back through replaceBoundaries, so the next call
     * to uploadBoundaryRecords no longer sees them if loadMeasuredBoundaries selects by flag.
     */
    public final synchronized void markBoundariesUploaded(List<Boundary> ll) {
        for (Boundary boundary : ll) {
            boundary.setFlag(1);
        }
        BoundaryService.replaceBoundaries(ll);
    }

    /**
     * Sends only the infoId of each returned row as a JSON string array; two rows give a
     * two-element array. The local rows are deleted only after the server replies 200.
     */
    public final synchronized void uploadBoundaryInfoIds() {
        final List<Boundary> ll = BoundaryService.loadFlaggedBoundaries();
        if (ll == null || ll.isEmpty()) return;
        List<String> infos = new ArrayList<>();
        for (Boundary boundary : ll) {
            infos.add(boundary.getInfoId());
        }
        String uids = JSON.toJSONString(infos);
        ApiService.getInstance().deleteBodyFatInfos(uids, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> response) {
                ApiResponseBody baseVo = JsonUtils.fromJson(response.getValue(), ApiResponseBody.class);
                if (baseVo.getCode() == 200) {
                    removeBoundaries(ll);
                }
            }
        });
    }

    public final synchronized void removeBoundaries(List<Boundary> boundaryList) {
        // The local delete happens only from the 200 callback, so on failure the rows remain and
        // their ids are sent again next pass.
        BoundaryService.deleteBoundaries(boundaryList);
    }

    public final void uploadBoundaries() {
        // Same pattern as uploadBoundaryRecords, but with the rows from loadStandardBoundaries
        // sent to uploadSecondaryData.
        final List<Boundary> ll = BoundaryService.loadStandardBoundaries();
        if (ll != null && !ll.isEmpty()) {
            String json = JSON.toJSONString(ll);
            ApiService.getInstance().uploadSecondaryData(json, new TextResponseParser() {
                @Override
                public void onSuccess(AsyncResult<String> response) {
                    ApiResponseBody baseVo = JsonUtils.fromJson(response.getValue(), ApiResponseBody.class);
                    if (baseVo.getCode() == 200) {
                        markBoundariesSynced(ll);
                    }
                }
            });
        }
    }

    /**
     * Identical in effect to markBoundariesUploaded: flag 1 on each row, then replaceBoundaries on
     * the list.
     */
    public final synchronized void markBoundariesSynced(List<Boundary> ll) {
        for (Boundary boundary : ll) {
            boundary.setFlag(1);
        }
        BoundaryService.replaceBoundaries(ll);
    }

    /**
     * Every drink not yet uploaded (flag 0) is sent, and those rows get flag 1 on a 200 reply.
     */
    public final void uploadDrinks() {
        // The list is final so the callback flags exactly the rows that were serialized; drinks
        // saved after this query are left at flag 0 for a later pass.
        final List<DrinkEntity> ll = DrinkDao.getInstance().getUnsyncedDrinks();
        if (ll != null && !ll.isEmpty()) {
            String json = JSON.toJSONString(ll);
            ApiService.getInstance().uploadDrinkJson(json, new TextResponseParser() {
                @Override
                public void onSuccess(AsyncResult<String> response) {
                    ApiResponseBody baseVo = JsonUtils.fromJson(response.getValue(), ApiResponseBody.class);
                    if (baseVo.getCode() == 200) {
                        markDrinksUploaded(ll);
                    }
                }
            });
        }
    }

    /**
     * Synchronized on the service instance; it writes the flagged entities back through saveAll
     * rather than issuing a separate flag update.
     */
    public final synchronized void markDrinksUploaded(List<DrinkEntity> ll) {
        for (DrinkEntity drinkEntity : ll) {
            drinkEntity.setFlag(1);
        }
        DrinkDao.getInstance().saveAll(ll);
    }
}
