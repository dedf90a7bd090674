/*
 * Shows a help or privacy page from HTML files bundled in the app's assets inside a WebView. The
 * file is chosen by the device locale, and a back arrow closes the screen with the transition
 * helper.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import java.util.Locale;

import unnamed.ActivityNavigator;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.webViewPrivacy)
    public WebView webViewPrivacy;

    @Override
    public int getLayoutId() {

        return R.layout.activity_privacy;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

        // A WebViewClient keeps navigation inside this WebView instead of handing links to another
        // app; JavaScript is enabled for the bundled pages.
        webViewPrivacy.setWebChromeClient(new WebChromeClient());
        webViewPrivacy.setWebViewClient(new WebViewClient());
        webViewPrivacy.getSettings().setJavaScriptEnabled(true);
        // Examples: zh_TW or zh_HK load help_tw.html, zh_CN loads help.html, ja and ar have their
        // own files, and every other language, English included, gets help_es.html.
        Locale locale = getResources().getConfiguration().locale;
        if (locale.getLanguage().equals("zh")) {
            if (locale.getCountry().equals("TW") || locale.getCountry().equals("HK")) {
                webViewPrivacy.loadUrl("file:///android_asset/help_tw.html");
            } else {
                webViewPrivacy.loadUrl("file:///android_asset/help.html");
            }
        } else if (locale.getLanguage().equals("ja")) {
            webViewPrivacy.loadUrl("file:///android_asset/help_ja.html");
        } else if (locale.getLanguage().equals("ar")) {
            webViewPrivacy.loadUrl("file:///android_asset/help_ar.html");
        } else {
            webViewPrivacy.loadUrl("file:///android_asset/help_es.html");
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.privacy_));
        iv_Left.setVisibility(View.VISIBLE);
    }

    /**
     * Wired through the binding class, which debounces repeated taps.
     */
    @OnClick(R.id.iv_Left)
    public void onViewClicked() {
        ActivityNavigator.finishWithTransition(this);
    }
}
