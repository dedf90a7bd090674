/*
 * Converts and formats body weights for the user's chosen unit, inspects the locally stored scale
 * devices, and saves, uploads and shares body-fat records. Most helpers read the unit code from
 * PrefsManager (0 kg, 1 lb, 3 stone, anything else jin) and route to UnitConverter, WeightValue or
 * CoarseWeightValue. New measurements are stored through DbManager with flag 0, then sent with
 * uploadBodyFatList2 when the user is logged in; that call sets flag 1 on each sent record once
 * the server answers with code 200. Server data for devices, users and records is turned into
 * local entities, and results are announced to other screens through EventBus string events.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.JsonSyntaxException;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.BodyFatEntity;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.DeviceEntity;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.SoofacyeResultBean;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.entity.UserLoginBean;
import com.dornenex.istep.R;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class BodyFatDataHelper {

    /**
     * Fallback result for hasWifiScaleDevice when no stored device shows Wi-Fi traits; it is
     * static and shared by every caller, and only setWifiFlag or a direct write changes it.
     */
    public static boolean wifiFlag = false;

    /**
     * Entry point used after a login response arrives; all the work happens in saveLoginUser,
     * which also rewrites the stored user table.
     */
    public static void applyLoginBean(PrefsManager prefs, UserLoginBean loginBean) {
        saveLoginUser(prefs, loginBean);
    }

    /**
     * Label for the unit code; any code outside 0 to 3 falls back to "kg", the same label code 0
     * gets.
     */
    public static String getWeightUnitName(PrefsManager prefs) {
        if (prefs.getWeightUnit() == 0) return "kg";
        if (prefs.getWeightUnit() == 1) return "lb";
        if (prefs.getWeightUnit() == 2) return "斤";
        if (prefs.getWeightUnit() == 3) return "st";
        return "kg";
    }

    /**
     * Unlike getWeightUnitName, every code other than 0, 1 and 3 (including 2) lands on the jin
     * branch. The lb and jin branches go through a formatted string and parse it back, so the
     * float carries the string's rounding.
     */
    public static float toUnitFloat(PrefsManager prefs, double weightKg) {
        if (prefs.getWeightUnit() == 0) return UnitConverter.roundOneDecimal(weightKg);
        if (prefs.getWeightUnit() == 1) return Float.parseFloat(UnitConverter.kgToLbString(weightKg));
        if (prefs.getWeightUnit() == 3) return UnitConverter.roundPrecise(new WeightValue(weightKg).getValue());
        return Float.parseFloat(UnitConverter.kgToJinString(weightKg));
    }

    /**
     * True when no devices are stored (null or empty list) or when any stored device name is in
     * the known-scales set; false only when devices exist and none matches. Example: one device
     * with an unlisted name gives false, zero devices gives true.
     */
    public static boolean isKnownDeviceOrEmpty() {
        List<DeviceInfo> deviceInfoList = DbManager.loadAllDeviceInfo();
        if (deviceInfoList != null && deviceInfoList.size() > 0) {

            for (int i = 0; i < deviceInfoList.size(); i++) {
                Logger.debug("deviceInfoList = " + deviceInfoList.get(i).toString());
                String deviceStr = deviceInfoList.get(i).getName();
                if (DeviceConfig.ScaleNames.knownScales.contains(deviceStr)) {
                    return true;
                }
            }
            return false;

        }
        return true;
    }

    public static boolean hasSecondaryScaleDevice() {
        List<DeviceInfo> deviceInfoList = DbManager.loadAllDeviceInfo();
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                Logger.debug("deviceInfoList = " + deviceInfoList.get(i).toString());
                String deviceStr = deviceInfoList.get(i).getName();
                if (DeviceConfig.ScaleNames.secondaryScales.contains(deviceStr)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when at least one device is stored and every device name is in the basic or
     * extended set. Example: two basic scales give true; one basic and one unlisted give false; no
     * devices give false.
     */
    public static boolean allDevicesKnownType() {
        List<DeviceInfo> deviceInfoList = DbManager.loadAllDeviceInfo();
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            int knownCount = 0;
            int unknownCount = 0;
            for (int i = 0; i < deviceInfoList.size(); i++) {
                Logger.debug("deviceInfoList = " + deviceInfoList.get(i).toString());
                String deviceStr = deviceInfoList.get(i).getName();
                if (ReferenceRanges.basicScales.contains(deviceStr)
                        || ReferenceRanges.extendedScales.contains(deviceStr)) {
                    knownCount++;
                } else {
                    unknownCount++;
                }
            }
            // knownCount > 0 is always true here when unknownCount is 0, because the list is
            // non-empty, so the check reduces to "no unknown devices".
            if ((knownCount > 0) && (unknownCount <= 0)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * A device counts as Wi-Fi when its scale type equals one of the two Wi-Fi type strings or it
     * has a non-empty serial number; the first such device returns true at once.
     */
    public static boolean hasWifiScaleDevice() {
        List<DeviceInfo> deviceInfoList = DbManager.loadAllDeviceInfo();
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                Logger.debug("deviceInfoList = " + deviceInfoList.get(i).toString());
                DeviceInfo deviceInfo = deviceInfoList.get(i);
                if ((deviceInfoList.get(i).getScaleType().equals("XHWifi Scale") || deviceInfoList.get(i).getScaleType().equals("HFWifi Scale"))
                        || !TextUtils.isEmpty(deviceInfo.getSn())) {
                    return true;
                }
            }
        }
        // Reached when the list is missing, empty or has no Wi-Fi device, so the shared wifiFlag
        // decides the answer.
        return wifiFlag;
    }

    /**
     * The stone preference code 3 is changed to 11 before conversion, while every other stored
     * code is passed unchanged, so UnitTypeConverter sees a different number space from the one in
     * PrefsManager.
     */
    public static PPUnitType getPPUnitType(PrefsManager prefs) {
        int weightUnitValue = prefs.getWeightUnit();
        if (weightUnitValue == 3) weightUnitValue = 11;
        return UnitTypeConverter.toUnitType(
                weightUnitValue,
                "");
    }

    /**
     * Kg values use formatDecimal here; formatWeightRounded differs only in that kg branch, so the
     * lb, stone and jin outputs of the two methods are identical.
     */
    public static String formatWeightWithUnit(PrefsManager prefs, double weightKg) {
        if (prefs.getWeightUnit() == 0) {
            return UnitConverter.formatDecimal(weightKg) + "kg";
        }
        if (prefs.getWeightUnit() == 1) {
            return UnitConverter.kgToLbString(weightKg) + "lb";
        }
        if (prefs.getWeightUnit() == 3) {
            return new WeightValue(weightKg).toString();
        }
        return UnitConverter.kgToJinString(weightKg) + "斤";
    }

    /**
     * Same branches as formatWeightWithUnit, except kg goes through formatKgRounded.
     */
    public static String formatWeightRounded(PrefsManager prefs, double weightKg) {
        if (prefs.getWeightUnit() == 0) {
            return UnitConverter.formatKgRounded(weightKg) + "kg";
        }
        if (prefs.getWeightUnit() == 1) {
            return UnitConverter.kgToLbString(weightKg) + "lb";
        }
        if (prefs.getWeightUnit() == 3) {
            return new WeightValue(weightKg).toString();
        }
        return UnitConverter.kgToJinString(weightKg) + "斤";
    }

    /**
     * Converts and saves one record at a time, so a failure partway leaves the earlier records
     * stored; saveBodyFatList instead saves them in a single batch call.
     */
    public static void saveBodyFatEntities(List<BodyFatEntity.ObjBean.ListBean> entities) {
        List<BodyFat> result = new ArrayList<>();
        for(int i = 0 ; i < entities.size() ; i ++){
            BodyFat lb = convertEntityToBodyFat(entities, i);
            result.add(lb);
            DbManager.saveBodyFat(lb);
        }
    }

    /**
     * Precision depends on both the unit and the scale type: supported scale types get the finer
     * conversions, others the coarser ones. convertWeightForScale follows the same table but
     * returns a float without the unit text.
     */
    public static String formatWeightForScale(PrefsManager prefs, double weightKg, String scaleType) {
        Logger.debug("dev_ htWeightKg = " + weightKg + " scaleType = " + scaleType);
        if (prefs.getWeightUnit() == 0) {
            if (isSupportedScaleType(scaleType)) {
                // Kg split at 100 for supported scales: 99.9 kg goes through roundPrecise, while
                // 100.0 kg and above use roundOneDecimal, the same path as unsupported scales.
                if (weightKg < 100) {
                    return UnitConverter.roundPrecise(weightKg) + "kg";
                } else {
                    return UnitConverter.roundOneDecimal(weightKg) + "kg";
                }
            } else {
                return UnitConverter.roundOneDecimal(weightKg) + "kg";
            }
        }
        if (prefs.getWeightUnit() == 1) {
            if (isSupportedScaleType(scaleType)) {
                return UnitConverter.kgToLbPrecise(weightKg) + "lb";
            } else {
                return UnitConverter.kgToLb(weightKg) + "lb";
            }
        }
        if (prefs.getWeightUnit() == 3) {
            if (isSupportedScaleType(scaleType)) {
                return new WeightValue(weightKg).toString();
            } else {
                return new CoarseWeightValue(weightKg).toString();
            }
        }
        // Unit code 2 and any other unlisted code end here; the jin string is the same for every
        // scale type.
        return UnitConverter.kgToJinString(weightKg) + "斤";
    }

    /**
     * Mirrors formatWeightForScale branch for branch but returns a number; the jin branches parse
     * the converter's string, using the precise jin string for supported scales and the plain one
     * otherwise. The method is synchronized on the class.
     */
    public static synchronized float convertWeightForScale(PrefsManager prefs, double weightKg, String scaleType) {
        if (isSupportedScaleType(scaleType)) {
            if (prefs.getWeightUnit() == 0) {
                if (weightKg < 100) {
                    return UnitConverter.roundPrecise(weightKg);
                } else {
                    return UnitConverter.roundOneDecimal(weightKg);
                }
            }
            if (prefs.getWeightUnit() == 1) {
                return UnitConverter.kgToLbPrecise(weightKg);
            }
            if (prefs.getWeightUnit() == 3) {
                return UnitConverter.roundPrecise(new WeightValue(weightKg).getValue());
            }
            return Float.parseFloat(UnitConverter.kgToJinPreciseString(weightKg));
        } else {
            if (prefs.getWeightUnit() == 0) {
                return UnitConverter.roundOneDecimal(weightKg);
            }
            if (prefs.getWeightUnit() == 1) {
                return UnitConverter.kgToLb(weightKg);
            }
            if (prefs.getWeightUnit() == 3) {
                return UnitConverter.roundPrecise(new CoarseWeightValue(weightKg).getValue());
            }
            return Float.parseFloat(UnitConverter.kgToJinString(weightKg));
        }
    }

    /**
     * Builds a text block of device details: two leading blank lines, localized labels followed by
     * model and OS release, the SDK level and a fixed app version string, with CRLF between
     * entries.
     */
    public static String getPhoneInfoText(Context context) {
        StringBuilder sb = new StringBuilder();

        sb.append("\n\n");
        sb.append("\n");
        sb.append(context.getResources().getString(R.string.phoneModel));
        sb.append(Build.MODEL);
        sb.append("\r\n");
        sb.append(context.getResources().getString(R.string.systemVersion));
        sb.append(Build.VERSION.RELEASE);
        sb.append("\r\n");
        sb.append("Android Ver:" + Build.VERSION.SDK_INT);
        sb.append("\r\n");
        sb.append("App Ver:1.0.0");
        return sb.toString();
    }

    public static boolean hasSpecialScaleDevice() {
        List<DeviceInfo> deviceInfoList = DbManager.loadAllDeviceInfo();
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                if (DeviceConfig.ScaleNames.specialScales.contains(deviceInfoList.get(i).getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null or empty types are never supported; otherwise the type must appear in either
     * SupportedScales.names or ReferenceRanges.supportedScales.
     */
    public static boolean isSupportedScaleType(String scaleType){
        if(TextUtils.isEmpty(scaleType))return false;
        return (SupportedScales.names.contains(scaleType)
                || ReferenceRanges.supportedScales.contains(scaleType));
    }

    /**
     * Matches the language's own display name exactly, as shown in a picker, and applies it to the
     * given context's Resources; any unmatched name, including a different spelling, falls back to
     * the device default locale.
     */
    public static void setAppLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Logger.debug("语言：" + language);
        switch (language) {
            case "中文(简体)":
                configuration.setLocale(Locale.SIMPLIFIED_CHINESE); // 設置為簡體中文
                configuration.setLayoutDirection(Locale.SIMPLIFIED_CHINESE);
                break;
            case "中文(繁體)":
                configuration.setLocale(Locale.TAIWAN); // 設置為繁體中文
                configuration.setLayoutDirection(Locale.TAIWAN);
                break;
            case "English":
                configuration.setLocale(Locale.ENGLISH); // 設置為英文
                configuration.setLayoutDirection(Locale.ENGLISH);
                break;
            case "Deutsch":
                configuration.setLocale(Locale.GERMAN); // 設置為德文
                configuration.setLayoutDirection(Locale.GERMAN);
                break;
            case "Italiano":
                configuration.setLocale(Locale.ITALY); // 設置為意大利文
                configuration.setLayoutDirection(Locale.ITALY);
                break;
            case "Français":
                configuration.setLocale(Locale.FRENCH); // 設置為法文
                configuration.setLayoutDirection(Locale.FRENCH);
                break;
            case "日本語":
                configuration.setLocale(Locale.JAPANESE); // 設置為日文
                configuration.setLayoutDirection(Locale.JAPANESE);
                break;
            // From here down only the locale is set, so the layout direction keeps whatever value
            // the configuration already held.
            case "한국어":
                configuration.setLocale(Locale.KOREAN); // 設置為韓文
                break;
            case "Português":
                configuration.setLocale(new Locale("pt")); // 設置為葡萄牙文
                break;
            case "Русский":
                configuration.setLocale(new Locale("ru")); // 設置為俄文
                break;
            case "Español":
                configuration.setLocale(new Locale("es")); // 設置為西班牙文
                break;
            case "عربى":
                configuration.setLocale(new Locale("ar")); // 設置为阿拉伯语
                break;
            case "Polskie":
                configuration.setLocale(new Locale("pl")); // 設置为波兰语
                break;
            case "Magyar":
                configuration.setLocale(new Locale("hu")); // 設置为匈牙利语
                break;
            case "čeština":
                configuration.setLocale(new Locale("cs")); // 設置为捷克语
                break;
            default:
                configuration.setLocale(Locale.getDefault()); // 默認為系統的語言
                break;
        }
        // updateConfiguration pushes the changed locale into this Resources object; strings
        // already loaded elsewhere stay as they were until read again.
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * On API 24 and above the first entry of the locale list is used, older systems read the
     * single locale field. The result is a bare language code, e.g. "en" for English (US), except
     * that Chinese for Taiwan or Hong Kong becomes "zh-TW"; all other Chinese locales stay "zh".
     */
    public static String getCurrentLanguage(Context context){
        Locale locale;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = context.getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        if("zh".equals(language)){
            if(locale.getCountry().equals("TW") || locale.getCountry().equals("HK")){
                language = language + "-TW";
            }
            Logger.log("====" + language);
        }
        return language;
    }

    /**
     * Fetches the account's bound devices for the stored email and replaces the local device table
     * with them. When the response has code 200 and a non-empty list, every stored device is
     * deleted first, so an empty or failed response leaves the local table untouched.
     */
    public static void fetchDeviceList(Context context, PrefsManager prefs) {
        ApiService.getInstance().loadDeviceInfo(prefs.getEmail(), context, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> value) {
                try {
                    DeviceEntity deviceEntity = MyApplication.getGson()
                            .fromJson(value.getValue().toString(), DeviceEntity.class);
                    if (deviceEntity != null) {
                        if (deviceEntity.getCode() == 200) {
                            List<DeviceEntity.ObjBean> objBeans = deviceEntity.getObj();
                            if (objBeans != null && !objBeans.isEmpty()) {
                                DbManager.deleteAllDeviceInfo();
                                for (int i = 0; i < objBeans.size(); i++) {
                                    DeviceEntity.ObjBean objBean = objBeans.get(i);
                                    DeviceInfo deviceInfo = new DeviceInfo();
                                    deviceInfo.setName(objBean.getName());
                                    deviceInfo.setAddress(objBean.getAddress());
                                    deviceInfo.setUid(objBean.getUid());
                                    // Flag 1 marks rows that came from the server, matching the
                                    // flag used for synced body-fat and user records.
                                    deviceInfo.setFlag(1);
                                    deviceInfo.setScaleType(objBean.getScaleType());
                                    deviceInfo.setCreateTime(objBean.getCreateTime());
                                    deviceInfo.setEmail(objBean.getEmail());
                                    deviceInfo.setSsid(objBean.getSsid());
                                    // Serial number and tweId are copied only while
                                    // MyApplication.taskCount equals 1; otherwise they stay unset,
                                    // and hasWifiScaleDevice then cannot use the serial number for
                                    // these rows.
                                    if (MyApplication.taskCount == 1) {
                                        deviceInfo.setSn(objBean.getSn());
                                        deviceInfo.setTweId(objBean.getTweId());
                                    }
                                    DbManager.saveDeviceInfo(deviceInfo);

                                    // Posted inside the loop, so subscribers get this event once
                                    // per saved device, not once per refresh.
                                    EventBus.getDefault().post("EVENT_STRING_GET_DEVICES_SUCCESS");
                                }
                                // The order refresh and the bind-success event come only after all
                                // devices are saved, so listeners see the full new device table.
                                MainInterfaceOrderManager.refreshOrder();

                                EventBus.getDefault().post("EVENT_STRING_BIND_WIFI_SCALE_SUCCESS");
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves one measurement as a new local record with flag 0, then uploads it if the user is
     * logged in. A null measurement or a weight of zero or less returns at once without calling
     * the callback.
     */
    public static void saveBodyFatRecord(BodyMeasurement bm, String email, String supplementTimeStamp, callbackHolder callback){

        if(bm == null)return;
        if(bm.getWeightKg() <= 0)return;

        // Each record gets a fresh random UUID, so saving the same measurement twice creates two
        // rows.
        String uid = UUID.randomUUID().toString();
        // The email parameter is stored as the record's name; recordBodyFatForUser passes the
        // profile uid in this slot instead.
        String uname = email;

        long currentTimeStamp = DateUtils.currentTimeMillis();

        // A non-empty supplementTimeStamp replaces the current time and must match "yyyy-MM-dd
        // HH:mm:ss"; an empty or null string keeps the current time.
        if ((supplementTimeStamp != null) && (supplementTimeStamp.length() != 0)) {
            currentTimeStamp = DateUtils.parseDate(supplementTimeStamp, "yyyy-MM-dd HH:mm:ss").getTime();
        }

        BodyFat bf = new BodyFat(bm,
                currentTimeStamp,
                uid,
                uname,
                bm.getHeartRate(), 0);

        // Flag 0 marks the row as not yet accepted by the server; uploadBodyFatList2 changes it to
        // 1 on a code-200 reply.
        bf.setFlag(0);
        DbManager.saveBodyFat(bf);

        //如果用户已经登录则自动上报数据
        if(PrefsManager.getInstance().isLoggedIn()) {
            List<BodyFat> bodyFatList = new ArrayList<BodyFat>();
            bodyFatList.add(bf);
            uploadBodyFatList2(bodyFatList, MyApplication.getAppContext());
        }

        // The callback runs from this method after the save and the upload request, so it does not
        // wait for the upload's onSuccess handler.
        if(callback != null){
            callback.onComplete();
        }
    }

    /**
     * Converts every server entry first and writes them in one batch; an empty input list skips
     * the database call.
     */
    public static void saveBodyFatList(List<BodyFatEntity.ObjBean.ListBean> entities){
        List<BodyFat> result = new ArrayList<>();
        for(int i = 0 ; i < entities.size() ; i ++){
            BodyFat bodyFatEntity = convertEntityToBodyFat(entities, i);
            result.add(bodyFatEntity);
        }
        if (!result.isEmpty()) {
            DbManager.saveBodyFatList(result);
        }
    }

    /**
     * Thin forwarder to saveBodyFatRecord with the same guards and callback rules.
     */
    public static void recordBodyFat(BodyMeasurement bm, String email, String supplementTimeStamp, callbackHolder callback){
        saveBodyFatRecord(bm, email, supplementTimeStamp, callback);
    }

    /**
     * Context is not used; the record is named with the profile uid from prefs.
     */
    public static void recordBodyFatForUser(Context context, BodyMeasurement bm, PrefsManager prefs, String supplementTimeStamp, callbackHolder callback) {
        saveBodyFatRecord(bm, prefs.getUid(), supplementTimeStamp, callback);
    }

    /**
     * Rewrites the stored users from a login reply: all user rows are deleted, then the main
     * account and its sub-users are saved. If the current profile uid matches the main account or
     * one of the sub-users, that user's details are copied into prefs, so the active profile
     * follows the server's data.
     */
    public static void saveLoginUser(PrefsManager prefs, UserLoginBean loginBean){
        if (loginBean == null) return;
        UserLoginBean.ObjBean loginObj = loginBean.getObj();
        if (loginObj == null) return;
        // Deleting before saving keeps the table holding only the users in this reply; a null bean
        // or a reply without obj returns before this, leaving the old rows.
        DbManager.deleteAllUserInfo();
        UserLoginBean.ObjBean.FatherBean loginFather = loginObj.getFather();
        UserInfo fatherUser = fatherToUserInfo(loginFather);
        // The main account's uid is always stored as the main user id, even when the active
        // profile is a sub-user.
        prefs.setMainUserId(loginFather.getUid());
        if(prefs.getUid().equals(loginFather.getUid())){
            applyUserInfo(prefs, fatherUser);
        }
        DbManager.saveUserInfo(fatherUser);
        List<UserLoginBean.ObjBean.SonBean> objBeans = loginObj.getSon();
        List<UserInfo> sonUsers = sonsToUserInfos(objBeans);
        if(sonUsers != null && !sonUsers.isEmpty()){
            // Stops at the first sub-user whose uid matches, so only one profile is applied to
            // prefs.
            for(int i = 0 ; i < sonUsers.size() ; i ++){
                if(sonUsers.get(i).getUid().equals(prefs.getUid())){
                    applyUserInfo(prefs, sonUsers.get(i));
                    break;
                }
            }
        }
        DbManager.saveUserInfoList(sonUsers);
    }

    /**
     * Same flow as saveBodyFatRecord, but the record name is given directly and the passed prefs
     * and context decide whether and how to upload.
     */
    public static void saveBodyFatForUser(Context context, BodyMeasurement bm, PrefsManager prefs, String supplementTimeStamp, String uname, callbackHolder callback){

        if(bm == null)return;
        if(bm.getWeightKg() <= 0)return;

        String uid = UUID.randomUUID().toString();

        long currentTimeStamp = DateUtils.currentTimeMillis();

        if ((supplementTimeStamp != null) && (supplementTimeStamp.length() != 0)) {
            currentTimeStamp = DateUtils.parseDate(supplementTimeStamp, "yyyy-MM-dd HH:mm:ss").getTime();
        }

        BodyFat bf = new BodyFat(bm,
                currentTimeStamp,
                uid,
                uname,
                bm.getHeartRate(), 0);

        bf.setFlag(0);
        DbManager.saveBodyFat(bf);

        //如果用户已经登录则自动上报数据
        if(prefs.isLoggedIn()) {
            List<BodyFat> bodyFatList = new ArrayList<BodyFat>();
            bodyFatList.add(bf);
            uploadBodyFatList2(bodyFatList, context);
        }

        if(callback != null){
            callback.onComplete();
        }
    }

    /**
     * Builds a measurement from the profile's sex, age and height (the height cast to int) plus
     * the given weight, with scaleName as both scale type and name, and saves it for the current
     * profile. The success events fire only if the save runs, so a weight of zero or less produces
     * none of them.
     */
    public static void uploadNewScaleRecord(Context context, String scaleName, PrefsManager prefs, double ratioWt){
        PPUserModel.b builder = new PPUserModel.b();
        builder.a(UserSexConverter.fromSexCode(prefs.getSex()));
        builder.a(prefs.getAge());
        builder.c((int)prefs.getHeight());

        PPUserModel user = builder.a();
        BodyMeasurement bm = new BodyMeasurement(ratioWt, scaleName, user, scaleName);
        BodyFatDataHelper.recordBodyFatForUser(context, bm, prefs, "", new callbackHolder() {
            @Override
            public void onComplete() {
                // Records in shared preferences that a scale reading was stored, then posts the
                // measurement itself and the refresh and ring-tone events for subscribers.
                SpUtils.put(context, "upScale", true);
                EventBus.getDefault().post(bm);
                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                EventBus.getDefault().post("EVENT_STRING_START_RING_TONE");
            }
        });
    }

    /**
     * True when at least one stored device name is in the basic-scales set; no devices gives
     * false.
     */
    public static boolean hasBasicScaleDevice() {
        List<DeviceInfo> deviceInfoList = DbManager.loadAllDeviceInfo();
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            int num = 0;
            for (int i = 0; i < deviceInfoList.size(); i++) {
                Logger.debug("deviceInfoList = " + deviceInfoList.get(i).toString());
                String deviceStr = deviceInfoList.get(i).getName();
                if (ReferenceRanges.basicScales.contains(deviceStr)) {
                    num++;
                }
            }
            if(num > 0){
                return true;
            }
        }
        return false;
    }

    /**
     * indexOf of zero or more means the name is present in registeredScales; the first match
     * returns true.
     */
    public static boolean hasRegisteredScale(){
        List<DeviceInfo> bindDevices = DbManager.loadAllDeviceInfo();
        if (bindDevices != null && bindDevices.size() > 0) {
            for (int i = 0; i < bindDevices.size(); i++) {
                DeviceInfo deviceInfo = bindDevices.get(i);
                if (ReferenceRanges.registeredScales.indexOf(deviceInfo.getName()) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the shared fallback that hasWifiScaleDevice returns when the device table shows no
     * Wi-Fi scale.
     */
    public static void setWifiFlag(boolean flag){
        wifiFlag = flag;
    }

    /**
     * Stores a result bean as its own record: the measurement weight is 0, the record name is
     * byScaleName, and the timestamp comes from the bean, not the clock. Unlike saveBodyFatRecord
     * there is no weight check, because the weight is fixed at zero.
     */
    public static void saveSoofacyeResult(Context context, String byScaleType, PrefsManager prefs, SoofacyeResultBean soofacyeResultBean, String byScaleName) {
        int ratioWt = soofacyeResultBean.getiResult();
        PPUserModel.b builder = new PPUserModel.b();
        builder.a(UserSexConverter.fromSexCode(prefs.getSex()));
        builder.a(prefs.getAge());
        builder.c((int)prefs.getHeight());

        PPUserModel user = builder.a();
        BodyMeasurement bm = new BodyMeasurement(0d, byScaleType, user, byScaleType);

        String uid = UUID.randomUUID().toString();
        String uname = byScaleName;

        long currentTimeStamp = soofacyeResultBean.getTimeStamp();

        // The bean's integer result goes in the slot where the other save methods pass heart rate,
        // followed by 0 and an extra argument 1.
        BodyFat bf = new BodyFat(bm,
                currentTimeStamp,
                uid,
                uname,
                ratioWt, 0, 1);

        bf.setFlag(0);
        DbManager.saveBodyFat(bf);

        //如果用户已经登录则自动上报数据
        if(prefs.isLoggedIn()) {
            List<BodyFat> bodyFatList = new ArrayList<BodyFat>();
            bodyFatList.add(bf);
            uploadBodyFatList2(bodyFatList, context);
        }
    }

    /**
     * Height is stored in centimetres and divided by 100 before the BMI call, e.g. 175 becomes
     * 1.75; the result is then passed through roundDouble. calcBmiRounded runs the same
     * expression.
     */
    public static double calcBmi(BodyFat bodyFat){
        return  UnitConverter.roundDouble(UnitConverter.calcBmi(bodyFat.getWeightKg(), bodyFat.getHeight()/100.0));
    }

    public static double calcBmiRounded(BodyFat bodyFat){
        return  UnitConverter.roundDouble(UnitConverter.calcBmi(bodyFat.getWeightKg(), bodyFat.getHeight()/100.0));
    }

    /**
     * Rebuilds a measurement from a stored record so it can be shown or reused; several fields are
     * renamed on the way, e.g. fat becomes body-fat rate, metabolize becomes BMR, nofatWeightKg
     * becomes lose-fat weight and standardWeightKg becomes body standard.
     */
    public static BodyMeasurement convertBodyFatToScale(BodyFat bodyFat, PPUserModel pPUserModel) {
        BodyMeasurement bm = new BodyMeasurement(
                bodyFat.getWeightKg(),
                bodyFat.getScaleType(),
                pPUserModel,
                bodyFat.getScaleName());
        bm.setWeightKg(bodyFat.getWeightKg());
        bm.setAge(bodyFat.getAge());
        bm.setBodyAge(bodyFat.getBodyAge());
        bm.setBodyType(bodyFat.getBodyType());
        bm.setBodyScore(bodyFat.getBodyScore());
        bm.setBoneKg(bodyFat.getBoneKg());

        bm.setBmi(bodyFat.getBmi());
        bm.setBodyFatRate(bodyFat.getFat());
        bm.setHeightCm(bodyFat.getHeight());
        bm.setImpedance(bodyFat.getImpedance());
        bm.setProteinPercentage(bodyFat.getProtein());
        bm.setSex(UserSexConverter.fromSexCode(bodyFat.getSex()));
        bm.setBmr(bodyFat.getMetabolize());
        bm.setMuscleKg(bodyFat.getMuscleKg());
        // Visceral fat is cast to int, which drops the fraction: 9.8 becomes 9.
        bm.setVfal((int)bodyFat.getVisceralfat());
        bm.setWaterPercentage(bodyFat.getWatercontent());
        bm.setLoseFatWeightKg(bodyFat.getNofatWeightKg());
        bm.setBodyStandard(bodyFat.getStandardWeightKg());
        bm.setHeartRate(bodyFat.getHeartRate());
        return bm;
    }

    /**
     * Sends the whole list as one JSON array; when the server replies with code 200, every record
     * in the same list gets flag 1 and is updated in the database. The records passed in are
     * changed in place, so callers holding them see the new flag. A null list or context is only
     * logged.
     */
    public static void uploadBodyFatList2(List<BodyFat> dbBodyFatList, Context context){
        if(dbBodyFatList == null || context == null){
            Logger.info("uploadBodyFatList(): bodyFatList == null || context == null");
        }else{
            try {
                final String bodyFatUploadListStr = MyApplication.getGson().toJson(dbBodyFatList);
                if (bodyFatUploadListStr == null) {
                    Logger.info("uploadBodyFatList(): json == null");
                    return;
                }else{
                    Logger.info("uploadBodyFatList(): json == " + bodyFatUploadListStr);
                    ApiService.getInstance().uploadUserWeightJson(bodyFatUploadListStr, context, new TextResponseParser() {
                        @Override
                        public void onError(AsyncResult<String> response) {
                            // On error nothing is changed, so the records keep flag 0.
                            super.onError(response);
                            Logger.info("****response-->" + response.getError().getMessage());
                        }

                        @Override
                        public void onSuccess(AsyncResult<String> response) {
                            try {
                                ComMsgCode comMsgCode = MyApplication.getGson().fromJson(response.getValue().toString(), ComMsgCode.class);
                                Logger.info("****comMsgCode-->" + comMsgCode);
                                if (comMsgCode != null ) {
                                    // Any code other than 200, or a reply that fails to parse,
                                    // leaves the flags as they were.
                                    if (comMsgCode.getCode() == 200) {
                                        for(BodyFat bodyFat : dbBodyFatList){
                                            bodyFat.setFlag(1);
                                            DbManager.updateBodyFat(bodyFat);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts one server entry at index i into a record marked with flag 1, since it already
     * exists on the server.
     */
    @NotNull
    public static BodyFat convertEntityToBodyFat(List<BodyFatEntity.ObjBean.ListBean> list, int i){
        BodyFatEntity.ObjBean.ListBean lb = list.get(i);
        BodyFat bodyFat = new BodyFat();
        bodyFat.setAge(lb.getAge());
        bodyFat.setBodyAge(lb.getBodyAge());
        bodyFat.setBodyType(lb.getBodyType());
        bodyFat.setBodyScore(lb.getBodyScore());

        bodyFat.setBoneKg(lb.getBoneKg());
        bodyFat.setBmi(lb.getBmi());

        bodyFat.setFat(lb.getFat());

        bodyFat.setFlag(1);

        bodyFat.setHeight(lb.getHeight());
        bodyFat.setImpedance(lb.getImpedance());
        bodyFat.setObsLevel(lb.getObsLevel());
        bodyFat.setProtein(lb.getProtein());

        bodyFat.setSex(lb.getSex());
        // The text timestamp is used when it is non-blank and parses as a long; text such as "abc"
        // or whitespace only falls back to the entry's create time.
        if(!TextUtils.isEmpty(lb.getTimeStamp().trim())){
            try {
                bodyFat.setTimeStamp(Long.parseLong(lb.getTimeStamp()));
            } catch (NumberFormatException e) {
                bodyFat.setTimeStamp(lb.getCreateTime());
                e.printStackTrace();
            }
        }else{
            bodyFat.setTimeStamp(lb.getCreateTime());
        }

        bodyFat.setUid(lb.getUid());

        // Metabolize is cast to int, so a value such as 1450.7 is stored as 1450.
        bodyFat.setMetabolize(((int)lb.getMetabolize()));
        bodyFat.setMuscleKg(lb.getMuscleKg());
        bodyFat.setVisceralfat(lb.getVisceralfat());
        bodyFat.setWatercontent(lb.getWatercontent());
        bodyFat.setNofatWeightKg(lb.getNofatWeightKg());
        bodyFat.setSubFat(lb.getSubFat());


        bodyFat.setStandardWeightKg(lb.getStandardWeightKg());
        bodyFat.setWeightKg(lb.getWeightKg());

        bodyFat.setScaleType(lb.getScaleType());
        // The scale name is filled from the entry's scale type, so both fields hold the same
        // value.
        bodyFat.setScaleName(lb.getScaleType());
        bodyFat.setInfoId(lb.getInfoId());

        bodyFat.setStandTime(lb.getStandTime());
        bodyFat.setDataType(lb.getDataType());
        bodyFat.setHeartRate(lb.getHeartRate());

        return bodyFat;
    } // 静态方法转换

    /**
     * Builds a plain-text report of the current profile's latest record and hands it to the system
     * send action. Nothing is shared when no record exists; the body-composition lines are added
     * only when body fat is above zero.
     */
    public static void shareBodyFatReport(Activity mActivity, PrefsManager prefsManager){
        BodyFat bodyFat = DbManager.getLatestBodyFatForShare(mActivity.getBaseContext(), prefsManager.getUid());
        if(bodyFat == null)return;

        // The record's scale name, or its type when the name is empty, decides the weight
        // precision in formatWeightForScale below.
        String bodyFatScaleName = bodyFat.getScaleName();
        if(TextUtils.isEmpty(bodyFatScaleName)){
            bodyFatScaleName = bodyFat.getScaleType();
        }

        StringBuffer buffer = new StringBuffer();
        String name = mActivity.getString(R.string.export_name) + prefsManager.getUsername() + "\n";
        buffer.append(name);
        String time= DateFormatter.formatDateTime(bodyFat.getTimeStamp(),mActivity);
        buffer.append(mActivity.getString(R.string.export_time)+time+"\n");
        buffer.append(mActivity.getString(R.string.export_weight) + formatWeightForScale(prefsManager, bodyFat.getWeightKg(), bodyFatScaleName));
        buffer.append("  " + BodyIndexUtil.getWeightLevel(mActivity, bodyFat.getSex(), (float)bodyFat.getHeight(), bodyFat.getWeightKg()) + "\n");

        // The heart-rate line appears only for a positive rate; zero means none was measured.
        if(bodyFat.getHeartRate() > 0){
            buffer.append(mActivity.getString(R.string.heart_name) + ":" + bodyFat.getHeartRate() + mActivity.getString(R.string.heart_unit) +
                    "  " + BodyIndexUtil.getHeartLevelName(mActivity, bodyFat.getHeartRate()) + "\n");
        }

        buffer.append(mActivity.getString(R.string.export_bmi) + UnitConverter.formatDecimal(bodyFat.getBmi()) + "  " + BodyIndexUtil.getBmiDescription(mActivity, bodyFat.getBmi()));

        if(bodyFat.getFat() > 0){
            buffer.append("\n");
            buffer.append(mActivity.getString(R.string.export_body_Fat) + UnitConverter.formatDecimal(bodyFat.getFat()) + "%   " +
                    BodyIndexUtil.getAgeAdjustedLevel(mActivity, bodyFat.getSex(),
                            bodyFat.getAge(),
                            bodyFat.getFat()) + "\n");

            buffer.append(mActivity.getString(R.string.export_muscle_mass) + formatWeightWithUnit(prefsManager, bodyFat.getMuscleKg()) + "  " +
                    BodyIndexUtil.getHeightWeightLevel(mActivity, bodyFat.getSex(), bodyFat.getHeight(),
                            bodyFat.getMuscleKg()) + "\n");
            buffer.append(mActivity.getString(R.string.export_body_Water) + UnitConverter.formatDecimal(bodyFat.getWatercontent()) + "%   " +
                    BodyIndexUtil.getLevelBySex(mActivity, bodyFat.getSex(), bodyFat.getWatercontent()) + "\n");
            buffer.append(mActivity.getString(R.string.export_visceral_fat) + UnitConverter.formatDecimal(bodyFat.getVisceralfat()) + "  " +
                    BodyIndexUtil.getWaistLevel(mActivity, bodyFat.getVisceralfat()) + "\n");

            buffer.append(mActivity.getString(R.string.export_bone) + formatWeightWithUnit(prefsManager, bodyFat.getBoneKg()) + "  " +
                    BodyIndexUtil.getMuscleLevel(mActivity, bodyFat.getSex(),
                            bodyFat.getWeightKg(),
                            bodyFat.getBoneKg()) + "\n");
            buffer.append(mActivity.getString(R.string.export_bmr) + UnitConverter.formatDecimal(bodyFat.getMetabolize()) + "  " +
                    BodyIndexUtil.getBodyIndexLevel(mActivity, bodyFat.getSex(),
                            bodyFat.getAge(),
                            bodyFat.getWeightKg(),
                            bodyFat.getMetabolize()));

            // Scale types outside basicScales get the extended block of protein, standard weight,
            // lean body, body type, subcutaneous fat and obesity level; basic scales show only
            // body age.
            if(bodyFat != null && !ReferenceRanges.basicScales.contains(bodyFat.getScaleType())){
                if(bodyFat != null && !TextUtils.isEmpty(bodyFat.getScaleType())){
                    ReferenceRanges.registeredScales.indexOf(bodyFat.getScaleType());
                }
                buffer.append("\n");
                buffer.append(mActivity.getString(R.string.export_protein_mass) +
                        UnitConverter.formatDecimal(bodyFat.getProtein()) + "  " +
                        BodyIndexUtil.getLowRangeLevel(mActivity, bodyFat.getProtein()) + "\n");

                buffer.append(mActivity.getString(R.string.export_standardWeight) +
                        formatWeightWithUnit(prefsManager, bodyFat.getStandardWeightKg()) + "\n");
                // Lean body weight is worked out here rather than read from the record: weight ×
                // (1 − fat/100), e.g. 70 kg at 20% gives 56 kg.
                buffer.append(mActivity.getString(R.string.export_leanBody) +
                        formatWeightWithUnit(prefsManager, bodyFat.getWeightKg() * (1.0 - bodyFat.getFat()/100.0)) + "\n");
                buffer.append(mActivity.getString(R.string.export_bodyType) +
                        BodyIndexUtil.getBodyTypeName(mActivity, bodyFat.getBodyType()));
                buffer.append("\n");
                // The subcutaneous figure is derived as two thirds of body fat, e.g. 30% becomes
                // 20%, not taken from the stored subFat field.
                double subFat = bodyFat.getFat() * 2.0 / 3.0;
                buffer.append(mActivity.getString(R.string.export_subFat) + UnitConverter.formatDecimal(subFat) + "%   " +
                        BodyIndexUtil.getBodyScoreLevel(mActivity, bodyFat.getSex(), subFat) + "\n");
                // The obesity-level line prints the BMI value with a BMI category, not the
                // record's obsLevel field.
                buffer.append(mActivity.getString(R.string.export_obsLevel) + UnitConverter.formatDecimal(bodyFat.getBmi()) + "  " +
                        BodyIndexUtil.getBmiCategory(mActivity, bodyFat.getBmi())+ "\n");
            }else{
                if(bodyFat != null && bodyFat.getBodyAge() > 0){
                    buffer.append("\n");
                    buffer.append(mActivity.getString(R.string.export_bodyAge) + bodyFat.getBodyAge() + mActivity.getString(R.string.yearsOld));
                }
            }
        }

        // The send intent is started directly, without a chooser, using the activity that made the
        // report.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, buffer.toString());
        intent.setType("text/plain");
        mActivity.startActivity(intent);
    }

    /**
     * Shares an image URI through a chooser with an empty title. On API 24 and above, read
     * permission is granted on the URI and the intent carries the read flag, so the receiving app
     * can open it.
     */
    public static void shareImage(Context context, Uri uri){
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setType("image/*");

        Intent chooser = Intent.createChooser(intent, "");

        // The chooser is started only if some activity handles the base intent; otherwise the call
        // does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }
    }

    /**
     * Only the exact code "zh" shows the phone dialog; "zh-TW" from getCurrentLanguage and every
     * other language post the email-service event instead.
     */
    public static void callServicePhone(Context context) {
        if(getCurrentLanguage(context).equals("zh")){
            String noCard = context.getResources().getString(R.string.call_service_phone_promt) + "4000000000 ?";
            String noText = context.getResources().getString(R.string.family_cancel);
            String yesText = context.getResources().getString(R.string.confirm);
            DialogUtil.createConfirmDialog(context, noCard,
                    noText, new OnFirstButtonListener() {
                        @Override
                        public void onClick(String text) {

                        }
                    },
                    yesText, new OnSecondButtonListener() {
                        @Override
                        public void onClick(String text) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:4000000000");
                            intent.setData(data);
                            // The dial intent is started from the application context, which is
                            // not an activity, so NEW_TASK is needed for the start to work.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                        }
                    }).show();
        }else{
            EventBus.getDefault().post("EVENTBUS_MSG_WIFI_EMAIL_SERVICE");
        }
    }

    /**
     * Keeps list1's order and repeats: ["a","b","a"] with ["a"] gives ["a","a"]. Returns null, not
     * an empty list, when list1 is null or empty or nothing matches; list2 must be non-null
     * whenever list1 has items.
     */
    public static List<String> intersectStrings(List<String> list1, List<String> list2) {
        List<String> result = new ArrayList<>();

        if (list1 != null && !list1.isEmpty()) {
            for (int i = 0; i < list1.size(); i++) {
                String str = list1.get(i);

                for (int j = 0; j < list2.size(); j++) {
                    if (str.equals(list2.get(j))) {
                        result.add(str);
                        break;
                    }
                }
            }
        }

        return result.size() > 0 ? result : null;
    }

    /**
     * Returns null rather than an empty list for null or empty input, which callers such as
     * saveLoginUser test for before looping.
     */
    public static List<UserInfo> sonsToUserInfos(List<UserLoginBean.ObjBean.SonBean> sonBeans) {
        List<UserInfo> users = new ArrayList<>();
        if (sonBeans == null || sonBeans.isEmpty()) return null;
        for (int i = 0; i < sonBeans.size(); i++) {
            UserInfo user = new UserInfo();
            UserLoginBean.ObjBean.SonBean sonBean = sonBeans.get(i);
            user.setUid(sonBean.getUid());
            user.setEmail(sonBean.getEmail());
            user.setUserName(sonBean.getUserName());
            user.setSex(sonBean.getSex());
            user.setHeightCm(sonBean.getHeightCm());
            user.setTargetWeightKg(sonBean.getTargetWeightKg());
            user.setAge(sonBean.getAge());
            user.setCreateTime(sonBean.getCreateTime());
            // The birthday field is filled from the bean's create-time-stamp value, as
            // fatherToUserInfo also does.
            user.setBirthdayTimeStampMs(sonBean.getCreateTimeStampMs());
            user.setUserHeadImage(sonBean.getHeadImage());
            user.setUserType(sonBean.getUserType());

            // Flag 1 marks users that came from the server.
            user.setFlag(1);
            users.add(user);
        }
        return users;
    }

    /**
     * Copies one user into the active profile in prefs; null does nothing. The birthday is stored
     * as decimal text of the millisecond value.
     */
    public static void applyUserInfo(PrefsManager prefs, UserInfo userInfo){
        if(userInfo == null)return;

        prefs.setUid(userInfo.getUid());
        prefs.setUserType(userInfo.getUserType());
        prefs.setUsername(userInfo.getUserName());
        prefs.setAge(userInfo.getAge());
        prefs.setHeight((float)userInfo.getHeightCm());
        prefs.setBirthTimestamp(userInfo.getBirthdayTimeStampMs() + "");
        prefs.setEmail(userInfo.getEmail());
        prefs.setSexValue(userInfo.getSex());
        prefs.setImgUrl(userInfo.getUserHeadImage());
        prefs.setUsername(userInfo.getUserName());
        prefs.setUserType(userInfo.getUserType());
        prefs.setTargetWeightValue(userInfo.getTargetWeightKg());
    }

    /**
     * Same field mapping as sonsToUserInfos for the main account, marked with flag 1.
     */
    public static UserInfo fatherToUserInfo(UserLoginBean.ObjBean.FatherBean fatherBean){
        UserInfo fatherUser = new UserInfo();
        fatherUser.setUid(fatherBean.getUid());
        fatherUser.setEmail(fatherBean.getEmail());
        fatherUser.setUserName(fatherBean.getUserName());
        fatherUser.setSex(fatherBean.getSex());
        fatherUser.setHeightCm(fatherBean.getHeightCm());
        fatherUser.setTargetWeightKg(fatherBean.getTargetWeightKg());
        fatherUser.setAge(fatherBean.getAge());
        fatherUser.setCreateTime(fatherBean.getCreateTime());
        fatherUser.setBirthdayTimeStampMs(fatherBean.getCreateTimeStampMs());
        fatherUser.setUserHeadImage(fatherBean.getHeadImage());
        fatherUser.setUserType(fatherBean.getUserType());

        fatherUser.setFlag(1);
        return fatherUser;
    }

    /**
     * Logs in again with the stored email and password only when DbManager.hasUnflaggedUserInfo()
     * is false. On code 200 the reply first rewrites the stored users and profile through
     * applyLoginBean, and only then is the logged-in state set.
     */
    public static void fetchLoginInfo(Context context, PrefsManager prefs){

        if(!DbManager.hasUnflaggedUserInfo()){

            ApiService.getInstance().userEmailLogin(prefs.getEmail(), prefs.getPassword(), context, new TextResponseParser() {
                @Override
                public void onSuccess(AsyncResult<String> value) {
                    UserLoginBean bean = JsonUtils.fromJson(value.getValue(), UserLoginBean.class);
                    if (bean.getCode() == 200) {
                        applyLoginBean(prefs, bean);
                        prefs.setLoggedIn(true);
                    }
                }
            });

        }

    }

}
