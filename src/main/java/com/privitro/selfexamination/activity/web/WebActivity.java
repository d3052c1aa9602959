/*
 * Shows a web page in a WebView under a header with back and share buttons. The intent extras
 * "webUrl", "style" and "title" decide what loads: the "online" style or an empty URL fetches a
 * link from the online_consultation service and loads that, and any other case loads webUrl
 * directly. Links open inside the same WebView, except tel: links, which go to an external app.
 * Page scripts can call showAdress through the "app" interface, which fetches provinces and opens
 * an address dialog. ProvinceEvent posts are saved to preferences, and the saved "province"
 * becomes the dialog's default.
 */
package com.privitro.selfexamination.activity.web;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.OnlineBean;
import com.privitro.selfexamination.bean.ProvinceBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.ChooseAddressDialog;
import com.privitro.selfexamination.dialog.ShareClassDialog;
import com.privitro.selfexamination.event.ProvinceEvent;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.view.DialogUtils;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends BaseActivity {

    private DialogUtils dialogUtils;
    private ChooseAddressDialog chooseAddressDialog;
    ShareClassDialog classDialog;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view)
    View view;
    private String webUrl;
    /**
     * The "normal" default is replaced in onCreate by the "style" extra, which is null when the
     * extra is absent, so the check further down tests for null before comparing.
     */
    private String style = "normal";
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web);
        ButterKnife.bind(this);
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webUrl = getIntent().getStringExtra("webUrl");
        style = getIntent().getStringExtra("style");
        title = getIntent().getStringExtra("title");

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true); // 网页中有javascript必须设置为true
        webSettings.setUseWideViewPort(false);//将图片调整到适合webview的大小
        webSettings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // Mixed content mode exists only from API 21; NEVER_ALLOW stops an HTTPS page from loading
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        // Page JavaScript reaches this activity as window.app, but only methods marked
        // @JavascriptInterface are callable, which here is showAdress.
        webview.addJavascriptInterface(this,"app");

        webview.setWebViewClient(new WebViewClient() {

            // Returning true in every branch means the WebView never navigates by itself. Other
            // URLs are loaded explicitly with loadUrl, so they stay in this view and do not open a
            // browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For example, "tel:123" becomes an ACTION_VIEW intent that a dialer app can
                // handle, and the current page stays where it is.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no installed app handles this link
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A non-empty "title" extra always wins; without one, the header follows the
                // <title> of each page as it finishes loading.
                if (title != null && !TextUtils.isEmpty(title)) {
                    tvWebTitle.setText(title);
                } else {
                    tvWebTitle.setText(view.getTitle());
                }

            }

        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });


        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The callback is answered on every path: Allow grants access with retain true, so
                // the WebView remembers the grant for that origin, and both Deny and cancelling
                // the dialog refuse access without retaining.
                new AlertDialog.Builder(WebActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, true);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }
        });

        // This setting exists from API 17 and lets page media start playing without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }


        // For example, style "online" gives consultation mode; a null style with an empty webUrl
        // also falls back to consultation; a null style with a non-empty webUrl loads that URL as
        // given.
        if (style != null && style.equals("online")) {
            // In consultation mode view is shown and view1 hidden; in direct-URL mode both keep
            // the visibility set by the layout.
            view.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            online_consultation();
        } else {
            if (TextUtils.isEmpty(webUrl)) {
                view.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
                online_consultation();

            } else {
                Log.e("zlg", "url:" + webUrl);
                webview.loadUrl(webUrl);
            }
        }


        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the header text and the URL currently shown, falling back to the starting
                // webUrl while the WebView has no URL yet, for example before the consultation
                // link arrives.
                classDialog = new ShareClassDialog(WebActivity.this, tvWebTitle.getText().toString(), webview.getUrl() != null ? webview.getUrl() : webUrl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classDialog.dismiss();
                    }
                });
                classDialog.show();
            }
        });

    }

    /**
     * Only a successful response is handled here, where the link inside the returned data is
     * loaded into the WebView.
     */
    public void online_consultation() {
        getHttpService().online_consultation()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<OnlineBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<OnlineBean> bean) {
                        webview.loadUrl(bean.getData().getLink());
                    }
                });
    }

    @JavascriptInterface
    public void showAdress() {//获取地址
        // JavaScript interface calls arrive on a WebView background thread, so the dialog and
        // request work is posted to the UI thread.
        runOnUiThread(this::getAddressInfo);
    }

    //获取省份信息
    private void getAddressInfo() {
        // The progress dialog is dismissed in both onDoNext and onError, so it does not stay on
        // screen after a failed request.
        dialogUtils.show();
        Map<String, String> params = new HashMap<>();
        // The request is authorised with the student id and token kept in preferences.
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().getAddressInfo(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ProvinceBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ProvinceBean>> bean) {
                        dialogUtils.dismiss();
                        List<CityInfoBean> mCityInfoBeanList = new ArrayList<>();
                        // Each ProvinceBean becomes one CityInfoBean in the same order, with
                        // column_id as the id and title as the name; an empty list gives a dialog
                        // with no entries.
                        for (int index = 0; index < bean.getData().size(); index++) {
                            CityInfoBean cityInfoBean = new CityInfoBean();
                            cityInfoBean.setId(bean.getData().get(index).getColumn_id());
                            cityInfoBean.setName(bean.getData().get(index).getTitle());
                            mCityInfoBeanList.add(cityInfoBean);
                        }

                        // The preselected province is the saved "province" preference, or a fixed
                        // default name when nothing is saved yet.
                        chooseAddressDialog = new ChooseAddressDialog(WebActivity.this,
                                TextUtils.isEmpty(PreferencesUtils.getSharePreStr(WebActivity.this, "province")) ? "江苏" : PreferencesUtils.getSharePreStr(WebActivity.this, "province"),
                                mCityInfoBeanList);
                        chooseAddressDialog.show();
                        chooseAddressDialog.setChooseAddressLinstener(new ChooseAddressDialog.ChooseAddressLinstener() {
                            @Override
                            public void onChooseClick(String province, String city) {

                            }
                        });

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dialogUtils.dismiss();
                    }
                });
    }

    @Subscribe
    public void onEvent(ProvinceEvent bean) {
        // Both the name and the id are stored; the "province" key is what getAddressInfo reads the
        // next time it opens the dialog.
        PreferencesUtils.putSharePre(WebActivity.this, "province", bean.getName());
        PreferencesUtils.putSharePre(WebActivity.this, "province_id", bean.getId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the WebView history, and only when there is
        // nothing left does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
