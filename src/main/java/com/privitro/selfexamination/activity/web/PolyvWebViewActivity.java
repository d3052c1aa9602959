/*
 * Shows a web page in a WebView under a title bar, with the URL and title taken from the starting
 * Intent extras "url" and "title". Links using http or https stay inside the WebView, while any
 * other scheme is handed to the system with ACTION_VIEW. When no title was passed, the page's own
 * title fills the bar once loading finishes. The system back key first walks the WebView history,
 * and the activity passes pause, resume and destroy on to the WebView.
 */
package com.privitro.selfexamination.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseActivity;

/**
 * 课程学习页：在网页中打开课节的播放地址（直播、录播、回放）
 */
public class PolyvWebViewActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;

    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polyv_web_view);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Lets audio or video on the page start without a tap first.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an https page load http resources; the call only runs on API 21 and later
            // because the method is not present below that.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        // Other schemes, such as tel: or a custom app scheme, go to whichever app
                        // claims them; if none does, the exception is swallowed and the tap does
                        // nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no installed app handles this link
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only fills the title when none came with the Intent, so a passed title is never
                // replaced by the page title.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(view.getTitle());
                }
            }
        });
        webview.setWebChromeClient(new WebChromeClient());
        // A null or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // The title-bar back button closes the screen at once, unlike the system back key, which
        // first steps back through pages.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, the first two back presses return to earlier pages
        // and the third leaves the activity.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity itself; no WebView call may follow this
        // line.
        webview.destroy();
        super.onDestroy();
    }
}
