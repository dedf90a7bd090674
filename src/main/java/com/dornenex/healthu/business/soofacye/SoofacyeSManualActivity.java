/*
 * Shows a user manual in a WebView, loaded from a bundled HTML asset chosen by the device
 * language, with a back arrow that closes the screen through ActivityNavigator. initView sets up
 * the title bar. initData configures the WebView and picks the page.
 */
package com.dornenex.healthu.business.soofacye;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.BodyFatDataHelper;

public class SoofacyeSManualActivity extends BaseActivity {
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.wvSManual)
    public WebView wvSManual;

    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_soofacye_smanual;
    }

    @Override
    public void initView() {
        context = this;
        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.soofacye_manual_title));
        // Non-Chinese titles get a smaller font.
        if (!BodyFatDataHelper.getCurrentLanguage(context).equals("zh")) {
            tvTitle.setTextSize(16);
        }
    }

    @Override
    public void initData() {
        // 设置Web视图
        wvSManual.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport zooms the page out to fit the screen width.
        wvSManual.getSettings().setLoadWithOverviewMode(true);
        wvSManual.getSettings().setUseWideViewPort(true);

        // The page choice reads the locale from the resource configuration, while the title size
        // uses BodyFatDataHelper.getCurrentLanguage.
        Locale locale = getResources().getConfiguration().locale;
        if (locale.getLanguage().equals("zh")) {
            // Chinese for Taiwan or Hong Kong gets smanual_zh_rtw.html; Chinese for any other
            // region gets smanual.html.
            if (locale.getCountry().equals("TW") || locale.getCountry().equals("HK")) {
                wvSManual.loadUrl("file:///android_asset/smanual_zh_rtw.html");
            } else {
                wvSManual.loadUrl("file:///android_asset/smanual.html");
            }
        } else if (locale.getLanguage().equals("de")) {
            wvSManual.loadUrl("file:///android_asset/smanual_de.html");

        } else if (locale.getLanguage().equals("en")) {
            wvSManual.loadUrl("file:///android_asset/smanual_en.html");

        } else if (locale.getLanguage().equals("es")) {
            wvSManual.loadUrl("file:///android_asset/smanual_es.html");

        } else if (locale.getLanguage().equals("fr")) {
            wvSManual.loadUrl("file:///android_asset/smanual_fr.html");

        } else if (locale.getLanguage().equals("it")) {
            wvSManual.loadUrl("file:///android_asset/smanual_it.html");

        } else if (locale.getLanguage().equals("ja")) {
            wvSManual.loadUrl("file:///android_asset/smanual_ja.html");

        } else if (locale.getLanguage().equals("ko")) {
            wvSManual.loadUrl("file:///android_asset/smanual_ko.html");

        } else if (locale.getLanguage().equals("pt")) {
            wvSManual.loadUrl("file:///android_asset/smanual_pt.html");

        } else if (locale.getLanguage().equals("ru")) {
            wvSManual.loadUrl("file:///android_asset/smanual_ru.html");

        } else if (locale.getLanguage().equals("ar")) {
            wvSManual.loadUrl("file:///android_asset/smanual_ar.html");

        } else if (locale.getLanguage().equals("cs")) {
            wvSManual.loadUrl("file:///android_asset/smanual_cs.html");

        } else if (locale.getLanguage().equals("pl")) {
            wvSManual.loadUrl("file:///android_asset/smanual_pl.html");

        } else if (locale.getLanguage().equals("hu")) {
            wvSManual.loadUrl("file:///android_asset/smanual_hu.html");

        } else {
            // Languages without their own page, for example "nl", get smanual.html, the same file
            // as the non-Taiwan, non-Hong Kong Chinese case.
            wvSManual.loadUrl("file:///android_asset/smanual.html");
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_Left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                //btnBack
                ActivityNavigator.finishWithTransition(this);
                break;
            default:
                break;
        }
    }
}
