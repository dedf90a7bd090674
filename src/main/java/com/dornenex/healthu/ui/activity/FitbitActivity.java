/*
 * Shows a settings screen with one toggle whose state is read from the "fit_bit_isChecked"
 * preference through SpUtils. The listener is attached separately in initEvent, and setting the
 * toggle while no listener is attached does not call onCheckedChanged. Switching the toggle on
 * opens WebViewFitBitActivity and closes this screen. Switching it off snaps the toggle back on
 * and asks for confirmation. On confirmation it posts a revoke request for the stored token, and
 * only a successful response clears the stored access token, user id and checked flag before
 * closing.
 */
package com.dornenex.healthu.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.io.UnsupportedEncodingException;

import unnamed.ActivityNavigator;
import unnamed.AsyncResult;
import unnamed.BaseApi;
import unnamed.DialogHelper;
import unnamed.SpUtils;
import unnamed.TextResponseParser;

public class FitbitActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_title_share)
    public ImageView ivTitleShare;
    @BindView(R.id.tb_goolefit)
    public ToggleButton tbGoolefit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fitbit;
    }

    @Override
    public void initData() {

        // A missing preference defaults to false, so the toggle starts off until a link has been
        // stored.
        if ((boolean) SpUtils.get(this, "fit_bit_isChecked", false) == true) {
            tbGoolefit.setChecked(true);
        } else {
            tbGoolefit.setChecked(false);
        }

    }

    @Override
    public void initEvent() {
        tbGoolefit.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.fit_bit);
        ivTitleShare.setVisibility(View.GONE);

    }


    @OnClick(R.id.iv_Left)
    public void onClick() {
        ActivityNavigator.finishWithTransition(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The screen finishes after launching the web view, so a later visit creates a new
        // instance and initData re-reads the preference.
        if (isChecked) {
            Intent intent = new Intent(this, WebViewFitBitActivity.class);
            startActivity(intent);
            this.finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        } else {
            // Detach the listener while forcing the toggle back on. Otherwise setChecked(true)
            // would re-enter this method through the on branch and launch the Fitbit web view. The
            // toggle stays on until a revoke actually succeeds.
            tbGoolefit.setOnCheckedChangeListener(null);
            tbGoolefit.setChecked(true);
            tbGoolefit.setOnCheckedChangeListener(this);
            showDialog(getString(R.string.attestation), new DialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm(Dialog dialog, boolean shouldAccept) {

                    if (shouldAccept) {
                        try {
                            // Without a stored access token, or without a user id below, there is
                            // nothing to revoke, so no request is sent.
                            if (TextUtils.isEmpty((String) SpUtils.get(getApplication(), "fit_bit_access_token", ""))) {
                                return;
                            }
                            if (TextUtils.isEmpty((String) SpUtils.get(getApplication(), "fit_bit_user_id", ""))) {
                                return;
                            }
                            String client_id_secret = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";
                            // Builds an HTTP Basic Authorization value from "id:secret" encoded as
                            // UTF-8 and then Base64. NO_WRAP keeps a line break out of the header.
                            String Auth = "Basic" + " " + Base64.encodeToString(client_id_secret.getBytes("UTF-8"), Base64.NO_WRAP);
                            // The current access token is passed as the token query parameter on
                            // the host's /oauth2/revoke path.
                            String URL2 = BaseApi.fitbitHost() + "/oauth2/revoke?token=" + SpUtils.get(getApplication(), "fit_bit_access_token", "");
                            // Inside this anonymous callback, this is the ConfirmCallback
                            // instance, so that object becomes the request tag.
                            OkGo.<String>post(URL2).headers("Authorization", Auth)
                                    .tag(this).cacheKey("fitBitKey")
                                    .cacheMode(CacheMode.DEFAULT)
                                    .execute(new TextResponseParser() {
                                        @Override
                                        public void onSuccess(AsyncResult<String> response) {
                                            // These preferences are cleared only on success. A
                                            // failed request leaves the credentials in place and
                                            // the toggle on.
                                            SpUtils.put(getApplication(), "fit_bit_access_token", "");
                                            SpUtils.put(getApplication(), "fit_bit_user_id", "");
                                            SpUtils.put(getApplication(), "fit_bit_isChecked", false);
                                            finish();
                                        }
                                    });

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for both a declined confirmation and a queued request. The dialog
                    // closes without waiting for the network result.
                    dialog.dismiss();
                }
            });

        }

    }

}
