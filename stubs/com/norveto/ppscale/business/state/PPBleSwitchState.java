// Stand-in for the Bluetooth scale SDK's Bluetooth/location switch state (the SDK is private and not
// served). The stand-in reports only On and Off; the other values are the ones the app switches on.
package com.norveto.ppscale.business.state;

public enum PPBleSwitchState {
    PPBleSwitchStateOn,
    PPBleSwitchStateOff,
    PPBlePowerStateOn,
    PPBlePowerStateOff,
    PPBleLocationOn,
    PPBleLocationOff,
    PPBleLocationForbidden,
    PPBleStateUnauthorized,
    PPBleStateUnsupported
}
