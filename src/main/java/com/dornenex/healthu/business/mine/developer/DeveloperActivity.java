/*
 * Drives one Wi-Fi scale over Bluetooth. initData builds the controller with only the address from
 * the intent and starts searching. The controller's work-state reports enable or disable the
 * reconnect button, and each button sends one command through the controller. Every command
 * returns whether it went out, and onSent turns that into a toast. onDestroy stops the search and
 * disconnects.
 */
package com.dornenex.healthu.business.mine.developer;

import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;

import java.util.Collections;

import unnamed.ActivityNavigator;
import unnamed.BleStateListener;
import unnamed.PpScaleController;
import unnamed.ToastUtil;

/**
 * 开发者模式: connects over Bluetooth to the Wi-Fi scale passed as extra "address", reads the
 * network it joins and its serial number, points it at another server (IP or domain name) or
 * makes it forget its network. Reconnect is offered while no scale is connected.
 */
public class DeveloperActivity extends BaseActivity {

    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.developer_mode_id_startConnect)
    public Button reStartConnectView;
    @BindView(R.id.developer_mode_id_input_modifyServerIP)
    public EditText inputServerIP;
    @BindView(R.id.developer_mode_id_input_modifyServerDNS)
    public EditText inputServerDNS;
    @BindView(R.id.developer_mode_id_password)
    public TextView mPasswordView;
    @BindView(R.id.developer_mode_id_ssid)
    public TextView mSsidView;
    @BindView(R.id.developer_mode_id_sn)
    public TextView mSnView;

    /**
     * Built in initData; the click handler and onDestroy use it.
     */
    public PpScaleController ppScale;

    @Override
    public int getLayoutId() {
        return R.layout.activity_developer;
    }

    @Override
    public void initView() {
        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.developer_mode);
    }

    @Override
    public void initData() {
        PpScaleController.Builder builder = new PpScaleController.Builder(this);
        // A one-item list restricts the search to the scale this screen was opened for.
        builder.setDeviceList(Collections.singletonList(getIntent().getStringExtra("address")));
        builder.setBleStateListener(new BleStateListener() {
            @Override
            public void onWorkStateChanged(PPBleWorkState workState) {
                // The change is posted to the main thread because views may only be touched there.
                // Reconnect is disabled while connected or connecting and enabled in any other
                // state.
                runOnUiThread(() -> reStartConnectView.setEnabled(workState != PPBleWorkState.PPBleWorkStateConnected
                        && workState != PPBleWorkState.PPBleWorkStateConnecting));
            }

            @Override
            public void onSwitchStateChanged(PPBleSwitchState switchState) {
            }
        });
        ppScale = builder.build();
        ppScale.startSearch();
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_Left, R.id.developer_mode_id_startConnect, R.id.developer_mode_id_getSSID,
            R.id.developer_mode_id_modifyServerIP, R.id.developer_mode_id_modifyServerDNS, R.id.developer_mode_id_clearSSID})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.developer_mode_id_startConnect:
                ppScale.startSearch();
                break;
            case R.id.developer_mode_id_getSSID:
                // A read passes confirm=false because its result shows in the three fields when
                // the scale answers. A false return still gives the not-connected toast.
                onSent(ppScale.getWifiInfo((ssid, password, sn) -> runOnUiThread(() -> {
                    mSsidView.setText(ssid);
                    mPasswordView.setText(password);
                    mSnView.setText(sn);
                })), false);
                break;
            case R.id.developer_mode_id_modifyServerIP: {
                String ip = inputServerIP.getText().toString().trim();
                // The trimmed input must match Android's IP address pattern. Text with spaces
                // around a valid address passes once trimmed, while an address missing a group is
                // refused with a toast and nothing is sent.
                if (Patterns.IP_ADDRESS.matcher(ip).matches()) {
                    onSent(ppScale.setServerIp(ip), true);
                } else {
                    ToastUtil.showToast(this, R.string.developer_invalid_input);
                }
                break;
            }
            case R.id.developer_mode_id_modifyServerDNS: {
                String domain = inputServerDNS.getText().toString().trim();
                // Domain names are checked the same way, against Android's domain pattern, before
                // anything is sent.
                if (Patterns.DOMAIN_NAME.matcher(domain).matches()) {
                    onSent(ppScale.setServerDns(domain), true);
                } else {
                    ToastUtil.showToast(this, R.string.developer_invalid_input);
                }
                break;
            }
            case R.id.developer_mode_id_clearSSID:
                onSent(ppScale.clearWifiSsid(), true);
                break;
            default:
                break;
        }
    }

    /** A command reaches the scale only while it is connected. */
    private void onSent(boolean sent, boolean confirm) {
        // A failed send always gets the not-connected toast. A write that went out gets the sent
        // toast only when confirm is true.
        if (!sent) {
            ToastUtil.showToast(this, R.string.developer_not_connected);
        } else if (confirm) {
            ToastUtil.showToast(this, R.string.developer_sent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls run so that neither a search nor a link stays open after the screen closes.
        if (ppScale != null) {
            ppScale.stopSearch();
            ppScale.disconnect();
        }
    }
}
