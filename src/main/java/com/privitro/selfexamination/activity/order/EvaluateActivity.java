/*
 * Lets the user rate and review one purchased order, then sends the review to the server. onCreate
 * reads the OrderNewBean extra, shows its image and goods name, and wires three inputs: the
 * StarBar writes `star`, the text watcher updates a character counter, and taps on tvOpen flip
 * `is_open` between "1" and "2". A tap on the title bar's right action calls comment(), which
 * reads `star`, `is_open` and the typed text. comment() sends nothing until a star mark has been
 * chosen. On success it shows a toast and closes the screen.
 */
package com.privitro.selfexamination.activity.order;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.OrderNewBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.view.TitleBar;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.view.StarBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.img_evaluate)
    RoundedImageView imgEvaluate;
    @BindView(R.id.tv_evaluate_good)
    TextView tvEvaluateGood;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.textView24)
    TextView textView24;
    @BindView(R.id.starBar)
    StarBar starBar;
    /**
     * Stays null until the StarBar listener first fires; comment() treats an empty value as "no
     * rating chosen yet".
     */
    private String star;
    private String is_open="1";   //是否公开 1是 2否
    private OrderNewBean orderbean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_evaluate);
        ButterKnife.bind(this);
        // The order must arrive under the extra key "OrderNewBean". Its image, goods name and,
        // later in comment(), its order_id are read from it.
        orderbean = getIntent().getParcelableExtra("OrderNewBean");
        GlideUtils.displayImage(imgEvaluate,orderbean.getImages());
        tvEvaluateGood.setText(orderbean.getGoods_name());
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // String.valueOf on a float keeps a decimal part, so a mark of 3 is stored and
                // sent as "3.0".
                star = String.valueOf(mark);
            }
        });
        etEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 100. For example, 37 typed characters
                // give "37/100", and clearing the field gives "0/100".
                if (!TextUtils.isEmpty(s.toString())){
                    tvCommentNum.setText(s.toString().length()+"/100");
                }else {
                    tvCommentNum.setText("0/100");
                }
            }
        });


        // Both icons are loaded once here so the tvOpen listener can swap them.
        // setCompoundDrawables draws nothing unless bounds are set, which is why setBounds
        // follows.
        drawable = getResources().getDrawable(R.mipmap.ic_click_true);
        drawable2 = getResources().getDrawable(R.mipmap.ic_click_false);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Both icons take their bounds from the first drawable's minimum size, so they show at the
        // same size.
        drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from "1", so the first tap switches to "2" with the unchecked icon, and
                // the next tap restores "1" with the checked icon.
                if (is_open.equals("1")){
                    is_open="2";
                    tvOpen.setCompoundDrawables(drawable2,null,null,null);
                }else {
                    is_open="1";
                    tvOpen.setCompoundDrawables(drawable,null,null,null);
                }
            }
        });

        // The submit listener is attached only on API 21 and above. On older versions the right
        // title action does not call comment().
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment();
                }
            });
        }

    }
    /**
     * Assigned in onCreate and read by the tvOpen click listener.
     */
    Drawable drawable,drawable2;

    public void  comment(){
        // Without a star mark, this shows a toast and returns before any request is built.
        if (TextUtils.isEmpty(star)){
            ToastUtil.show("请选择评分");
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // The content is read from the edit text by its id, and star_point carries the string form
        // of the float mark.
        map.put("order_id",orderbean.getOrder_id()+"");
        map.put("content",getTextStr(R.id.et_evaluate));
        map.put("star_point",star);
        map.put("is_open",is_open);
        // Only onDoNext is overridden, so this screen reacts only to a delivered result by showing
        // a toast and finishing. Any other outcome is left to BaseSubscriber.
        getHttpService().comment(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        ToastUtil.show("评价成功");
                        finish();
                    }
                });
    }
}
