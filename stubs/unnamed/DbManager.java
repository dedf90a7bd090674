// TEMP: only the members BodyFatDataHelper uses, kept in memory, until the data layer's DbManager
// is in the build.
package unnamed;

import android.content.Context;

import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
    public static final List<BodyFat> bodyFats = new ArrayList<>();
    public static final List<DeviceInfo> devices = new ArrayList<>();
    public static final List<UserInfo> users = new ArrayList<>();

    public static void saveBodyFat(BodyFat bodyFat) { bodyFats.add(bodyFat); }
    public static void saveBodyFatList(List<BodyFat> list) { bodyFats.addAll(list); }
    public static void updateBodyFat(BodyFat bodyFat) { }
    public static BodyFat getLatestBodyFatForShare(Context context, String uid) {
        BodyFat latest = null;
        for (BodyFat bodyFat : bodyFats) {
            if (uid != null && uid.equals(bodyFat.getUid())
                    && (latest == null || bodyFat.getTimeStamp() > latest.getTimeStamp())) {
                latest = bodyFat;
            }
        }
        return latest;
    }
    public static List<DeviceInfo> loadAllDeviceInfo() { return new ArrayList<>(devices); }
    public static void saveDeviceInfo(DeviceInfo deviceInfo) { devices.add(deviceInfo); }
    public static void deleteAllDeviceInfo() { devices.clear(); }
    public static boolean hasUnflaggedUserInfo() { return false; }
    public static void saveUserInfo(UserInfo userInfo) { users.add(userInfo); }
    public static void saveUserInfoList(List<UserInfo> list) { if (list != null) users.addAll(list); }
    public static void deleteAllUserInfo() { users.clear(); }
}
