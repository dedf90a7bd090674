// Stand-in for HiFlying's SmartLink SDK (com.hiflying.smartlink, not served by any registry): the linker that
// hands the home network's name and password to a Wi-Fi module waiting in SmartLink mode.
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {
    /** Takes the SDK key the app was given (this stand-in needs none). */
    void init(String key);

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    /** Starts sending the password and SSID until a module links or the time runs out. */
    void start(Context context, String password, String... ssid) throws Exception;
}
