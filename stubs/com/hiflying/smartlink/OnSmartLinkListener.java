// Stand-in for HiFlying's SmartLink SDK (com.hiflying.smartlink): what the linker reports.
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    /** A module got the network and answered. */
    void onLinked(SmartLinkedModule module);

    /** Linking ended after at least one module linked. */
    void onCompleted();

    /** Linking ended with no module. */
    void onTimeOut();
}
