// TEMP: only the members BodyFatDataHelper uses, until the data layer's DeviceInfo is in the build.
package com.dornenex.healthu.entity;

public class DeviceInfo {
    public String name;
    public String address;
    public String uid;
    public int flag;
    public String scaleType;
    public String createTime;
    public String email;
    public String ssid;
    public String sn;
    public long tweId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setAddress(String address) { this.address = address; }
    public void setUid(String uid) { this.uid = uid; }
    public void setFlag(int flag) { this.flag = flag; }
    public String getScaleType() { return scaleType; }
    public void setScaleType(String scaleType) { this.scaleType = scaleType; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setEmail(String email) { this.email = email; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
    public void setTweId(long tweId) { this.tweId = tweId; }
}
