/*
 * Shows one short-answer question and its hidden answer. onViewCreated picks a branch on
 * topic_type. For type 1 the title becomes indented text and the analysis HTML goes through
 * changeImageWidth and stripScripts before it loads into the WebView. For any other type the title
 * is treated as an image source for GlideUtils and the zoom dialog. The answer line is built once
 * with a red label and starts hidden; tv_answer toggles it. The difficulty level is mapped to a
 * star count on the rating bar.
 */
package com.privitro.selfexamination.activity.question;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.QuestionInfoBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.util.DisplayUtil;
import com.privitro.selfexamination.common.view.MyRatingBarSmall;
import com.privitro.selfexamination.dialog.ShowImageDialog;
import com.privitro.selfexamination.util.GlideUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShortAnswerQuestionFragment extends BaseFragment {

    /**
     * Created only in the image branch of onViewCreated, so it stays null when topic_type is 1.
     */
    private ShowImageDialog showImageDialog;
    private QuestionInfoBean questionBean;
    private int index;
    private TextView tv_description;
    private TextView tv_answer;
    private EditText et_answer;
    private TextView tv_analysis;
    private ImageView img_description;
    private ConstraintLayout constraint2;
    private WebView webView;
    /**
     * Opening markup wrapped around the analysis fragment before parsing; its style rule centres
     * images and gives them full width.
     */
    private String htmlHead = "<!DOCTYPE html>" +
            "<html>" +
            "<meta charset=\"UTF-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">" +
            "<head>" +
            "<title>" +
            "</title>" +
            "</head>" +
            "<style>" +
            "img { width: 100%;" +
            "display: block;" +
            "margin: 0 auto;" +
            "}" +
            "</style>" +
            "<body>\n";

    private String htmlEnd = "</body></html>\n";
    private TextView tvResult;
    private MyRatingBarSmall myRatingBarSmall;

    public ShortAnswerQuestionFragment() {
    }

    /**
     * Both values are kept in fields and in the arguments, from which onViewCreated reads them
     * when the framework re-creates the fragment.
     */
    public ShortAnswerQuestionFragment(QuestionInfoBean questionInfoBean, int index) {
        this.questionBean = questionInfoBean;
        this.index = index;
        Bundle args = new Bundle();
        args.putParcelable("bean", questionInfoBean);
        args.putInt("index", index);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (questionBean == null) {
            questionBean = getArguments().getParcelable("bean");
            index = getArguments().getInt("index");
        }
        tv_description = (TextView) findViewById(R.id.tv_description);
        et_answer = (EditText) findViewById(R.id.et_answer);
        img_description = (ImageView) findViewById(R.id.img_description);
        tv_answer = (TextView) findViewById(R.id.tv_answer);
        constraint2 = (ConstraintLayout) findViewById(R.id.constraint2);
        constraint2.setVisibility(View.VISIBLE);
        tv_analysis = (TextView) findViewById(R.id.tv_analysis);
        webView = (WebView) findViewById(R.id.web_analysis);
        tvResult = (TextView) findViewById(R.id.tv_result);
        // The answer line always starts hidden, and tv_answer's listener below is the only place
        // that reveals it.
        tvResult.setVisibility(View.GONE);
        et_answer.setVisibility(View.VISIBLE);
        if (questionBean.getTopic_type() == 1) {
            // An empty or null analysis shows the placeholder text "略" and never loads the
            // WebView.
            if (TextUtils.isEmpty(questionBean.getQuestion_analysis())) {
                tv_analysis.setText("略");
            } else {
                initWebView(htmlHead +questionBean.getQuestion_analysis()+htmlEnd);
            }
            // Only the title text is shown; "简答" is used just for its length, to size the
            // first-line indent in getSpannableString.
            tv_description.setText(getSpannableString("简答", questionBean.getQuestion_title()));
        } else {
            // In this branch the title string is the image source, and the same string feeds the
            // full-screen dialog.
            GlideUtils.displayImage(img_description, questionBean.getQuestion_title());
            showImageDialog = new ShowImageDialog(getContext(), questionBean.getQuestion_title());
        }
        img_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showImageDialog != null) {
                    showImageDialog.show();
                }
            }
        });
        // The span covers offsets 0 to 3, exactly the three label characters.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended answer text out of the red colour.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("答案：");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_red)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(questionBean.getRight_answer());
        tvResult.setText(spannableStringBuilder);
        myRatingBarSmall = (MyRatingBarSmall) findViewById(R.id.my_rating);
        // A difficulty of 1 gives 1 star and 2 gives 3 stars; every other value, including 0 or 3,
        // gives 5 stars.
        if (questionBean.getDifficulty() == 1) {
            myRatingBarSmall.setRating(1);
        } else if (questionBean.getDifficulty() == 2) {
            myRatingBarSmall.setRating(3);
        } else {
            myRatingBarSmall.setRating(5);
        }
        tv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility is the only toggle state. The button text is swapped to
                // "显示答案" or "隐藏答案" to match.
                if (tvResult.getVisibility() == View.VISIBLE) {
                    tvResult.setVisibility(View.GONE);
                    tv_answer.setText("显示答案");
                } else {
                    tvResult.setVisibility(View.VISIBLE);
                    tv_answer.setText("隐藏答案");
                }
            }
        });
    }

    /**
     * Indents only the first line of name by s.length() times the normal text dimension plus 14dp;
     * later lines get a margin of 0. For example, with a two-character s, a 16px dimension and
     * 14dp = 28px, the indent is 2*16+28 = 60px. The cast truncates any fraction.
     */
    private SpannableString getSpannableString(String s, String name) {
        SpannableString spannableString = new SpannableString(name);
        float dimension = getResources().getDimension(R.dimen.normal);
        int left = (int) (s.length() * dimension + DisplayUtil.dp2px(getContext(), 14));
        spannableString.setSpan(new LeadingMarginSpan.Standard(left, 0), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice_question_item;
    }
    /**
     * Sets up JavaScript, wide viewport, overview-mode scaling, a bridge object named "app",
     * in-view link handling and single-column layout on webView.
     */
    protected void onInitWebView() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        //将图片调整到适合webview大小
        setting.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        // JS调用java代码
        webView.addJavascriptInterface(this, "app");

        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           android.webkit.GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });


        //设置自适应屏幕，两者合用
        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

    }

    /**
     * Removes script-capable elements first, then strips attributes from every remaining element.
     * An attribute goes if its name starts with "on", or if its value, with whitespace and control
     * characters removed and lowercased, starts with "javascript:" or "vbscript:". For example, "
     * Java\nScript:x" becomes "javascript:x" and is removed.
     */
    private void stripScripts(Document doc) {
        doc.select("script, iframe, frame, frameset, object, embed, base, meta[http-equiv]").remove();
        for (Element element : doc.getAllElements()) {
            // Keys are collected first and removed after the loop, so the attribute collection is
            // not changed while it is being iterated.
            List<String> removed = new ArrayList<>();
            for (Attribute attribute : element.attributes()) {
                String key = attribute.getKey().toLowerCase(Locale.ROOT);
                String value = attribute.getValue().replaceAll("[\\s\\x00-\\x1f]", "").toLowerCase(Locale.ROOT);
                if (key.startsWith("on") || value.startsWith("javascript:") || value.startsWith("vbscript:")) {
                    removed.add(attribute.getKey());
                }
            }
            for (String key : removed) {
                element.removeAttr(key);
            }
        }
    }

    /**
     * Parses the full page, strips it, then sets an inline width style on every img. This replaces
     * any style attribute the image already had. The whole parsed document is returned as a
     * string.
     */
    private String changeImageWidth(String html) {
        Document doc = Jsoup.parse(html);
        stripScripts(doc);
        Elements select = doc.getElementsByTag("img");
        if (select.size() > 0) {
            for (Element element : select) {

                element.attr("style", "width: 100%");

            }
        }
        return doc.toString();
    }

    /**
     * Takes a full HTML page, rewrites it through changeImageWidth, and loads it with a null base
     * URL. Relative links and image paths in the analysis therefore have no host to resolve
     * against.
     */
    private void initWebView(String content) {
        webView.getSettings().setJavaScriptEnabled(true);
        String s = changeImageWidth(content);
        webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Returning true after loadUrl keeps tapped links inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
    }
}
