/*
 * Shows HTML passed in the arguments inside a WebView, wrapped in a page that fits the screen
 * width and scales images down to it. It also fills name and price labels from an optional
 * serialized PlanCourseNewBean. onViewCreated configures the WebView, loads the "html" argument
 * and then calls onInitWebView(). onInitWebView() sets a client that keeps http and https links
 * inside the view and loads the HTML again when ARG_HTML is present; onLoadEnd() runs the same
 * setup. Geolocation requests are denied, and the WebView is paused and resumed as the fragment is
 * hidden and shown.
 */
package com.privitro.selfexamination.common.base;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.common.view.TitleBar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewFragment extends BaseLazyLoadFragment {

    public final static String ARG_TITLE = "title";
    public final static String ARG_URL = "url";
    public final static String ARG_HTML = "html";
    public final static String ARG_SHOW_TITLE = "show_title";
    TitleBar mTitleBar;
    WebView mWebView;
    String html;
    WebSettings webSettings;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar = (TitleBar) findViewById(R.id.titleBar);

        mWebView = (WebView) findViewById(R.id.wv);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_price = (TextView) findViewById(R.id.tv_price);
        TextView tv_sold_num = (TextView) findViewById(R.id.tv_sold_num);
        webSettings  =  mWebView.getSettings();

        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        //  设置webview显示宽度
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        mWebView.addJavascriptInterface(this, "app");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(mTitleBar.getTitle())) {
                    mTitleBar.setTitle(title);
                }
            }
        });
        // Read with the same key as ARG_HTML; getArguments() must be non-null here and in the
        // lines below.
        html = getArguments().getString("html");



        WebChromeClient wcc = new WebChromeClient();
        mWebView.setWebChromeClient(wcc);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);



        mWebView.loadDataWithBaseURL(null, getHtmlData(html), "text/html", "utf-8", null);


        if (mWebView.isHardwareAccelerated()) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Denies the request and does not keep the answer, so any later request is asked
                // again.
                callback.invoke(origin, false, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // 0xff000000 is opaque black in ARGB.
        mWebView.setBackgroundColor(0xff000000);
        // The bean is optional; without it, the name and price labels keep whatever text the
        // layout gives them.
        PlanCourseNewBean bean = (PlanCourseNewBean) getArguments().getSerializable("bean");
        onInitWebView();
        if (bean!=null){
            tv_name.setText(bean.getName());
            // The price is prefixed with ￥, so a price of 25 shows as ￥25.
            tv_price.setText("￥"+bean.getPrice());
        }

    }


    /**
     * Wraps a body fragment in a full page with a device-width viewport, zoom disabled and images
     * capped at the screen width; "<p>a</p>" becomes the head followed by
     * <body><p>a</p></body></html>. A null body is joined in as the text null.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onLoadEnd() {
        onInitWebView();
    }

    /**
     * init webview settings.
     */
    protected void onInitWebView() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebView.addJavascriptInterface(this, "app");
        // Loads http and https links inside this WebView and ignores any other scheme, such as
        // mailto; returning true stops the WebView's own handling in both cases.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Loads the HTML again only when the argument is present; without it, the page loaded in
        // onViewCreated stays.
        if (getArguments().containsKey(ARG_HTML)) {

            WebChromeClient wcc = new WebChromeClient();
            mWebView.setWebChromeClient(wcc);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setLoadWithOverviewMode(true);

            mWebView.loadDataWithBaseURL(null, getHtmlData(getArguments().getString(ARG_HTML)), "text/html", "utf-8", null);
        }

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                callback.invoke(origin, false, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    private String getNewContent(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        Log.d("VACK",doc.toString());
        return doc.toString();
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses the WebView while the fragment is hidden and resumes it when shown, only while
        // the fragment is added to an activity.
        if (isAdded()) {
            if (hidden) {
                getWebView().onPause();
            } else {
                getWebView().onResume();
            }
        }
    }

}
