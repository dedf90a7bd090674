// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (MobSDK's repository is not reachable here): hands out
// one Platform per name. Sign-in services are not rebuilt, so no platform has a client installed on this device.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
