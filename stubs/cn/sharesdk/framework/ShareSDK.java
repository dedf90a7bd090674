// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (MobSDK's repository is not reachable here): hands out
// one Platform per name. Sign-in services are not rebuilt: a platform has a client only when a run supplies its
// identity (see Platform).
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
