/*
 * Loads the authorize page in a WebView and waits for it to be sent to REDIRECT_URI; the
 * WebViewClient catches that address before it loads and passes it to onAuthorized. onAuthorized
 * reads the token and user id from that address, writes them with SpUtils only when both are
 * present, and finishes the activity. Every other address, such as the sign-in pages themselves,
 * loads inside the view as usual.
 */
package com.dornenex.healthu.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import unnamed.SpUtils;

/**
 * Fitbit's sign-in page (OAuth 2 implicit grant, body data). Fitbit sends the page back to
 * REDIRECT_URI with the access token and the user id in the fragment; they are stored under the
 * keys FitbitActivity and the Fitbit uploads read, and the Fitbit switch is stored on. An answer
 * without them (the user refused) stores nothing. Either way the page closes.
 */
public class WebViewFitBitActivity extends BaseActivity {
    public static final String AUTHORIZE_URL = "https://www.fitbit.com/oauth2/authorize";
    /** The app's client id at Fitbit: the same placeholder as the credentials of FitbitActivity's revoke call. */
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    /**
     * Sent in the request and matched by prefix in shouldOverrideUrlLoading, so it must equal the
     * redirect address Fitbit has for CLIENT_ID.
     */
    public static final String REDIRECT_URI = "healthu://fitbit";

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_fitbit;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the custom-scheme redirect; false
                // lets any other page load in the view.
                if (url.startsWith(REDIRECT_URI)) {
                    onAuthorized(Uri.parse(url));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(AUTHORIZE_URL + "?response_type=token&scope=weight&client_id=" + CLIENT_ID
                + "&redirect_uri=" + Uri.encode(REDIRECT_URI));
    }

    @Override
    public void initEvent() {
    }

    private void onAuthorized(Uri redirect) {
        Uri answer = Uri.parse(REDIRECT_URI + "?" + redirect.getEncodedFragment());
        String token = answer.getQueryParameter("access_token");
        String userId = answer.getQueryParameter("user_id");
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            SpUtils.put(getApplication(), "fit_bit_access_token", token);
            SpUtils.put(getApplication(), "fit_bit_user_id", userId);
            // The switch is turned on only together with a stored token and user id.
            SpUtils.put(getApplication(), "fit_bit_isChecked", true);
        }
        finish();
    }
}
