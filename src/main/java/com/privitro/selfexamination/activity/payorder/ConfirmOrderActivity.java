/*
 * Confirms an order and pays for it, with two parallel flows chosen by whether the goods_id extra
 * is non-empty. The goods flow uses confirm_order and submit_order; the other flow, built on
 * productId and teachPlanId, uses confirm_order_hjx and submit_order_hjx. onCreate loads the order
 * summary. The user then picks a payment method (`pay_type`) and an address (`address_id`, filled
 * from the server or from a ChooseAddressEvent). The pay button submits the order and starts
 * payment. Alipay runs on a worker thread and reports through `handler`; WeChat Pay reports
 * through WXPaySuccessEvent. Both success paths show a toast, post RefreshClassEvent and
 * PaySuccessEvent, and finish.
 */
package com.privitro.selfexamination.activity.payorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.mine.person.MyAddressActivity;
import com.privitro.selfexamination.bean.AliPlayResultModel;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ConfirmOrderBean;
import com.privitro.selfexamination.bean.SubmitOrderBean;
import com.privitro.selfexamination.bean.confirmOrderHjxBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.ChooseAddressEvent;
import com.privitro.selfexamination.event.PaySuccessEvent;
import com.privitro.selfexamination.event.RefreshClassEvent;
import com.privitro.selfexamination.event.WXPaySuccessEvent;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrderActivity extends BaseActivity {


    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.constraint_address)
    ConstraintLayout constraintAddress;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.img_ali)
    ImageView imgAli;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    /**
     * A non-empty value selects the goods flow. onCreate and the pay button branch on the same
     * test, so confirm and submit always use the same flow.
     */
    private String goods_id;
    private String pay_type = "1";  // 支付方式   1支付宝    2微信
    /**
     * Stays empty unless confirm_order returns an address or a ChooseAddressEvent arrives. It is
     * submitted as it stands, so an empty string is sent if neither happened.
     */
    private String address_id = ""; // 地址Id
    private String chooseCourse;
    /**
     * Defaults to 0 when the extra is missing and is sent as the string "0".
     */
    private int packageNum;

    /**
     * These four extras feed only the hjx flow. teachPlanName and areaName are sent only in
     * confirm_order_hjx.
     */
    private String productId;
    private String teachPlanId;
    private String teachPlanName;
    private String areaName;

    private IWXAPI api;
    private String classType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_confirm_order);
        ButterKnife.bind(this);
        // The same API object is reused for WeChat payment, where registerApp is called just
        // before each sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        productId = getIntent().getStringExtra("productId");
        teachPlanId = getIntent().getStringExtra("teachPlanId");
        teachPlanName = getIntent().getStringExtra("teachPlanName");
        areaName = getIntent().getStringExtra("areaName");

        goods_id = getIntent().getStringExtra("goods_id");
        chooseCourse = getIntent().getStringExtra("chooseCourse");
        packageNum = getIntent().getIntExtra("packageNum", 0);
        if (!TextUtils.isEmpty(goods_id)) {
            confirm_order();
        } else {
            confirm_order_hjx();
        }
    }

    /**
     * 确认订单数据接口
     */
    private void confirm_order_hjx() {
        // This request carries no address, so address_id here can only be filled by a later
        // ChooseAddressEvent.
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("productId", productId);
        map.put("teachPlanId", teachPlanId);
        map.put("teachPlanName", teachPlanName);
        map.put("areaName", areaName);
        getHttpService().confirm_order_hjx(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<confirmOrderHjxBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<confirmOrderHjxBean> basicModel) {
                        confirmOrderHjxBean data = basicModel.getData();

                        tvOrderName.setText(data.getGoods_name());
                        tvOrderMoney.setText(data.getTotal_price());
                        tvDate.setText(data.getEffective_date());
                        // The count is shown inside a label (buy_num 3 gives "共3项"). Below it, the
                        // price is prefixed with "￥".
                        textView21.setText("共" + data.getBuy_num() + "项");
                        tvOrderPrice.setText("￥" + data.getTotal_price());
                    }
                });
    }


    public void confirm_order() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        map.put("chooseCourse", chooseCourse);
        // Concatenation turns the int into text, so 2 becomes "2".
        map.put("packageNum", packageNum + "");
        getHttpService().confirm_order(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ConfirmOrderBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ConfirmOrderBean> basicModel) {
                        ConfirmOrderBean data = basicModel.getData();

                        tvOrderName.setText(data.getGoods_name());
                        tvOrderMoney.setText(data.getTotal_price());
                        tvDate.setText(data.getEffective_date());
                        textView21.setText("共" + data.getBuy_num() + "项");
                        tvOrderPrice.setText("￥" + data.getTotal_price());

                        // The address block and address_id are filled only when the server returns
                        // address info; otherwise the layout's default stays.
                        if (data.getAdress_info() != null) {
                            address_id = "" + data.getAdress_info().getAddress_id();
                            imageView5.setImageResource(R.mipmap.ic_address_green);
                            // Format: consignee, five spaces, mobile, then the full address on a
                            // new line. onEvent(ChooseAddressEvent) builds the same format.
                            textView18.setText(data.getAdress_info().getConsignee() + "     " + data.getAdress_info().getMobile() + "\n" + data.getAdress_info().getAddress());

                        }
                    }
                });
    }

    /**
     * The two payment rows are mutually exclusive: each sets pay_type and swaps the checked and
     * unchecked icons.
     */
    @OnClick({R.id.ll_wx, R.id.ll_ali, R.id.tv_order_pay, R.id.constraint_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:

                // pay_type is read twice: once for the request, and again in the response handler
                // to choose between the Alipay and WeChat branches.
                pay_type = "2";
                imgAli.setImageResource(R.mipmap.ic_click_false);
                imgWx.setImageResource(R.mipmap.ic_click_true);
                break;
            case R.id.ll_ali:
                pay_type = "1";
                imgAli.setImageResource(R.mipmap.ic_click_true);
                imgWx.setImageResource(R.mipmap.ic_click_false);
                break;
            case R.id.tv_order_pay:
                if (!TextUtils.isEmpty(goods_id)) {
                    submit_order();
                } else {
                    submit_order_hjx();
                }
                break;
            case R.id.constraint_address:
                // The chosen address does not come back as an activity result but as a
                // ChooseAddressEvent, handled below.
                Intent intent = new Intent(this, MyAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Written by the Alipay worker thread and shown by handler case 2 as the failure toast text.
     */
    String memo;

    private void submit_order_hjx() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("productId", productId);
        map.put("teachPlanId", teachPlanId);
        map.put("pay_type", pay_type);
        map.put("address_id", address_id);
        // Mirrors submit_order; it differs only in sending productId and teachPlanId instead of
        // goods_id, chooseCourse and packageNum.
        getHttpService().submit_order_hjx(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<SubmitOrderBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<SubmitOrderBean> basicModel) {
                        // payV2 blocks until the Alipay flow returns, so it runs on a new thread.
                        // The outcome is passed to the main thread as a Handler message.
                        if (pay_type.equals("1")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    PayTask aliPay = new PayTask(ConfirmOrderActivity.this);
                                    String response = basicModel.getData().getResponse();
                                    Map<String, String> result = aliPay.payV2(response, true);
                                    try {
                                        Gson gson = new Gson();
                                        AliPlayResultModel aliPlayResultModel = gson.fromJson(result.get("result"),AliPlayResultModel.class);
                                        String s  = result.get("resultStatus");
                                        memo = result.get("memo");
                                        // Only resultStatus "9000" is routed to message 0, the
                                        // success path. Any other status sends 2, which shows
                                        // memo.
                                        if (s.equals("9000")) {
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            handler.sendEmptyMessage(2);

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            // The PayReq fields come from the server's SubmitOrderBean, except
                            // packageValue, which is fixed to "Sign=WXPay". The result arrives
                            // later as a WXPaySuccessEvent.
                            api.registerApp("YOUR_WX_APP_ID");
                            SubmitOrderBean orderBean = basicModel.getData();
                            PayReq request = new PayReq();
                            request.appId = orderBean.getAppid();
                            request.partnerId = orderBean.getPartnerid();
                            request.prepayId = orderBean.getPrepayid();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = orderBean.getNoncestr();
                            request.timeStamp = orderBean.getTimestamp();
                            request.sign = orderBean.getSign();
                            api.sendReq(request);
                        }
                    }
                });
    }


    public void submit_order() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        map.put("pay_type", pay_type);
        map.put("chooseCourse", chooseCourse);
        map.put("packageNum", packageNum + "");
        map.put("address_id", address_id);
        getHttpService().submit_order(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<SubmitOrderBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<SubmitOrderBean> basicModel) {
                        if (pay_type.equals("1")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    PayTask aliPay = new PayTask(ConfirmOrderActivity.this);
                                    String response = basicModel.getData().getResponse();
                                    Map<String, String> result = aliPay.payV2(response, true);
                                    try {
                                        Gson gson = new Gson();
                                        AliPlayResultModel aliPlayResultModel = gson.fromJson(result.get("result"),AliPlayResultModel.class);
                                        String s  = result.get("resultStatus");
                                        memo = result.get("memo");
                                        if (s.equals("9000")) {
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            handler.sendEmptyMessage(2);

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            api.registerApp("YOUR_WX_APP_ID");
                            SubmitOrderBean orderBean = basicModel.getData();
                            PayReq request = new PayReq();
                            request.appId = orderBean.getAppid();
                            request.partnerId = orderBean.getPartnerid();
                            request.prepayId = orderBean.getPrepayid();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = orderBean.getNoncestr();
                            request.timeStamp = orderBean.getTimestamp();
                            request.sign = orderBean.getSign();
                            api.sendReq(request);
                        }
                    }
                });
    }

    /**
     * Created with the no-argument Handler while the activity is constructed on the main thread,
     * so handleMessage runs on the UI thread. That is what lets the worker thread show toasts and
     * finish the activity through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.show("支付成功");
                    // Both events are posted before finish so other screens can refresh and react
                    // to the completed payment.
                    EventBus.getDefault().post(new RefreshClassEvent());
                    EventBus.getDefault().post(new PaySuccessEvent());
                    finish();
                    break;
                case 2:
                    ToastUtil.show(memo);
                    break;
            }
        }
    };

    /**
     * Updates the shown address and address_id, which the next submit sends.
     */
    @Subscribe
    public void onEvent(ChooseAddressEvent event) {
        if (event != null) {
            imageView5.setImageResource(R.mipmap.ic_address_green);
            textView18.setText(event.getAddressBean().getConsignee() + "     " + event.getAddressBean().getMobile() + "\n" + event.getAddressBean().getAddress());
            address_id = event.getAddressBean().getAddress_id();
        }
    }


    /**
     * The WeChat success path; it repeats what handler case 0 does for Alipay.
     */
    @Subscribe
    public void onEvent(WXPaySuccessEvent event) {
        ToastUtil.show("支付成功");
        EventBus.getDefault().post(new RefreshClassEvent());
        EventBus.getDefault().post(new PaySuccessEvent());
        finish();
    }
}
