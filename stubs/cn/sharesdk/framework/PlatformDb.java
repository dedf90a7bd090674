// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in account of a Platform (none here).
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
