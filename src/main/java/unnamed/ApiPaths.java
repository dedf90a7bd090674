/*
 * Holds the server endpoint paths as static strings and joins them to the configured base
 * addresses. buildUrl prefixes a path with BaseApi.baseUrl, while getWebSocketUrl appends a fixed
 * websocket path to BaseApi.socketUrl instead.
 */
package unnamed;

public class ApiPaths {

    /**
     * Plain concatenation with no separator added; every path here starts with a slash, so
     * buildUrl(loginPath) yields baseUrl followed by /acme/user/login.
     */
    public static String buildUrl(String path){
        return BaseApi.baseUrl + path;
    }

    /**
     * The path fields are public, static and not final, so any code can reassign one, and later
     * buildUrl calls use the new value.
     */
    public static String updateWifiWeightPath = "/acme/wifi/updateWifiWeight";

    public static String getNotUpdateWeightListPath = "/acme/wifi/getNotUpdateWeightList";

    public static String cancellationPath = "/acme/user/cancellation";

    public static String girthTargetSavePath = "/acme/body/girth/target/save";

    public static String girthUploadPath = "/acme/body/girth/upload";

    public static String girthDeletePath = "/acme/body/girth/delete";

    public static String uploadDrinkPath = "/acme/dataManager/uploadDrink";

    public static String getUserDataByUidPath= "/acme/dataManager/getUserDataByUid";

    public static String clearDeviceDataPath= "/acme/userBalance/clearDeviceData";

    public static String registerUserPath = "/acme/user/registerUser";

    public static String sendEmailPath = "/acme/user/sendEmail";

    public static String addUserInfoPath = "/acme/user/addUserInfo";

    public static String uploadUserInfoPath = "/acme/user/uploadUserinfo";

    public static String editUserPath = "/acme/user/editUser";

    public static String uploadImagePath = "/acme/upload/uploadImage";

    public static String uploadWeightPath = "/acme/dataManager/uploadWeight";

    public static String loginPath = "/acme/user/login";

    public static String createSubAccountPath = "/acme/user/createSubAccount";

    public static String getSomatometryRecordPath = "/acme/dataManager/getSomatometryRecord";

    public static String forgetPasswordPath = "/acme/user/forgetPassword";

    public static String getUserInfoPath = "/acme/user/getUserinfo";

    public static String deleteSubAccountPath = "/acme/user/deleteSubAccount";

    public static String delWeightPath = "/acme/weight/delWeight";

    public static String selectUserBalancesPath = "/acme/userBalance/selectUserBalances";

    public static String deleteUserBalancePath = "/acme/userBalance/deleteUserBalance";

    public static String insertUserBalancePath = "/acme/userBalance/insertUserBalance";

    public static String thirdRegisterUserPath = "/acme/user/thirdRegisterUser";

    public static String thirdPartyLoginPath = "/acme/user/thirdPartyLogin";

    public static String bindThirdPath = "/acme/user/bindThird";

    public static String relieveBindThirdPath = "/acme/user/relieveBindThird";

    public static String getBindThirdByUidPath = "/acme/user/getBindThirdByUid";

    public static String getWifiRegisterInfoPath = "/acme/wifi/getWifiRegisterInfo";

    public static String saveWifiGroupPath = "/acme/wifi/saveWifiGroup";

    public static String claimWifiWeightPath = "/acme/wifi/claimWifiWeight";

    public static String getWifiAbnormalDataPath = "/acme/wifi/getWifiAbnormalData";

    /**
     * BaseApi.socketUrl is read on each call, so a change to it is picked up by the next call.
     */
    public static String getWebSocketUrl(){
        return BaseApi.socketUrl + "/acme/websocket";
    }

}
