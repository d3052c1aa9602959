/*
 * Shows a bottom sheet for buying a course package. It displays the course name and price, lets
 * the user choose one of two payment options, and reports the choice to a listener. pay_type
 * starts as "1", which matches the first option being marked as selected. Tapping the pay button
 * does not close the sheet; the listener decides what happens next.
 */
package com.privitro.selfexamination.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.PlanCourseBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class TikuBuyPop extends BottomPopupView {

    /**
     * Holds "1" for the ll_ali option and "2" for the ll_wx option; the value is only changed by
     * taps on those rows.
     */
    private String pay_type = "1";
    private PlanCourseBean myPlanCourseBean;
    private String myName;
    /**
     * Optional; it must be set before the pay button is tapped, or the tap does nothing.
     */
    public OnPayClickListener listener;

    public TikuBuyPop(Context context, PlanCourseBean myPlanCourseBean, String myName) {
        super(context);
        this.myPlanCourseBean = myPlanCourseBean;
        this.myName = myName;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The view lookups in initView work only after super.onCreate() has inflated the layout
        // from getImplLayoutId().
        initView();
    }

    private void initView() {
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvPrice = (TextView) findViewById(R.id.tv_price);
        TextView tvPay = (TextView) findViewById(R.id.tv_pay);
        ImageView imgClose = (ImageView) findViewById(R.id.img_close);
        ImageView img_ali = (ImageView) findViewById(R.id.img_ali);
        ImageView img_wx = (ImageView) findViewById(R.id.img_wx);
        LinearLayout llAli = (LinearLayout) findViewById(R.id.ll_ali);
        LinearLayout llWx = (LinearLayout) findViewById(R.id.ll_wx);
        // Combines the major name from the bean with the name passed to the constructor, joined by
        // a hyphen, for example "Math-Basics".
        tvName.setText(myPlanCourseBean.getMajorName()+"-"+myName);
        // The price is joined into the string as is, so a price of 99 shows "￥99" here and "支付
        // ￥99" on the button.
        tvPrice.setText("￥" + myPlanCourseBean.getPrice() + "");
        tvPay.setText("支付 ￥" + myPlanCourseBean.getPrice() + "");
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        llAli.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icons are swapped together with pay_type, so the visible selection always
                // matches the value sent to the listener.
                pay_type="1";
                img_ali.setImageResource(R.mipmap.ic_click_true_red);
                img_wx.setImageResource(R.mipmap.ic_click_false_2);
            }
        });
        llWx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type="2";
                img_ali.setImageResource(R.mipmap.ic_click_false_2);
                img_wx.setImageResource(R.mipmap.ic_click_true_red);
            }
        });
        tvPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // Sends the current pay_type and leaves the popup open.
                    listener.onClick(pay_type);
                }
            }
        });
    }

    public void setOnPayClickListener(OnPayClickListener listener){
        this.listener=listener;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height; a 2000-pixel window gives a 1700-pixel
        // maximum after truncation to int.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_tiku_buy_pop;
    }

    public interface OnPayClickListener{
        void onClick(String payType);
    }
}
