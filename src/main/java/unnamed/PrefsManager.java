/*
 * Keeps the app's user profile, login state, units, language and UI flags in one private
 * SharedPreferences file named "set". A single PrefsManager is created lazily from the application
 * context, while the store itself sits in a static field that the constructor and refresh
 * reassign. Getters supply per-key defaults, which apply only while a key has never been written.
 * clearAll overwrites a fixed set of keys with explicit values. Every setter commits synchronously
 * and ignores the returned boolean.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornenex.healthu.application.MyApplication;

public class PrefsManager {
    /**
     * Static, so every PrefsManager and every caller reads and writes through the same
     * SharedPreferences object. It is null until the first constructor call.
     */
    public static SharedPreferences prefs;
    /**
     * The singleton set by getInstance. getUserScopedString and setUserScopedString read the main
     * user id through it rather than through this.
     */
    public static PrefsManager self;
    /**
     * Used for the Japanese-locale unit overrides, the language lookups and refresh.
     */
    public Context context;

    public PrefsManager(Context context) {
        // The context is stored as given. getInstance passes the application context, but a direct
        // constructor call keeps whatever context it receives.
        this.context = context;
        // Assigning the static field here means a second constructor call replaces the store
        // seen by all callers.
        prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
    }

    /**
     * The null check is repeated inside getInstance(Context), which does the locked creation from
     * the application context. The assignment here stores the same object that call returns.
     */
    public static PrefsManager getInstance() {
        if (self == null) {
            self = getInstance(MyApplication.getAppContext());
        }
        return self;
    }

    /**
     * Double-checked locking on the class object. The unlocked check skips the lock once self
     * exists, and the locked check keeps two racing threads from both constructing. Only the first
     * call's context is used, and later contexts are ignored.
     */
    public static PrefsManager getInstance(Context context) {
        if (self == null) {
            synchronized (PrefsManager.class) {
                if (self == null) {
                    self = new PrefsManager(context.getApplicationContext());
                }
            }
        }
        return self;
    }

    /**
     * Writes explicit values rather than removing keys, so getters then return these values and
     * not their defaults. After clearAll, getAge gives 0 instead of 24 and getHeight 0.0 instead
     * of 168.0, while isFromLogin and isToneReminder give true. Each setter commits separately, 29
     * writes in all, so a failure partway leaves the earlier keys already reset. LANGUAGE,
     * ThemeColorType, APP_PREFIX_ID and the user-scoped keys are left as they are. Because
     * MAIN_USER_ID becomes empty, later user-scoped reads use the bare key.
     */
    public void clearAll() {
        setUid("");
        setUidBaby("");
        setPhoneNumber("");
        setPassword("");
        setUsername("");
        setNickname("");
        setEmail("");
        setHeight(0.0f);
        setTargetWeightValue(0.0d);
        setBirthTimestamp("");
        setSexValue(0);
        setAge(0);
        setWeightUnit(0);
        setHeightUnit(0);
        setImgUrl("");
        setAutoUpdate(false);
        setToken("");
        setMainUserId("");
        setFromLogin(true);
        setFirstHome(false);
        setBindDevice(false);
        setLoggedIn(false);
        setCompareWeight(0.0f);
        setCommonDetails(0);
        setLauncher(false);
        setWeight(0.0f);
        setHeightKgIn(1);
        setToneReminder(true);
        setFirstEditAfterRegister(false);
    }

    /**
     * commit blocks the calling thread until the write finishes, which matters when these setters
     * run on the main thread.
     */
    public void setLauncher(boolean firstInvalidTime) {
        prefs.edit().putBoolean("LAUNCHER", firstInvalidTime).commit();
    }

    /**
     * GUIDE_FIRST_TIPS defaults to false and, unlike the view flag below, can be written either
     * way.
     */
    public boolean isGuideFirstTips() {
        return prefs.getBoolean("GUIDE_FIRST_TIPS", false);
    }

    public void setGuideFirstTips(boolean firstInvalidTime) {
        prefs.edit().putBoolean("GUIDE_FIRST_TIPS", firstInvalidTime).commit();
    }

    /**
     * Defaults to true. markFirstTipsViewed writes false, and no method in this class writes true
     * to this key.
     */
    public boolean isGuideFirstTipsView() {
        return prefs.getBoolean("GUIDE_FIRST_TIPS_VIEW", true);
    }

    public void markFirstTipsViewed() {
        prefs.edit().putBoolean("GUIDE_FIRST_TIPS_VIEW", false).commit();
    }

    /**
     * Defaults to false. setLoggedIn and clearAll are the writers of this key in this class.
     */
    public boolean isLoggedIn() {
        return prefs.getBoolean("LOGIN_STATUS", false);
    }

    public boolean isToneReminder() {
        return prefs.getBoolean("TONE_REMINDER_SWITCH", true);
    }

    public void setToneReminder(boolean firstInvalidTime) {
        prefs.edit().putBoolean("TONE_REMINDER_SWITCH", firstInvalidTime).commit();
    }

    public void setLoggedIn(boolean firstInvalidTime) {
        prefs.edit().putBoolean("LOGIN_STATUS", firstInvalidTime).commit();
    }

    public String getUid() {
        return prefs.getString("UID", "");
    }

    /**
     * The uid is logged before it is stored, including the empty string written by clearAll.
     */
    public void setUid(String uid) {
        Logger.log("uid" + uid);
        prefs.edit().putString("UID", uid).commit();
    }

    public String getUidBaby() {
        return prefs.getString("UID_BABY", "");
    }

    public void setUidBaby(String uid) {
        prefs.edit().putString("UID_BABY", uid).commit();
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public void setPassword(String password) {
        prefs.edit().putString("password", password).commit();
    }

    public String getUsername() {
        return prefs.getString("username", "");
    }

    public void setUsername(String username) {
        prefs.edit().putString("username", username).commit();
    }

    public String getNickname() {
        return prefs.getString("NICKNAME", "");
    }

    public void setNickname(String nickname) {
        prefs.edit().putString("NICKNAME", nickname).commit();
    }

    public String getEmail() {
        return prefs.getString("EMAIL", "");
    }

    public void setEmail(String email) {
        prefs.edit().putString("EMAIL", email).commit();
    }

    public String getMainUserId() {
        return prefs.getString("MAIN_USER_ID", "");
    }

    public void setMainUserId(String mainUserId) {
        prefs.edit().putString("MAIN_USER_ID", mainUserId).commit();
    }

    // Keys are suffixed with the main user id so each user keeps separate values
    public String getUserScopedString(String key) {
        // Example: with MAIN_USER_ID "7", key "list" reads "list7", and a missing entry yields
        // "[]". An empty main id reads the bare key. self must already exist, or this throws
        // NullPointerException.
        SharedPreferences sharedPreferences = prefs;
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append(self.getMainUserId());
        return sharedPreferences.getString(sb.toString(), "[]");
    }

    /**
     * Writes under the same key-plus-main-id name that getUserScopedString reads. If MAIN_USER_ID
     * changes in between, the value can no longer be read under the new id.
     */
    public void setUserScopedString(String key, String value) {
        prefs.edit().putString(key + self.getMainUserId(), value).commit();
    }

    /**
     * SEX defaults to 0, the same value clearAll writes, so a cleared store and a never-set store
     * read alike.
     */
    public int getSex() {
        return prefs.getInt("SEX", 0);
    }

    public void setSexValue(int sex) {
        prefs.edit().putInt("SEX", sex).commit();
    }

    public int getAge() {
        return prefs.getInt("AGE", 24);
    }

    public void setAge(int age) {
        prefs.edit().putInt("AGE", age).commit();
    }

    public float getWeight() {
        return prefs.getFloat("WEIGHT", 0.0f);
    }

    public void setWeight(float weight) {
        prefs.edit().putFloat("WEIGHT", weight).commit();
    }

    /**
     * A Japanese locale forces 0 regardless of the stored WEIGHT_UNIT, so setWeightUnit has no
     * effect on this getter there. Other locales read the store, with a default of 0.
     */
    public int getWeightUnit() {
        if (this.context != null && this.context.getResources().getConfiguration().locale.getLanguage().equals("ja")) {
            return 0;
        }
        return prefs.getInt("WEIGHT_UNIT", 0);
    }

    public void setWeightUnit(int unit) {
        prefs.edit().putInt("WEIGHT_UNIT", unit).commit();
    }

    /**
     * Same Japanese-locale override as getWeightUnit, but forcing 1, which is also the stored
     * default.
     */
    public int getHeightKgIn() {
        if (this.context != null && this.context.getResources().getConfiguration().locale.getLanguage().equals("ja")) {
            return 1;
        }
        return prefs.getInt("HEIGHT_KG_IN", 1);
    }

    public void setHeightKgIn(int heightKgIn) {
        prefs.edit().putInt("HEIGHT_KG_IN", heightKgIn).commit();
    }

    public void setHeightUnit(int heightUnit) {
        prefs.edit().putInt("HEIGHT_UNIT", heightUnit).commit();
    }

    public float getHeight() {
        return prefs.getFloat("HEIGHT", 168.0f);
    }

    public void setHeight(float height) {
        prefs.edit().putFloat("HEIGHT", height).commit();
    }

    /**
     * TARGET_WEIGHT is stored as a float and widened here, so a value set as 55.1 comes back as
     * 55.099998474121094.
     */
    public double getTargetWeight() {
        return prefs.getFloat("TARGET_WEIGHT", 55.0f);
    }

    /**
     * The cast to float drops precision beyond about seven significant digits before storing.
     */
    public void setTargetWeightValue(double targetWeight) {
        prefs.edit().putFloat("TARGET_WEIGHT", (float) targetWeight).commit();
    }

    public void setBirthTimestamp(String birthTimestamp) {
        prefs.edit().putString("BIRTH_TIMESTAMP", birthTimestamp).commit();
    }

    public void setAutoUpdate(boolean autoUpdate) {
        prefs.edit().putBoolean("AUTO_UPDATE", autoUpdate).commit();
    }

    public void setFirstHome(boolean firstInvalidTime) {
        prefs.edit().putBoolean("FIRST_HOME", firstInvalidTime).commit();
    }

    /**
     * FROM_LOGIN defaults to false, yet clearAll writes true, so a cleared store reads true while
     * a fresh one reads false.
     */
    public boolean isFromLogin() {
        return prefs.getBoolean("FROM_LOGIN", false);
    }

    public void setFromLogin(boolean fromLogin) {
        prefs.edit().putBoolean("FROM_LOGIN", fromLogin).commit();
    }

    public String getAppPrefixId() {
        return prefs.getString("APP_PREFIX_ID", "");
    }

    public void setAppPrefixId(String appPrefixId) {
        prefs.edit().putString("APP_PREFIX_ID", appPrefixId).commit();
    }

    public void setCompareWeight(float compareWeight) {
        prefs.edit().putFloat("COMPARE_WEIGHT", compareWeight).commit();
    }

    public String getImgUrl() {
        return prefs.getString("IMG_URL", "home_img_avatar_woman");
    }

    public void setImgUrl(String imgUrl) {
        prefs.edit().putString("IMG_URL", imgUrl).commit();
    }

    /**
     * getLanguageName runs on every call, even when LANGUAGE is stored, because Java evaluates the
     * default argument first. That default is the current locale's display name.
     */
    public String getLanguage() {
        return prefs.getString("LANGUAGE", getLanguageName());
    }

    public void setLanguage(String language) {
        prefs.edit().putString("LANGUAGE", language).commit();
    }

    public boolean isBindDevicePageFirst() {
        return prefs.getBoolean("BindDevicePageFirst", false);
    }

    public void setBindDevicePageFirst(boolean bindDevicePageFirst) {
        prefs.edit().putBoolean("BindDevicePageFirst", bindDevicePageFirst).commit();
    }

    public boolean isRemindConfigWiFi() {
        return prefs.getBoolean("RemindConfigWiFiState", true);
    }

    public void setRemindConfigWiFi(boolean remindConfigWiFi) {
        prefs.edit().putBoolean("RemindConfigWiFiState", remindConfigWiFi).commit();
    }

    public int getThemeColorType() {
        return prefs.getInt("ThemeColorType", 4);
    }

    public void setThemeColorType(int themeColorType) {
        prefs.edit().putInt("ThemeColorType", themeColorType).commit();
    }

    public int getScaleDeviceType() {
        return prefs.getInt("SCALE_DEVICE_TYPE", 0);
    }

    public void setScaleDeviceType(int scaleDeviceType) {
        prefs.edit().putInt("SCALE_DEVICE_TYPE", scaleDeviceType).commit();
    }

    public int getUserType() {
        return prefs.getInt("USER_TYPE", 0);
    }

    public void setUserType(int isUser) {
        prefs.edit().putInt("USER_TYPE", isUser).commit();
    }

    public boolean isEditWeightOrUpperScale() {
        return prefs.getBoolean("EDIT_WEIGHT_OR_UPPER_SCALE", false);
    }

    public void setEditWeightOrUpperScale(boolean editWeightOrUpperScale) {
        prefs.edit().putBoolean("EDIT_WEIGHT_OR_UPPER_SCALE", editWeightOrUpperScale).commit();
    }

    public boolean isSamsungHealthSwitch() {
        return prefs.getBoolean("SAMSUNG_HEATLH_SWITCH", false);
    }

    public void setSamsungHealthSwitch(boolean samsungHealthSwitch) {
        prefs.edit().putBoolean("SAMSUNG_HEATLH_SWITCH", samsungHealthSwitch).commit();
    }

    public int getCommonDetails() {
        return prefs.getInt("COMMON_DETAILS", 0);
    }

    public void setCommonDetails(int commonDetails) {
        prefs.edit().putInt("COMMON_DETAILS", commonDetails).commit();
    }

    public int getGroup() {
        return prefs.getInt("GROUP", 0);
    }

    public void setGroup(int group) {
        prefs.edit().putInt("GROUP", group).commit();
    }

    public void setPhoneNumber(String phoneNumber) {
        prefs.edit().putString("phoneNumber", phoneNumber).commit();
    }

    // Maps the current language to its numeric code; unknown languages fall back to "0"
    public String getLanguageCode() {
        String langStr;
        // The switch compares exact strings, so "zh-TW" maps to "10" only if getCurrentLanguage
        // returns that exact tag. "zh-HK" falls to the default "0", the same code as "zh".
        String str = BodyFatDataHelper.getCurrentLanguage(this.context);
        Logger.log("====str:" + str);
        switch (str) {
            case "zh":
                langStr = "0";
                break;
            case "en":
                langStr = "1";
                break;
            case "de":
                langStr = "2";
                break;
            case "ja":
                langStr = "3";
                break;
            case "fr":
                langStr = "4";
                break;
            case "es":
                langStr = "5";
                break;
            case "it":
                langStr = "6";
                break;
            case "ru":
                langStr = "7";
                break;
            case "pt":
                langStr = "8";
                break;
            case "ko":
                langStr = "9";
                break;
            case "zh-TW":
                langStr = "10";
                break;
            case "ar":
                langStr = "11";
                break;
            case "pl":
                langStr = "12";
                break;
            case "hu":
                langStr = "13";
                break;
            case "cs":
                langStr = "14";
                break;
            default:
                langStr = "0";
                break;
        }
        return langStr;
    }

    /**
     * Returns the language's own name for itself. "zh-HK" and "zh-TW" share the traditional
     * Chinese name, and any unlisted code, like the "en" case, gives "English".
     */
    public String getLanguageName() {
        String currentLanguage = BodyFatDataHelper.getCurrentLanguage(this.context);
        switch (currentLanguage) {
            case "hu":
                return "Magyar";
            case "ja":
                return "日本語";
            case "de":
                return "Deutsch";
            case "cs":
                return "čeština";
            case "zh":
                return "中文(简体)";
            case "pt":
                return "Português";
            case "ko":
                return "한국어";
            case "en":
                return "English";
            case "fr":
                return "Français";
            case "ru":
                return "Русский";
            default:
                // The nested switches act as one lookup: each inner switch runs only when no
                // earlier case matched.
                switch (currentLanguage) {
                    case "es":
                        return "Español";
                    case "it":
                        return "Italiano";
                    case "ar":
                        return "عربى";
                    case "pl":
                        return "Polskie";
                    default:
                        switch (currentLanguage) {
                            case "zh-HK":
                            case "zh-TW":
                                return "中文(繁體)";
                            default:
                                return "English";
                        }
                }
        }
    }

    public String getThirdPartyFacebook() {
        return prefs.getString("THIRD_PARTY_FACEBOOK", "");
    }

    public void setThirdPartyFacebook(String thirdPartyFacebook) {
        prefs.edit().putString("THIRD_PARTY_FACEBOOK", thirdPartyFacebook).commit();
    }

    public String getThirdPartyLinkedin() {
        return prefs.getString("THIRD_PARTY_LINKEDIN", "");
    }

    public void setThirdPartyLinkedin(String thirdPartyLinkedin) {
        prefs.edit().putString("THIRD_PARTY_LINKEDIN", thirdPartyLinkedin).commit();
    }

    public boolean isFirstEditAfterRegister() {
        return prefs.getBoolean("FIRST_EDIT_AFTER_REGISTER", false);
    }

    public void setFirstEditAfterRegister(boolean firstInvalidTime) {
        prefs.edit().putBoolean("FIRST_EDIT_AFTER_REGISTER", firstInvalidTime).commit();
    }

    public void setBindDevice(boolean bindDevice) {
        prefs.edit().putBoolean("BIND_DEVICE", bindDevice).commit();
    }

    public int getLastVersionCode() {
        return prefs.getInt("LastVersionCode", 0);
    }

    public void setToken(String token) {
        prefs.edit().putString("token", token).commit();
    }

    /** Re-opens the store, so values written by another PrefsManager instance are read. */
    public void refresh() {
        prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
    }

    public boolean isRegisteringNewUser() {
        return prefs.getBoolean("REGISTERING_NEW_USER", false);
    }

    public void setRegisteringNewUser(boolean registering) {
        prefs.edit().putBoolean("REGISTERING_NEW_USER", registering).commit();
    }

    public void setHasMainUser(boolean hasMainUser) {
        prefs.edit().putBoolean("HAS_MAIN_USER", hasMainUser).commit();
    }

    public void setUserIndex(int userIndex) {
        prefs.edit().putInt("USER_INDEX", userIndex).commit();
    }

    public void setLoginType(int loginType) {
        prefs.edit().putInt("LOGIN_TYPE", loginType).commit();
    }

    public boolean isHelloPageShown() {
        return prefs.getBoolean("HELLO_PAGE_SHOWN", false);
    }

    public void setHelloPageShown(boolean shown) {
        prefs.edit().putBoolean("HELLO_PAGE_SHOWN", shown).commit();
    }
}
