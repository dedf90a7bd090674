// Stand-in for the Bluetooth scale SDK's state callback (the SDK is private and not served).
package unnamed;

import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;

public interface BleStateListener {
    void onWorkStateChanged(PPBleWorkState workState);

    void onSwitchStateChanged(PPBleSwitchState switchState);
}
