// TEMP (branch db): stands in for unnamed.PrefsManager, which is still excluded on this branch; only the setters
// DbManager.copyUserInfoTo calls, storing nothing. Drop on merge.
package unnamed;

public class PrefsManager {
    public void setImgUrl(String imgUrl) { }
    public void setUsername(String username) { }
    public void setSexValue(int sex) { }
    public void setHeight(float height) { }
    public void setAge(int age) { }
    public void setTargetWeightValue(double targetWeight) { }
    public void setBirthTimestamp(String birthTimestamp) { }
    public void setUserType(int userType) { }
}
