/*
 * Loads the url extra in a WebView under a title bar set from the title extra; requestData adds
 * nothing beyond the page load.
 */
package com.talnevo.bus.ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;

//网页: 标题栏 + WebView
public class WebViewActivity extends HeadActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.web_view_activity;
    }

    @Override
    public void configView() {
        setTitle(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void requestData() {
    }
}
