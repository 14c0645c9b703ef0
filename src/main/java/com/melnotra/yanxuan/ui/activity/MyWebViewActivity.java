/*
 * Displays the page named by the url extra in an in-app WebView with JavaScript and DOM storage
 * enabled, and uses the page's own title as the screen title. initUI, onNewIntent and reload all
 * go through loadUrl, which shows the error state when the extra is missing or empty. Back steps
 * through the web history first, and the WebView is destroyed along with the activity.
 */
package com.melnotra.yanxuan.ui.activity;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.melnotra.yanxuan.R;

/**
 * 网页页：显示extra "url"的页面，标题取网页标题。以SINGLE_TOP再次打开时加载新的url。
 */
public class MyWebViewActivity extends BaseRootMVPActivity {

    @BindView(R.id.my_web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_web_view;
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    protected String getTextTitle() {
        return "";
    }

    /**
     * 没有网络请求，不需要presenter
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initUI() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 链接在本页内打开，不跳外部浏览器
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title comes from the page, so the centre text stays empty, as getTextTitle
                // returns, until a title arrives.
                setTvCenterText(title);
            }
        });
        loadUrl(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the newest intent so that a later reload() loads this url rather than the first
        // one.
        setIntent(intent);
        loadUrl(intent);
    }

    private void loadUrl(Intent intent) {
        // A missing bundle and a missing key both give null here, and an empty string is handled
        // the same way: url="" goes to showError.
        String url = intent.getExtras() == null ? null : intent.getExtras().getString("url");
        if (url == null || url.isEmpty()) {
            showError();
        } else {
            // Clears any earlier error state before loading.
            showNormal();
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void reload() {
        super.reload();
        loadUrl(getIntent());
    }

    @Override
    public void onBackPressedSupport() {
        // 网页能后退时先后退
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void requestFail(String code) {
    }
}
