/*
 * Builds its whole layout in code: a vertical LinearLayout holding an optional Toolbar and a
 * WebView that takes the remaining height. getLauncherIntent packs the title and URL extras that
 * onCreate reads back. The WebView's chrome client fills in the page title when none was given. Up
 * finishes the activity at once, while back first moves through the web history. onDestroy
 * destroys the WebView.
 */
package com.torlerio.ehuitongpos.mvp.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows a web page under a title bar with a back arrow. With no title given, the bar shows the
 * page's own title. Links open inside this page; back goes back in the page history first.
 */
public class WebActivity extends AppCompatActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private WebView mWebView;
    private String mTitle;

    /**
     * Either extra may be null: a null title becomes an empty bar title, and a null or empty URL
     * leaves the WebView blank.
     */
    public static Intent getLauncherIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // The theme's action bar is used when there is one; otherwise a toolbar takes its place.
        if (getSupportActionBar() == null) {
            Toolbar toolbar = new Toolbar(this);
            TypedValue value = new TypedValue();
            // If the theme lacks colorPrimary, resolveAttribute returns false and the added
            // toolbar keeps its default background.
            if (getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
                toolbar.setBackgroundColor(value.data);
            }
            root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A null title is shown as "", so the bar never displays "null". An empty mTitle also
            // lets onReceivedTitle replace it later.
            actionBar.setTitle(mTitle == null ? "" : mTitle);
        }

        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when no title extra was given. For example, with
                // title "Help" the bar keeps "Help" while pages change, but with null or "" it
                // follows each page's title.
                if (TextUtils.isEmpty(mTitle) && getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(title);
                }
            }
        });
        // A height of 0 with weight 1 makes the WebView fill whatever space the toolbar leaves.
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String url = getIntent().getStringExtra(EXTRA_URL);
        // The load starts only after setContentView, so the WebView is already in the layout.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy and set to null, so a later back press finds no WebView
        // and falls through to the default handling.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
