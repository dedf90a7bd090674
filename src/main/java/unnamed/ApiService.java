/*
 * Wraps each backend endpoint in one method that builds the URL with ApiPaths.buildUrl, copies the
 * caller's values into a string map of form fields and starts an asynchronous OkGo POST whose
 * reply goes to the caller's TextResponseParser. Most of these calls also tag the request with the
 * given Context and set a per-endpoint cache key with CacheMode.DEFAULT. The two Fitbit methods
 * post straight to the Fitbit host with a bearer token kept in SpUtils and only log the reply.
 * sendTestRequest bypasses OkGo and uses the application's OkHttpClient. The two websocket methods
 * drive the shared PPWebsocketManager. Callers reach all of this through the lazily created
 * instance from getInstance, which keeps no other state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.example.ppwebsocketmanager.PPWebsocketManager;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.entity.DeviceInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiService {

    /**
     * Holds the shared object once getInstance has run and is null before that; being public and
     * non-final, other code can also read or replace it directly.
     */
    public static ApiService instance;


    /**
     * Creates the object on the first call and returns that same object on every later call, as
     * long as nothing has reassigned the field.
     */
    public static ApiService getInstance() {
        if (null == instance) {
            instance = new ApiService();
        }
        return instance;
    }


    /**
     * post 封装
     *
     * @param params
     * @param httpHandler
     */
    public void postMap(Map<String, String> params, TextResponseParser httpHandler) {
        // Posts the caller's map as form fields, unchanged, to the getUserDataByUidPath endpoint,
        // with no tag and no cache key; the reply goes only to httpHandler.
        String urls = ApiPaths.buildUrl(ApiPaths.getUserDataByUidPath);
        PostRequest postRequest = OkGo.post(urls);
        postRequest.params(params).execute(httpHandler);
    }


    /**
     * Builds exactly the same request as postMap: same endpoint, same fields, no tag and no cache
     * key.
     */
    public void postMapParams(Map<String, String> params, TextResponseParser httpHandler) {
        String urls = ApiPaths.buildUrl(ApiPaths.getUserDataByUidPath);
        PostRequest postRequest = OkGo.post(urls);
        postRequest.params(params).execute(httpHandler);
    }

    /**
     * 用户本邮箱登录
     *
     * @param email    登录主邮箱
     * @param password 对应的密码
     */
    public void userEmailLogin(String email, String password, Context context, TextResponseParser httpHandler) {
        // Sends the email and password as plain form fields; the call returns at once and the
        // login result arrives later through httpHandler.
        String loginByEmailUrl = ApiPaths.buildUrl(ApiPaths.loginPath);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        PostRequest<String> postRequest = OkGo.post(loginByEmailUrl);
        // Tagging with the context links the request to that screen's tag, and the fixed cache key
        // gives every email login the same cache slot.
        PostRequest<String> request = postRequest.tag(context).cacheKey("userEmailLoginKey").cacheMode(CacheMode.DEFAULT).params(params);
        request.execute(httpHandler);
    }

    /**
     * 第三方注册并登录api
     *
     * @param context     上下文
     * @param params      接口参数
     * @param httpHandler 回调
     */
    public void user3rdRegisterLogin(Context context, Map<String, String> params, TextResponseParser httpHandler) {
        // The caller's map is posted exactly as given, so this method decides nothing about which
        // fields are present; that is up to the caller.
        String thirdRegisterUserUrl = ApiPaths.buildUrl(ApiPaths.thirdRegisterUserPath);
        PostRequest<String> postRequest = OkGo.post(thirdRegisterUserUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("user3rdRegisterLoginKey").cacheMode(CacheMode.DEFAULT);
        request.params(params);
        request.execute(httpHandler);
    }

    /**
     * 第三方登录
     *
     * @param openId      第三方授权后的唯一ID
     * @param thirdType   第三方授权的类型
     * @param context     上下文
     * @param httpHandler 回调
     */
    public void thirdPartyLogin(String openId, int thirdType, Context context, TextResponseParser httpHandler) {
        String loginThirdUrl = ApiPaths.buildUrl(ApiPaths.thirdPartyLoginPath);
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        // The numeric type is sent as its decimal text, for example thirdType 2 becomes the field
        // value "2".
        params.put("thirdType", String.valueOf(thirdType));
        PostRequest<String> postRequest = OkGo.post(loginThirdUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("thirdPartyLoginKey").cacheMode(CacheMode.DEFAULT);
        request.params(params);
        request.execute(httpHandler);
    }

    /**
     * 获取主账户信息列表
     */
    public void getHomeData(String uid, String userType, Context context, TextResponseParser httpHandler) {
        // Both uid and userType are sent as given, and every home-data call shares the
        // "homeDataKey" cache slot.
        String homeUrl = ApiPaths.buildUrl(ApiPaths.getUserInfoPath);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("userType", userType);
        PostRequest<String> postRequest = OkGo.post(homeUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("homeDataKey").cacheMode(CacheMode.DEFAULT);
        request.params(params);
        request.execute(httpHandler);
    }

    /**
     * 添加子用户
     *
     * @param uid              app的唯一ID
     * @param email            邮箱账号
     * @param height           身高
     * @param sex              性别
     * @param name             用户名称（这里是昵称）
     * @param age              年龄
     * @param targetWeightKg   目标体重
     * @param context          上下文
     * @param imageUrl         用户图像
     * @param httpHandler      handler
     */
    public void addUserSon(String uid, String email, String height, String sex, String name, String age, String targetWeightKg, String imageUrl, Context context, TextResponseParser httpHandler) {
        // Every profile value is already a string and goes into the map unchanged, with no parsing
        // or range checks, so units and formats are whatever the caller passes.
        String addUrl = ApiPaths.buildUrl(ApiPaths.createSubAccountPath);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("email", email);
        params.put("height", height);
        params.put("sex", sex);
        params.put("name", name);
        params.put("age", age);
        params.put("targetWeightKg", targetWeightKg);
        params.put("imageUrl", imageUrl);
        PostRequest<String> postRequest = OkGo.post(addUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("addUserSonKey").cacheMode(CacheMode.DEFAULT);
        request.params(params);
        request.execute(httpHandler);
    }


    /**
     * 删除某一个主用户
     *
     * @param uid          uid
     * @param httpHandler  handler
     */
    public void deletePrimaryUser(String uid, TextResponseParser httpHandler) {
        // Posts only the uid to the deleteSubAccountPath endpoint. There is no context tag here,
        // so the request is not grouped under any screen's tag.
        String deleteUserJsonUrl = ApiPaths.buildUrl(ApiPaths.deleteSubAccountPath);
        PostRequest request = OkGo.post(deleteUserJsonUrl);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        request.cacheKey("deletePrimaryUser")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(httpHandler);
    }

    /**
     * 添加主用户
     */
    public void addMainUser(String userinfoJson, Context context, TextResponseParser httpHandler) {
        // The whole user record travels as one pre-serialized JSON string in the "userinfoJson"
        // field; the caller must build that JSON.
        String addMainUserUrl = ApiPaths.buildUrl(ApiPaths.uploadUserInfoPath);
        Map<String, String> params = new HashMap<>();
        params.put("userinfoJson", userinfoJson);
        PostRequest<String> postRequest = OkGo.post(addMainUserUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("addMainUserKey").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 编辑用户信息（修改主、子用户信息）
     *
     * @param userId         用户ID
     * @param userName       用户昵称
     * @param sex            性别
     * @param heightCm       身高
     * @param targetWeightKg 目标体重
     * @param age            年龄
     * @param headImage      image
     * @param userType       用户类型
     * @param context        上下文
     * @param httpHandler    handler
     */
    public void editUserInfo(String userId, String userName, String sex, String heightCm, String targetWeightKg, String age, String headImage, String userType, Context context, TextResponseParser httpHandler) {
        // The userId argument is sent under the field name "uid", while the other values keep
        // their own names; the same call edits both main and sub users, told apart by userType.
        String editUserInfoUrl = ApiPaths.buildUrl(ApiPaths.editUserPath);
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("userName", userName);
        params.put("sex", sex);
        params.put("heightCm", heightCm);
        params.put("targetWeightKg", targetWeightKg);
        params.put("age", age);
        params.put("headImage", headImage);
        params.put("userType", userType);
        PostRequest<String> postRequest = OkGo.post(editUserInfoUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("editUserInfoKey").cacheMode(CacheMode.DEFAULT);
        request.params(params);
        request.execute(httpHandler);
    }

    /**
     * 根据指定uid查询用户信息
     *
     * @param userId      用户ID
     * @param httpHandler handler
     */
    public void queryUserByUid(String userId, TextResponseParser httpHandler) {
        String queryUserByIdUrl = ApiPaths.buildUrl(ApiPaths.getUserDataByUidPath);
        // The request is tagged with the userId string rather than with a Context, and it sets no
        // cache key; the single "uid" field is added straight through params(key, value).
        PostRequest postRequest = (PostRequest) OkGo.post(queryUserByIdUrl).tag(userId);
        postRequest.params("uid", userId).execute(httpHandler);
    }

    /**
     * 删除人体成分记录
     *
     * @param infoIds     ids，多个以逗号分隔
     * @param context     Activity引用
     * @param httpHandler handler
     */
    public void deleteOneBodyFat(String infoIds, Context context, TextResponseParser httpHandler) {
        // infoIds is passed through as one string, for example "12,15,19" to delete three records
        // in one request.
        String deleteBodyFatUrl = ApiPaths.buildUrl(ApiPaths.delWeightPath);
        PostRequest request = OkGo.post(deleteBodyFatUrl);
        Map<String, String> params = new HashMap<>();
        params.put("infoIds", infoIds);
        request.tag(context)
                .cacheKey("deleteOneBodyFatKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(httpHandler);
    }

    /**
     * 发送邮箱验证码
     *
     * @param email       邮箱地址
     * @param msgCode     验证码
     * @param langue      发送的语言
     * @param context     上下文
     * @param httpHandler handler
     */
    public void sendVerificationCode(String email, String msgCode, String langue, Context context, TextResponseParser httpHandler) {
        // The verification code is produced by the caller and sent along with the address and
        // language, so the server receives the code it should mail out.
        String verificationCodeUrl = ApiPaths.buildUrl(ApiPaths.sendEmailPath);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("msgCode", msgCode);
        params.put("langue", langue);
        PostRequest<String> postRequest = OkGo.post(verificationCodeUrl);
        PostRequest<String> request = postRequest.tag(context).params(params).cacheKey("verificationCodeKey").cacheMode(CacheMode.DEFAULT);
        request.execute(httpHandler);
    }

    /**
     * 通过邮箱注册用户
     *
     * @param uid         用户ID
     * @param email       邮箱账号
     * @param password    密码
     * @param emailCode   邮箱验证码
     * @param context     上下文
     * @param httpHandler handler
     */
    public void addRegisterUser(String uid, String email, String password, String emailCode, Context context, TextResponseParser httpHandler) {
        // All four values go in one POST; emailCode must be the code that was sent to the same
        // email earlier.
        String addUserUrl = ApiPaths.buildUrl(ApiPaths.registerUserPath);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("email", email);
        params.put("password", password);
        params.put("emailCode", emailCode);
        PostRequest<String> postRequest = OkGo.post(addUserUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("addRegisterUser").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 获取指定用户的所有历史记录
     *
     * @param uid         用户ID
     * @param context     上下文
     * @param httpHandler handler
     */
    public void getWeightAllHistory(String uid, Context context, TextResponseParser httpHandler) {
        String allHistoryUrl = ApiPaths.buildUrl(ApiPaths.getSomatometryRecordPath);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // With pageNo 0 and pageSize 9999999, a single page is meant to return the user's whole
        // history in one reply.
        params.put("pageNo", String.valueOf(0));
        params.put("pageSize", String.valueOf(9999999));
        // A fixed version field goes with every history request, both here and in the paged
        // variant.
        params.put("version", "1.2.0");
        PostRequest<String> postRequest = OkGo.post(allHistoryUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("weightAllHistoryData").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 分页获取指定用户的历史记录
     *
     * @param uid         用户ID
     * @param context     上下文
     * @param pageNo      页
     * @param pageSize    每页大小
     * @param httpHandler handler
     */
    public void getWeightAllHistoryPaged(String uid, Context context, int pageNo, int pageSize, TextResponseParser httpHandler) {
        String allHistoryUrl = ApiPaths.buildUrl(ApiPaths.getSomatometryRecordPath);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("version", "1.2.0");
        PostRequest<String> postRequest = OkGo.post(allHistoryUrl);
        // This shares the "weightAllHistoryData" cache key with getWeightAllHistory, so paged and
        // full-history requests use the same cache slot.
        PostRequest<String> request = postRequest.tag(context).cacheKey("weightAllHistoryData").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 上传用户体重或体脂信息
     *
     * @param weightJson  json格式的体重信息
     * @param context     上下文对象
     * @param httpHandler handler
     */
    public void uploadUserWeightJson(String weightJson, Context context, TextResponseParser httpHandler) {
        // The measurement is already JSON built by the caller; this method only wraps it in the
        // "weightJson" field.
        String weightUrl = ApiPaths.buildUrl(ApiPaths.uploadWeightPath);
        Map<String, String> params = new HashMap<>();
        //json格式的体重数据
        params.put("weightJson", weightJson);

        PostRequest<String> postRequest = OkGo.post(weightUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("uploadUserWeightJsonKey").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 上传饮用量json数据
     *
     * @param drinkJson   json格式信息
     * @param httpHandler handler
     */
    public void uploadDrinkJson(String drinkJson, TextResponseParser httpHandler) {
        // No tag, cache key or cache mode is set, so this upload is not linked to any screen.
        String uploadDrinkUrl = ApiPaths.buildUrl(ApiPaths.uploadDrinkPath);
        PostRequest postRequest = OkGo.post(uploadDrinkUrl);
        postRequest.params("drinkJson", drinkJson).execute(httpHandler);
    }

    /**
     * 上传json格式数据
     *
     * @param params      json格式数据
     * @param httpHandler handler
     */
    public void uploadSecondaryData(String params, TextResponseParser httpHandler) {
        // Sends the JSON under the generic field name "data" to the girth target endpoint;
        // uploadBodyData uses the same field name for a different endpoint.
        String uploadSecondaryUrl = ApiPaths.buildUrl(ApiPaths.girthTargetSavePath);
        PostRequest postRequest = OkGo.post(uploadSecondaryUrl);
        postRequest.params("data", params).execute(httpHandler);
    }

    /**
     * 上传json格式数据
     *
     * @param params      json格式数据
     * @param httpHandler handler
     */
    public void uploadBodyData(String params, TextResponseParser httpHandler) {
        // Same shape as uploadSecondaryData, but sent to the girth upload endpoint.
        String uploadBodyUrl = ApiPaths.buildUrl(ApiPaths.girthUploadPath);
        PostRequest postRequest = OkGo.post(uploadBodyUrl);
        postRequest.params("data", params).execute(httpHandler);
    }

    /**
     * 删除数据
     *
     * @param infoIds     单个id或以逗号分隔的多个id
     * @param httpHandler handler
     */
    public void deleteBodyFatInfos(String infoIds, TextResponseParser httpHandler) {
        // Deletes girth records by id list at girthDeletePath, which differs from the
        // delWeightPath endpoint that deleteOneBodyFat uses.
        String deleteBodyUrl = ApiPaths.buildUrl(ApiPaths.girthDeletePath);
        PostRequest postRequest = OkGo.post(deleteBodyUrl);
        postRequest.params("infoIds", infoIds).execute(httpHandler);
    }

    /**
     * 添加一个自定义的用户
     *
     * @param params      接口参数
     * @param context     上下文
     * @param httpHandler handler
     */
    public void addMoreInfo(HttpParams params, Context context, TextResponseParser httpHandler) {
        // Takes a ready-made OkGo HttpParams rather than a string map, so the caller can include
        // fields of any type OkGo's HttpParams supports.
        String addMoreInfoUrl = ApiPaths.buildUrl(ApiPaths.addUserInfoPath);
        PostRequest<String> postRequest = OkGo.post(addMoreInfoUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("addMoreInfoKey").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 绑定设备
     *
     * @param deviceJson  json格式的设备信息
     * @param context     上下文
     * @param httpHandler handler
     */
    public void bindDevice(String deviceJson, Context context, TextResponseParser httpHandler) {
        // The device description is a JSON string built by the caller and sent as the single
        // "deviceJson" field.
        String bindDeviceUrl = ApiPaths.buildUrl(ApiPaths.insertUserBalancePath);
        Map<String, String> params = new HashMap<>();
        params.put("deviceJson", deviceJson);
        PostRequest<String> postRequest = OkGo.post(bindDeviceUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("bindDeviceKey").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 解绑设备
     *
     * @param email       邮箱
     * @param address     设备地址
     * @param sn          设备sn
     * @param extra       未使用
     * @param context     上下文
     * @param httpHandler handler
     */
    public void unbindDevice(String email, String address, String sn, String extra, Context context, TextResponseParser httpHandler) {
        String unbindDeviceUrl = ApiPaths.buildUrl(ApiPaths.deleteUserBalancePath);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("address", address);
        // A null or empty sn is sent as the empty string, so the "sn" field is always present.
        params.put("sn", !TextUtils.isEmpty(sn) ? sn : "");
        // type 为 1 仅在该模式下且有 sn 时
        if (MyApplication.scaleMode == 1) {
            if (!TextUtils.isEmpty(sn)) {
                params.put("type", String.valueOf(1));
            } else {
                params.put("type", String.valueOf(0));
            }
        } else {
            params.put("type", String.valueOf(0));
        }
        PostRequest<String> postRequest = OkGo.post(unbindDeviceUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("unBindDeviceKey").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 获取设备信息
     *
     * @param email       邮箱
     * @param context     上下文
     * @param httpHandler handler
     */
    public void loadDeviceInfo(String email, Context context, TextResponseParser httpHandler) {
        // Looks up the devices bound to one email; the reply arrives through httpHandler.
        String deviceInfoUrl = ApiPaths.buildUrl(ApiPaths.selectUserBalancesPath);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        PostRequest<String> postRequest = OkGo.post(deviceInfoUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("loadDeviceInfoKey").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 上传文件
     *
     * @param file        文件
     * @param context     上下文
     * @param httpHandler handler
     */
    public void uploadFile(File file, Context context, TextResponseParser httpHandler) {
        // Sends the file as a multipart part named "file"; no cache key is set, so this upload
        // does not use the response cache.
        String uploadFileUrl = ApiPaths.buildUrl(ApiPaths.uploadImagePath);
        PostRequest<String> postRequest = OkGo.post(uploadFileUrl);
        postRequest.tag(context).isMultipart(true).params("file", file).execute(httpHandler);
    }

    /**
     * 将第三方账号与当前已注册的账号进行关联
     *
     * @param openId      第三用户唯一id
     * @param uid         主用户的uid
     * @param context     上下文
     * @param thirdType   第三方登录的类型
     * @param nickName    第三方的昵称
     * @param httpHandler handler
     */
    public void bind3rd(String openId, String uid, int thirdType, String nickName, Context context, TextResponseParser httpHandler) {
        // Links a third-party identity to an existing account: the openId and nickName come from
        // the provider, uid names the account, and thirdType is sent as decimal text.
        String bindThirdUrl = ApiPaths.buildUrl(ApiPaths.bindThirdPath);
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("thirdType", String.valueOf(thirdType));
        params.put("uid", uid);
        params.put("nickName", nickName);
        PostRequest<String> postRequest = OkGo.post(bindThirdUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("bind3rdKey").cacheMode(CacheMode.DEFAULT);
        request.params(params);
        request.execute(httpHandler);
    }

    /**
     * 解除第三方账号的关联
     *
     * @param uid         当前用户的唯一ID
     * @param thirdType   第三方类型
     * @param context     上下文
     * @param httpHandler callback
     */
    public void unbind3rd(String uid, int thirdType, Context context, TextResponseParser httpHandler) {
        // Only the account uid and the provider type are needed to remove the link; thirdType is
        // sent as decimal text, for example 1 becomes "1".
        String relieveBindThirdUrl = ApiPaths.buildUrl(ApiPaths.relieveBindThirdPath);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("thirdType", String.valueOf(thirdType));
        PostRequest<String> postRequest = OkGo.post(relieveBindThirdUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("unBind3rdKey").cacheMode(CacheMode.DEFAULT);
        request.params(params);
        request.execute(httpHandler);
    }

    /**
     * 查询绑定第三方列表
     *
     * @param uid         主账号的唯一id
     * @param httpHandler handler
     */
    public void get3rdBindList(String uid, Context context, TextResponseParser httpHandler) {
        // Lists the third-party identities linked to the uid; the context is used only as the
        // request tag.
        String bindThirdUrl = ApiPaths.buildUrl(ApiPaths.getBindThirdByUidPath);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        PostRequest<String> postRequest = OkGo.post(bindThirdUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("get3rdBindListKey").cacheMode(CacheMode.DEFAULT);
        request.params(params);
        request.execute(httpHandler);
    }

    /**
     * 重置密码
     *
     * @param email          邮箱地址
     * @param code           验证码
     * @param newPassword    新密码
     * @param confirmPassword 确认密码
     * @param context        上下文
     * @param httpHandler    handler
     */
    public void resetPassword(String email, String code, String newPassword, String confirmPassword, Context context, TextResponseParser httpHandler) {
        // Both the new password and its confirmation are sent to the server unchanged; this method
        // does not compare them.
        String resetPasswordUrl = ApiPaths.buildUrl(ApiPaths.forgetPasswordPath);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        params.put("newPassword", newPassword);
        params.put("confirmPassword", confirmPassword);
        PostRequest<String> postRequest = OkGo.post(resetPasswordUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("forgetUserPasswordKey").cacheMode(CacheMode.DEFAULT);
        request.params(params);
        request.execute(httpHandler);
    }

    /**
     * 获取wifi秤异常数据
     *
     * @param accountUid  用户ID
     * @param context     上下文
     * @param httpHandler handler
     */
    public void getWifiScaleUnusualData(String accountUid, Context context, TextResponseParser httpHandler) {
        // The user id is sent under the field name "accountUid".
        String wifiScaleUnusualUrl = ApiPaths.buildUrl(ApiPaths.getWifiAbnormalDataPath);
        Map<String, String> params = new HashMap<>();
        params.put("accountUid", accountUid);
        PostRequest<String> postRequest = OkGo.post(wifiScaleUnusualUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("getWifiScaleUnusualData").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * fitbit体重数据上传
     */
    public void uploadFitbitWeight(Context context, String fitBitWeight) {
        // The token and the Fitbit user id both come from SpUtils preferences, with "" as the
        // default when nothing is stored.
        String fitBitToken = (String) SpUtils.get(context, "fit_bit_access_token", "");
        String fitBitId = (String) SpUtils.get(context, "fit_bit_user_id", "");
        // If either value is missing or empty, nothing is sent, and since the method takes no
        // callback, the caller gets no sign that the upload was skipped.
        if (TextUtils.isEmpty(fitBitToken) || TextUtils.isEmpty(fitBitId)) {
            return;
        }
        HttpParams params = new HttpParams();
        // The empty boolean array selects the default put, which replaces an earlier value under the
        // same key.
        params.put("weight", fitBitWeight, new boolean[0]);
        // The date is zero-padded here, for example 5 March 2024 becomes "2024-03-05", while the
        // time comes from DateUtils.formatCurrentTime.
        params.put("date", DateUtils.formatNow("yyyy-MM-dd"), new boolean[0]);
        params.put("time", DateUtils.formatCurrentTime(), new boolean[0]);
        Logger.log("****params-->" + params);
        // The URL re-reads the Fitbit user id from preferences; for an id "ABC" it becomes the
        // Fitbit host plus "/1/user/ABC/body/log/weight.json".
        String url = BaseApi.fitbitHost() + "/1/user/" + SpUtils.get(context, "fit_bit_user_id", "") + "/body/log/weight.json";
        PostRequest<String> postRequest = OkGo.post(url);
        // The stored token is sent as a bearer Authorization header, and the form fields go as a
        // multipart body.
        PostRequest<String> request = postRequest.tag(context).headers("Authorization", "Bearer " + SpUtils.get(context, "fit_bit_access_token", "")).
                params(params).isMultipart(true).cacheKey("setWeightDataKey").cacheMode(CacheMode.DEFAULT);
        // The anonymous parser only logs the body on success, so no caller ever sees the result.
        request.execute(new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                Logger.log("onSuccess>>>>>>>>>" + result.getValue());
            }

        });
    }

    /**
     * fitbit体脂数据上传
     */
    public void uploadFitbitFat(Context context, String fat) {
        // Uses the same guard as the weight upload: without a stored token and user id, the method
        // returns silently.
        String fitBitToken = (String) SpUtils.get(context, "fit_bit_access_token", "");
        String fitBitId = (String) SpUtils.get(context, "fit_bit_user_id", "");
        if (TextUtils.isEmpty(fitBitToken) || TextUtils.isEmpty(fitBitId)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        HttpParams params = new HttpParams();
        params.put("fat", fat, new boolean[0]);
        // Date is built without zero padding: 5 March 2024 gives "2024-3-5", unlike the weight
        // upload, which is padded ("yyyy-MM-dd").
        params.put("date", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH), new boolean[0]);
        params.put("time", DateUtils.formatCurrentTime(), new boolean[0]);
        Logger.log("***params-->" + params);
        // Same URL shape as the weight upload, ending in "/body/log/fat.json" instead.
        String url = BaseApi.fitbitHost() + "/1/user/" + SpUtils.get(context, "fit_bit_user_id", "") + "/body/log/fat.json";
        PostRequest<String> postRequest = OkGo.post(url);
        // Unlike the weight upload, this request is not marked multipart, so the fields go as a
        // plain form body.
        PostRequest<String> request = postRequest.tag(context).headers("Authorization", "Bearer " + SpUtils.get(context, "fit_bit_access_token", "")).
                params(params).cacheKey("setFatDataKey").cacheMode(CacheMode.DEFAULT);
        // As with the weight upload, a successful reply is only logged.
        request.execute(new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                Logger.log("onSuccess>>>>>>>>>" + result.getValue());
            }

        });
    }

    /**
     * 获取未更新的wifi数据
     *
     * @param accountUid  用户ID
     * @param timeStamp   时间戳
     * @param context     上下文
     * @param httpHandler handler
     */
    public void getWifiNormal2UpdateData(String accountUid, long timeStamp, Context context, TextResponseParser httpHandler) {
        // The same account id is sent twice, as "accountUid" and as "userInfoId", and the
        // timestamp is sent as decimal text, for example 1700000000000 becomes "1700000000000".
        String wifiNormalDataUrl = ApiPaths.buildUrl(ApiPaths.getNotUpdateWeightListPath);
        Map<String, String> params = new HashMap<>();
        params.put("accountUid", accountUid);
        params.put("userInfoId", accountUid);
        params.put("timeStamp", String.valueOf(timeStamp));
        PostRequest<String> postRequest = OkGo.post(wifiNormalDataUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("getWifiNormal2UpdateData").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 保存wifi分组数据
     *
     * @param mDeviceInfo           设备信息
     * @param context               上下文
     * @param httpHandler           http回调
     */
    public void saveWifiGroup(DeviceInfo mDeviceInfo, Context context, TextResponseParser httpHandler) {
        // mDeviceInfo must not be null, since its getters are called directly; each value is
        // copied into its own form field.
        String wifiSaveGroupUrl = ApiPaths.buildUrl(ApiPaths.saveWifiGroupPath);
        Map<String, String> params = new HashMap<>();
        params.put("sn", mDeviceInfo.getSn());
        params.put("mac", mDeviceInfo.getAddress());
        params.put("email", mDeviceInfo.getEmail());
        // tweId and ssid are turned into text by concatenating them with "", so they work whatever
        // type the getters return; the other getters must already return strings.
        params.put("tweId", mDeviceInfo.getTweId() + "");
        params.put("uid", mDeviceInfo.getUid());
        params.put("name", mDeviceInfo.getName());
        params.put("scaleType", mDeviceInfo.getScaleType());
        // The device's creation time is sent as the "timeStamp" field.
        params.put("timeStamp", mDeviceInfo.getCreateTime());
        params.put("ssid", mDeviceInfo.getSsid() + "");

        PostRequest<String> postRequest = OkGo.post(wifiSaveGroupUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("saveWifiGroup").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 根据sn查询秤信息
     *
     * @param sn          wifi秤sn
     * @param context     上下文
     * @param httpHandler handler
     */
    public void queryScaleInfo(String sn, Context context, TextResponseParser httpHandler) {
        // Looks up a scale by its serial number alone; the reply arrives through httpHandler.
        String queryScaleInfoUrl = ApiPaths.buildUrl(ApiPaths.getWifiRegisterInfoPath);
        Map<String, String> params = new HashMap<>();
        params.put("sn", sn);
        PostRequest<String> postRequest = OkGo.post(queryScaleInfoUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("queryScaleInfo").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * wifi 秤领取用户
     *
     * @param weightJson  json格式的体重信息
     * @param context     上下文对象
     * @param httpHandler handler
     */
    public void sendClaimInfo(String weightJson, Context context, TextResponseParser httpHandler) {
        // The JSON that claims a wifi scale reading for a user is sent unchanged in the
        // "weightJson" field.
        String claimWifiWeightPathUrl = ApiPaths.buildUrl(ApiPaths.claimWifiWeightPath);
        Map<String, String> params = new HashMap<>();
        params.put("weightJson", weightJson);
        PostRequest<String> postRequest = OkGo.post(claimWifiWeightPathUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("sendClaimInfo").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 将当前下发的数据状态设置为已成功下发
     *
     * @param weightJson  json格式的体重信息
     * @param context     上下文对象
     * @param httpHandler handler
     */
    public void updateWifiNormalData(String weightJson, Context context, TextResponseParser httpHandler) {
        // Uses the same "weightJson" field as sendClaimInfo, but sends it to the endpoint that
        // marks delivered readings as sent.
        String updateWifiWeightPathUrl = ApiPaths.buildUrl(ApiPaths.updateWifiWeightPath);
        Map<String, String> params = new HashMap<>();
        params.put("weightJson", weightJson);
        PostRequest<String> postRequest = OkGo.post(updateWifiWeightPathUrl);
        PostRequest<String> request = postRequest.tag(context).cacheKey("updateWifiNormalData").cacheMode(CacheMode.DEFAULT);
        request.params(params).execute(httpHandler);
    }

    /**
     * 发送测试请求
     *
     * @param httpCallback handler
     */
    public void sendTestRequest(final Callback httpCallback) {
        // Uses the application-wide OkHttpClient directly instead of OkGo, so no tag or cache
        // setting applies here.
        final OkHttpClient apiClient = MyApplication.getInstance().getHttpClient();
        // Request.Builder defaults to GET, so this is the only request in the class that is not a
        // POST.
        Request.Builder requestBuilder = new Request.Builder();
        String testUrl = ApiPaths.buildUrl("/lefu/test/test");
        requestBuilder.url(testUrl);
        Request request = requestBuilder.build();
        // enqueue runs the call asynchronously, and OkHttp invokes the raw Callback on its own
        // worker thread, not the main thread.
        apiClient.newCall(request).enqueue(httpCallback);
    }
    /**
     * 自动重连webSocket
     */
    public void webSocketReconnect(String uid, String email, String prefixId) {
        // Logs the three identifiers before anything else, even when no reconnect follows.
        Logger.log("webSocketReconnect: uid=" + uid + " email=" + email + " prefixId=" + prefixId);
        // The reconnect happens only when a wifi scale device is known; otherwise the method does
        // nothing beyond logging.
        if (BodyFatDataHelper.hasWifiScaleDevice()) {
            // The old connection is closed before reconnecting; this disconnect sits outside the
            // try, so an exception it throws is not caught here.
            PPWebsocketManager.getInstance().disconnect();
            try {
                // If reconnect throws, the catch below falls back to webSocketInit, which sets the
                // URL again and opens a fresh connection from the given identifiers.
                PPWebsocketManager.getInstance().reconnect();
            } catch (Exception e) {
                e.printStackTrace();
                //重连失败时重新初始化
                webSocketInit(uid, email, prefixId);
            }
        }

    }
    /**
     * websocket初始化
     */
    public void webSocketInit(String uid, String email, String prefixId) {
        // All three identifiers must be non-null for a connection; empty strings still pass, and
        // if any one is null no connection is attempted.
        if (uid != null && email != null && prefixId != null) {
            String url = ApiPaths.getWebSocketUrl() + "?email=" + email + "&accountUid=" + uid + "&prefixTaskId=" + prefixId;
            // The URL must be set before connect, since connect opens the connection to the URL
            // the manager holds.
            PPWebsocketManager.getInstance().setUrl(url);
            //打开连接
            PPWebsocketManager.getInstance().connect();
        }
        // This log runs whether or not a connection was attempted, so it also records calls that
        // had a null identifier.
        Logger.log("webSocketInit: uid=" + uid + " email=" + email + " prefixId=" + prefixId);
    }

}
