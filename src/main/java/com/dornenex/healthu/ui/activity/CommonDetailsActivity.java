/*
 * Shows the help text for one issue, chosen by an int tag read from preferences. When the app
 * language is Chinese or English, tags 1, 2, 3, 6, 9, 11 and 13 load a bundled HTML page in the
 * WebView. Once that page finishes loading, the WebViewClient calls getTag, which passes localized
 * strings to the page's setItemMsg function. The remaining tags hide the WebView and show string
 * resources in the text views. For any other language the WebView is hidden and getTagText fills
 * the text views for every tag. The page-finished callback reads the same tag field set here, so
 * tag must be assigned before LoadHtml runs.
 */
package com.dornenex.healthu.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.BodyFatDataHelper;
import unnamed.PrefsManager;

/**
 * 此Activity用来显示详情内容
 */
public class CommonDetailsActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;

    @BindView(R.id.iv_Left)
    public ImageView iv_Left;

    @BindView(R.id.tv_commonDetails)
    public TextView tvCommonDetails;

    @BindView(R.id.tv_commonDetails_1)
    public TextView tvCommonDetails1;

    public PrefsManager settingManager;

    /**
     * Set once in initData and read again by the WebViewClient after each page load; 0 means no
     * detail is injected.
     */
    public int tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commondetails;
    }

    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initData() {
        iv_Left.setVisibility(View.VISIBLE);
        settingManager = PrefsManager.getInstance(this);
        // Tags 1 to 15 are handled; any other value leaves the views as the layout set them.
        tag = settingManager.getCommonDetails();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (BodyFatDataHelper.getCurrentLanguage(this).equals("zh") || BodyFatDataHelper.getCurrentLanguage(this).equals("en"))) {
            // JavaScript has to be on, or the javascript: URLs that getTag loads to call
            // setItemMsg would not run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this, "android");
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            //设置可以支持缩放
            webView.getSettings().setSupportZoom(true);
            //设置出现缩放工具
            webView.getSettings().setBuiltInZoomControls(true);
            //扩大比例的缩放
            webView.setInitialScale(200);
            // Both clients are set before LoadHtml so the first page load already reports
            // onPageFinished to webViewClient.
            webView.setWebChromeClient(new JsAlertChromeClient());
            webView.setWebViewClient(webViewClient);
            LoadHtml(tag);
            // At API 11 and above the on-screen zoom buttons are hidden through
            // setDisplayZoomControls(false), while pinch zoom stays on.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                setZoomControlGoneX(webView.getSettings(), new Object[]{false});
            } else {
                setZoomControlGone(webView);
            }
        } else {
            // Outside Chinese and English only plain text is used, for every tag.
            webView.setVisibility(View.GONE);
            getTagText(tag);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    //屏蔽网页中的alert弹窗
    public class JsAlertChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //这里需要调用cancel()或者confirm()屏蔽掉网页中的alert
            result.cancel();
            return true;
        }
    }

    /**
     * Puts a ZoomButtonsController with hidden zoom controls into WebView's private
     * mZoomButtonsController field by reflection; if the field is absent or can't be set, the
     * error is printed and nothing else changes.
     */
    public void setZoomControlGone(View view) {
        Field field;
        try {
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Finds the first public method of the settings object named setDisplayZoomControls and calls
     * it with false. The params array is only used to build paramsType. Any exception is printed
     * and the method returns normally.
     */
    public void setZoomControlGoneX(WebSettings webSettings, Object[] params) {
        Class<?> clazz = webSettings.getClass();
        try {
            Class[] paramsType = new Class[params.length];
            for (int i = 0; i < params.length; i++) {
                paramsType[i] = params[i].getClass();
            }
            Method method;
            Method[] methods = clazz.getMethods();
            for (int i = 0; i < methods.length; i++) {
                method = methods[i];
                if (method.getName().equals("setDisplayZoomControls")) {
                    try {
                        method.invoke(webSettings, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stops after the first method with that name, whether or not the call
                    // succeeded.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_Left})
    public void onClick(View view) {
        // The left icon closes the screen through the navigator's finish-with-transition helper.
        ActivityNavigator.finishWithTransition(this);
    }

    /**
     * Text-only fallback for the language branch in initData: each tag from 1 to 15 sets one
     * string on tvCommonDetails, and any other tag sets nothing.
     */
    private void getTagText(int tag) {
        switch (tag) {
            case 1:
                tvCommonDetails.setText(getString(R.string.issue_1_1));
                break;
            case 2:
                tvCommonDetails.setText(getString(R.string.issue_2_1));
                break;
            case 3:
                tvCommonDetails.setText(getString(R.string.issue_3_1));
                break;
            case 4:
                tvCommonDetails.setText(getString(R.string.issue_4_1));
                break;
            case 5:
                tvCommonDetails.setText(getString(R.string.issue_5_1));
                break;
            case 6:
                tvCommonDetails.setText(getString(R.string.issue_6_1));
                break;
            case 7:
                Locale locale2 = getResources().getConfiguration().locale;
                // Tags 7 and 8 also need the second text view, so it is made visible if the layout
                // hid it.
                if (tvCommonDetails1.getVisibility() == View.GONE) {
                    tvCommonDetails1.setVisibility(View.VISIBLE);
                }
                // Both branches set the same two strings, so the shown text does not depend on
                // which one runs.
                if (locale2.equals("zh")) { //中文
                    tvCommonDetails1.setText(getString(R.string.issue_7_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_7_1));
                } else { //其他
                    tvCommonDetails1.setText(getString(R.string.issue_7_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_7_1));
                }
                break;
            case 8:
                Locale locale3 = getResources().getConfiguration().locale;
                if (tvCommonDetails1.getVisibility() == View.GONE) {
                    tvCommonDetails1.setVisibility(View.VISIBLE);
                }
                if (locale3.equals("zh")) { //中文
                    tvCommonDetails1.setText(getString(R.string.issue_8_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_8_1));
                } else { //其他
                    tvCommonDetails1.setText(getString(R.string.issue_8_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_8_1));
                }
                break;
            case 9:
                tvCommonDetails.setText(getString(R.string.issue_9_1));
                break;
            case 10:
                tvCommonDetails.setText(getString(R.string.issue_10_1));
                break;
            case 11:
                tvCommonDetails.setText(getString(R.string.issue_11_1));
                break;
            case 12:
                tvCommonDetails.setText(getString(R.string.issue_12_1));
                break;
            case 13:
                tvCommonDetails.setText(getString(R.string.issue_13_1));
                break;
            case 14:
                tvCommonDetails.setText(getString(R.string.issue_14_1));
                break;
            case 15:
                tvCommonDetails.setText(getString(R.string.issue_15_1));
                break;
        }
    }


    /**
     * Runs after a page finishes loading. For page tags it builds a javascript:setItemMsg call
     * whose arguments are the localized strings, each in double quotes. For tag 3 that is
     * javascript:setItemMsg(" text"). Tags without a page switch to the text view instead.
     */
    private void getTag(int tag) {
        // The WebView field can be null here if a load completes after the views were cleared, so
        // the call is skipped.
        if (webView == null) {
            return;
        }
        switch (tag) {
            case 1:
                // Tag 1 passes five strings; tags 2 and 9 pass four, and tags 3, 6, 11 and 13 pass
                // one, so each page's setItemMsg takes that many arguments.
                webView.loadUrl("javascript:setItemMsg(" + "\" " + getString(R.string.issue_1_1_1) + " \" , " + "\" " + getString(R.string.issue_1_1_2) + " \" , " + "\" " + getString(R.string.issue_1_1_3) + " \" , " + "\" " + getString(R.string.issue_1_1_4) + " \" , " + "\" " + getString(R.string.issue_1_1_5) + "\")");
                break;
            case 2:
                webView.loadUrl("javascript:setItemMsg(" + "\" " + getString(R.string.issue_2_1_1) + " \" , " + "\" " + getString(R.string.issue_2_1_2) + " \" , " + "\" " + getString(R.string.issue_2_1_3) + " \" , " + "\" " + getString(R.string.issue_2_1_4) + "\")");
                break;
            case 3:
                webView.loadUrl("javascript:setItemMsg(" + "\" " + getString(R.string.issue_3_1) + "\")");
                break;
            case 4:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_4_1));
                break;
            case 5:
                setShowView(true);
                tvCommonDetails.setVisibility(View.VISIBLE);
                tvCommonDetails.setText(getString(R.string.issue_5_1));
                break;
            case 6:
                webView.loadUrl("javascript:setItemMsg(" + "\" " + getString(R.string.issue_6_1) + "\")");
                break;
            case 7:
                setShowView(true);
                Locale locale = getResources().getConfiguration().locale;
                if (tvCommonDetails1.getVisibility() == View.GONE) {
                    tvCommonDetails1.setVisibility(View.VISIBLE);
                }
                if (locale.equals("zh")) { //中文
                    tvCommonDetails1.setText(getString(R.string.issue_7_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_7_1));
                } else { //其他
                    tvCommonDetails1.setText(getString(R.string.issue_7_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_7_1));
                }
                break;
            case 8:
                setShowView(true);
                Locale locale1 = getResources().getConfiguration().locale;
                if (tvCommonDetails1.getVisibility() == View.GONE) {
                    tvCommonDetails1.setVisibility(View.VISIBLE);
                }
                if (locale1.equals("zh")) { //中文
                    tvCommonDetails1.setText(getString(R.string.issue_8_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_8_1));
                } else { //其他
                    tvCommonDetails1.setText(getString(R.string.issue_8_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_8_1));
                }
                break;
            case 9:
                webView.loadUrl("javascript:setItemMsg(" + "\" " + getString(R.string.issue_9_1_1) + " \" , " + "\" " + getString(R.string.issue_9_1_2) + " \" , " + "\" " + getString(R.string.issue_9_1_3) + " \" , " + "\" " + getString(R.string.issue_9_1_4) + "\")");
                break;
            case 10:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_10_1));
                break;
            case 11:
                webView.loadUrl("javascript:setItemMsg(" + "\" " + getString(R.string.issue_11_1) + "\")");
                break;
            case 12:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_12_1));
                break;
            case 13:
                webView.loadUrl("javascript:setItemMsg(" + "\" " + getString(R.string.issue_13_1) + "\")");
                break;
            case 14:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_14_1));
                break;
            case 15:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_15_1));
                break;
        }
    }

    /**
     * true shows tvCommonDetails and removes the WebView from layout; false does the reverse.
     * tvCommonDetails1 is never changed here.
     */
    private void setShowView(boolean isShTextView) {
        if (isShTextView) {
            tvCommonDetails.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            tvCommonDetails.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads go ahead normally, and each finished page triggers the tag-specific string injection.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // With tag 0 no script is run after the page loads.
            if (tag != 0) {
                getTag(tag);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A page with a certificate error is not loaded; cancel stops the request instead of
            // going ahead.
            handler.cancel();
        }
    };

    /**
     * Page tags make the WebView visible and load issue/prob<tag>.html from the app's assets,
     * prob6.html for tag 6 for example; text tags show tvCommonDetails with the matching string.
     * Any other tag leaves visibility unchanged.
     */
    private void LoadHtml(int tag) {
        switch (tag) {
            case 1:
                setShowView(false);
                webView.loadUrl("file:///android_asset/issue/prob1.html");
                break;
            case 2:
                setShowView(false);
                webView.loadUrl("file:///android_asset/issue/prob2.html");
                break;
            case 3:
                setShowView(false);
                webView.loadUrl("file:///android_asset/issue/prob3.html");
                break;
            case 4:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_4_1));
                break;
            case 5:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_5_1));
                break;
            case 6:
                setShowView(false);
                webView.loadUrl("file:///android_asset/issue/prob6.html");
                break;
            case 7:
                setShowView(true);
                // Like getTagText, tags 7 and 8 also show the second text view, with the same
                // strings in both locale branches.
                Locale locale = getResources().getConfiguration().locale;
                if (tvCommonDetails1.getVisibility() == View.GONE) {
                    tvCommonDetails1.setVisibility(View.VISIBLE);
                }
                if (locale.equals("zh")) { //中文
                    tvCommonDetails1.setText(getString(R.string.issue_7_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_7_1));
                } else { //其他
                    tvCommonDetails1.setText(getString(R.string.issue_7_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_7_1));
                }
                break;
            case 8:
                setShowView(true);
                Locale locale1 = getResources().getConfiguration().locale;
                if (tvCommonDetails1.getVisibility() == View.GONE) {
                    tvCommonDetails1.setVisibility(View.VISIBLE);
                }
                if (locale1.equals("zh")) { //中文
                    tvCommonDetails1.setText(getString(R.string.issue_8_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_8_1));
                } else { //其他
                    tvCommonDetails1.setText(getString(R.string.issue_8_1_1));
                    tvCommonDetails.setText(getString(R.string.issue_8_1));
                }
                break;
            case 9:
                setShowView(false);
                webView.loadUrl("file:///android_asset/issue/prob9.html");
                break;
            case 10:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_10_1));
                break;
            case 11:
                setShowView(false);
                webView.loadUrl("file:///android_asset/issue/prob11.html");
                break;
            case 12:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_12_1));
                break;
            case 13:
                setShowView(false);
                webView.loadUrl("file:///android_asset/issue/prob13.html");
                break;
            case 14:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_14_1));
                break;
            case 15:
                setShowView(true);
                tvCommonDetails.setText(getString(R.string.issue_15_1));
                break;

        }
    }


}
