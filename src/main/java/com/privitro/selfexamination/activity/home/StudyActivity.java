/*
 * Shows one study plan's subject page: a list of the plan's courses and several question-bank
 * entries whose lock state comes from the server's purchase list. onCreate reads the plan bean,
 * subject and plan_id from the Intent. It then requests the course list into ClassAdapter and the
 * purchase list into tikuBuyListBeans, which both the lock icons and isOpen read. Tapping a locked
 * entry's open button shows TikuBuyPop, and choosing a pay type submits an order and hands it to
 * the Alipay or WeChat SDK. A success from either path reloads the purchase list so the entries
 * unlock, then dismisses the popup.
 */
package com.privitro.selfexamination.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.hjx.ClassDetailHjxActivity;
import com.privitro.selfexamination.bean.AliPlayResultModel;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.PlanCourseBean;
import com.privitro.selfexamination.bean.SubmitOrderBean;
import com.privitro.selfexamination.bean.TikuBuyListBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.WXPaySuccessEvent;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class StudyActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.recycler_class)
    RecyclerView recyclerClass;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R.id.tv_completion_rate)
    TextView tvCompletionRate;
    @BindView(R.id.tv_completion_progress)
    TextView tvCompletionProgress;
    @BindView(R.id.tv_write_count)
    TextView tvWriteCount;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_more_class)
    TextView tvMoreClass;
    //模拟考试
    @BindView(R.id.rl_moni)
    RelativeLayout rlMoni;
    @BindView(R.id.tv_moni)
    TextView tvMoni;
    @BindView(R.id.iv_moni_more)
    ImageView ivMoniMore;
    @BindView(R.id.tv_moni_open)
    TextView tvMoniOpen;
    @BindView(R.id.iv_moni_lock)
    ImageView ivMoniLock;

    @BindView(R.id.rl_zhangjie)
    RelativeLayout rlZhangjie;
    @BindView(R.id.tv_zhangjie)
    TextView tvZhangjie;
    @BindView(R.id.iv_zhangjie_more)
    ImageView ivZhangjieMore;
    @BindView(R.id.tv_zhangjie_open)
    TextView tvZhangjieOpen;
    @BindView(R.id.iv_zhangjie_lock)
    ImageView ivZhangjieLock;

    @BindView(R.id.rl_zhenti)
    RelativeLayout rlZhenti;
    @BindView(R.id.tv_zhenti)
    TextView tvZhenti;
    @BindView(R.id.iv_zhenti_more)
    ImageView ivZhentiMore;
    @BindView(R.id.tv_zhenti_open)
    TextView tvZhentiOpen;
    @BindView(R.id.iv_zhenti_lock)
    ImageView ivZhentiLock;

    @BindView(R.id.rl_free)
    RelativeLayout rlFree;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.iv_free_more)
    ImageView ivFreeMore;
    @BindView(R.id.tv_free_open)
    TextView tvFreeOpen;
    @BindView(R.id.iv_free_lock)
    ImageView ivFreeLock;

    @BindView(R.id.rl_zhuanxiang)
    RelativeLayout rlZhuanxiang;
    @BindView(R.id.tv_zhuanxiang)
    TextView tvZhuanxiang;
    @BindView(R.id.iv_zhuanxiang_more)
    ImageView ivZhuanxiangMore;
    @BindView(R.id.tv_zhuanxiang_open)
    TextView tvZhuanxiangOpen;
    @BindView(R.id.iv_zhuanxiang_lock)
    ImageView ivZhuanxiangLock;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_secret)
    TextView tvSecret;
    /**
     * Plan passed in through the Intent under "bean"; its price and major name build the order,
     * and it also seeds TikuBuyPop and the video detail screen.
     */
    private PlanCourseBean bean;
    private String subjet;
    /**
     * Sent as plan_id in every request and forwarded to each exam screen, so all data on this page
     * belongs to one plan.
     */
    private String plan_id;
    private ClassAdapter classAdapter;
    /**
     * Purchase flags from the server; stays null until the first getTikuBuyList response, and
     * isOpen treats null as nothing bought.
     */
    private List<TikuBuyListBean> tikuBuyListBeans;
    /**
     * Created again on each showBuyPop call, so the popup shows the name of the bank being bought.
     */
    private TikuBuyPop tikuBuyPop;
    /**
     * WeChat SDK handle made in onCreate and used only for app payment.
     */
    IWXAPI api;
    /**
     * Message from the last Alipay result, written on the pay thread and read by handler for
     * message 2.
     */
    String memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        // Views must be bound before tvTitle is set and before any response callback touches them.
        ButterKnife.bind(this);
        bean = (PlanCourseBean) getIntent().getSerializableExtra("bean");
        subjet = getIntent().getStringExtra("subjet");
        plan_id = getIntent().getStringExtra("plan_id");
        tvTitle.setText(subjet);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
        // The adapter is attached before getPlanCourse so the course response always has a list to
        // fill.
        initRecycler();
        // Both requests run independently; their order of return does not matter because each
        // fills separate views.
        getPlanCourse();
        getTikuBuyList();

    }

    /**
     * Loads which question banks the student has bought for this plan and toggles each entry
     * between locked (lock and open button shown, arrow hidden) and unlocked (arrow only). Called
     * at start and again after each successful payment.
     */
    private void getTikuBuyList() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("plan_id",plan_id);

        getHttpService().getTikuBuyList(map).compose(apply()).subscribe(
                new BaseSubscriber<BasicModel<List<TikuBuyListBean>>>() {

                    @Override
                    protected void onDoNext(BasicModel<List<TikuBuyListBean>> model) {
                        tikuBuyListBeans = model.getData();
                        // Each item is matched by id to one entry: 56, 57, 58 and 63 drive the
                        // zhuanxiang, moni, zhenti and zhangjie rows, and other ids are ignored.
                        // If an id repeats, the last item wins here, whereas isOpen uses the
                        // first.
                        for (int j=0; j<tikuBuyListBeans.size();j++){
                            if (tikuBuyListBeans.get(j).getId() == 58){
                                // is_buy 0 means not bought; any other value, e.g. 1, counts as
                                // bought.
                                if (tikuBuyListBeans.get(j).getIs_buy() == 0){
                                    //未购买
                                    tvZhentiOpen.setVisibility(View.VISIBLE);
                                    ivZhentiMore.setVisibility(View.GONE);
                                    ivZhentiLock.setVisibility(View.VISIBLE);
                                }else {
                                    tvZhentiOpen.setVisibility(View.GONE);
                                    ivZhentiMore.setVisibility(View.VISIBLE);
                                    ivZhentiLock.setVisibility(View.GONE);
                                }
                            }else if (tikuBuyListBeans.get(j).getId() == 57){
                                if (tikuBuyListBeans.get(j).getIs_buy() == 0){
                                    ivMoniLock.setVisibility(View.VISIBLE);
                                    tvMoniOpen.setVisibility(View.VISIBLE);
                                    ivMoniMore.setVisibility(View.GONE);
                                }else {
                                    ivMoniLock.setVisibility(View.GONE);
                                    tvMoniOpen.setVisibility(View.GONE);
                                    ivMoniMore.setVisibility(View.VISIBLE);
                                }
                            }else if (tikuBuyListBeans.get(j).getId() == 56){
                                if (tikuBuyListBeans.get(j).getIs_buy() == 0){
                                    ivZhuanxiangLock.setVisibility(View.VISIBLE);
                                    tvZhuanxiangOpen.setVisibility(View.VISIBLE);
                                    ivZhuanxiangMore.setVisibility(View.GONE);
                                }else {
                                    ivZhuanxiangLock.setVisibility(View.GONE);
                                    tvZhuanxiangOpen.setVisibility(View.GONE);
                                    ivZhuanxiangMore.setVisibility(View.VISIBLE);
                                }
                            }
                            else if (tikuBuyListBeans.get(j).getId() == 63){
                                if (tikuBuyListBeans.get(j).getIs_buy() == 0){
                                    ivZhangjieLock.setVisibility(View.VISIBLE);
                                    tvZhangjieOpen.setVisibility(View.VISIBLE);
                                    ivZhangjieMore.setVisibility(View.GONE);
                                }else {
                                    ivZhangjieLock.setVisibility(View.GONE);
                                    tvZhangjieOpen.setVisibility(View.GONE);
                                    ivZhangjieMore.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Vertical list whose rows are bound by ClassAdapter.
     */
    private void initRecycler() {
        recyclerClass.setLayoutManager(new LinearLayoutManager(mContext));
        classAdapter = new ClassAdapter();
        recyclerClass.setAdapter(classAdapter);
    }

    /**
     * Fetches the courses of this plan and replaces the adapter's rows with them.
     */
    private void getPlanCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("plan_id", plan_id);


        getHttpService().getPlanCourse(map).compose(apply()).subscribe(
                new BaseSubscriber<BasicModel<List<PlanCourseBean>>>() {

                    @Override
                    protected void onDoNext(BasicModel<List<PlanCourseBean>> model) {
                        // This local list shadows the bean field, which stays the plan from the
                        // Intent.
                        List<PlanCourseBean> bean = model.getData();
                        classAdapter.setNewData(bean);
                    }
                });
    }


    @OnClick({R.id.ll_back, R.id.rl_moni, R.id.rl_zhangjie, R.id.rl_zhenti,
            R.id.rl_free, R.id.rl_zhuanxiang, R.id.tv_video,
            R.id.tv_zhangjie_open, R.id.tv_zhenti_open, R.id.tv_moni_open,R.id.tv_zhuanxiang_open,
            2131297530, 2131297476, 2131297702, 2131297602})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_moni:
                // Before the purchase list arrives, isOpen is false, so an early tap shows the
                // toast even for a bank that was bought.
                if (isOpen(57)) {
                    startActivity(new Intent(mContext, PaperTestHjxActivity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("id", 57)
                            .putExtra("subjet", subjet));

                } else {
                    ToastUtil.show("开通题库后即可开始考试！");
                }
                break;
            case R.id.rl_zhenti:
                if (isOpen(58)) {
                    startActivity(new Intent(mContext, PaperTestHjxActivity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("id", 58)
                            .putExtra("subjet", subjet));
                } else {
                    ToastUtil.show("开通题库后即可开始考试！");

                }
                break;
            case R.id.rl_free:
                // The free entry always opens id 64 with no purchase check.
                startActivity(new Intent(mContext, PaperTestHjxActivity.class)
                        .putExtra("plan_id", plan_id)
                        .putExtra("id", 64)
                        .putExtra("subjet", subjet));
                break;
            case R.id.rl_zhangjie:
                if (isOpen(63)) {

                    startActivity(new Intent(mContext, PaperTestHjxActivity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("id", 63)
                            .putExtra("subjet", subjet));
                } else {
                    ToastUtil.show("开通题库后即可开始练习！");

                }
                break;
            case R.id.rl_zhuanxiang:
                if (isOpen(56)) {

                    startActivity(new Intent(mContext, PaperTestHjxActivity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("id", 56)
                            .putExtra("subjet", subjet));
                } else {
                    ToastUtil.show("开通题库后即可开始练习！");
                }
                break;
            case R.id.tv_zhenti_open:
                // The tag id passed here must equal the id isOpen checks for the same row, or a
                // payment would not unlock it.
                showBuyPop(58, "历年真题");
                break;
            case R.id.tv_zhuanxiang_open:
                showBuyPop(56, "专项练习");
                break;
            case R.id.tv_zhangjie_open:
                showBuyPop(63, "章节练习");
                break;
            case R.id.tv_moni_open:
                showBuyPop(57, "模拟考试");
                break;
            case R.id.tv_video:
                // Passes the plan bean from the Intent, not a course row.
                startActivity(new Intent(mContext, ClassDetailHjxActivity.class)
                        .putExtra("bean", bean));
                break;
        }
    }

    private BasePopupView payPop;

    /**
     * Shows the purchase popup for one question bank. tagId and name are captured by the new
     * listener, so an order always carries the values of the latest call; e.g. showBuyPop(57,
     * name) sends tag_id "57".
     */
    private void showBuyPop(int tagId, String name) {
        tikuBuyPop = new TikuBuyPop(mContext, bean, name);
        tikuBuyPop.setOnPayClickListener(new TikuBuyPop.OnPayClickListener() {
            @Override
            public void onClick(String payType) {
                // Price comes from the plan bean, and productName is the major name plus "-" plus
                // the entry name, e.g. major "A" and name "B" give "A-B".
                Map map = new HashMap<>();
                map.put("student_id", PreferencesUtils.getStudent_id());
                map.put("token", PreferencesUtils.getToken());
                map.put("pay_type", payType);
                map.put("plan_id", plan_id);
                map.put("order_price", bean.getPrice());
                map.put("tag_id",tagId+"");
                map.put("productName", bean.getMajorName()+"-"+name);
                getHttpService().submit_order_tiku(map).compose(apply()).subscribe(
                        new BaseSubscriber<BasicModel<SubmitOrderBean>>() {

                            @Override
                            protected void onDoNext(BasicModel<SubmitOrderBean> submitOrderModel) {
                                // Pay type "1" goes to Alipay; any other value is sent to WeChat.
                                if (payType.equals("1")) {

                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread and reports back through handler instead of touching
                                    // views.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(mContext);
                                            // The order string from the server response is passed
                                            // as-is; true lets the SDK show its loading indicator.
                                            Map<String, String> result = alipay.payV2(submitOrderModel.getData().getResponse(), true);
                                            try {
                                                Gson gson = new Gson();
                                                // The parsed result is not used further; only
                                                // resultStatus and memo decide the outcome.
                                                AliPlayResultModel aliPlayResultModel = gson.fromJson(result.get("result"), AliPlayResultModel.class);
                                                String resultStatus = result.get("resultStatus");
                                                memo = result.get("memo");
                                                // "9000" is handled as success (message 0), and any
                                                // other status sends message 2, which toasts memo.
                                                // If the result has no resultStatus, equals throws,
                                                // the catch only prints it, and no message is sent.
                                                if (resultStatus.equals("9000")) {
                                                    handler.sendEmptyMessage(0);
                                                } else {
                                                    handler.sendEmptyMessage(2);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    api.registerApp("YOUR_WECHAT_APP_ID");
                                    SubmitOrderBean model = submitOrderModel.getData();
                                    // Fields are copied from the server's signed order, and
                                    // packageValue is the fixed value the WeChat SDK expects for
                                    // app pay. The outcome arrives later as WXPaySuccessEvent, not
                                    // here.
                                    PayReq payReq = new PayReq();
                                    payReq.appId = model.getAppid();
                                    payReq.partnerId = model.getPartnerid();
                                    payReq.prepayId = model.getPrepayid();
                                    payReq.packageValue = "Sign=WXPay";
                                    payReq.nonceStr = model.getNoncestr();
                                    payReq.timeStamp = model.getTimestamp();
                                    payReq.sign = model.getSign();
                                    api.sendReq(payReq);
                                }
                            }
                        });
            }
        });
        // payPop keeps the shown popup so the success paths can dismiss it.
        payPop = new XPopup.Builder(mContext)
                .moveUpToKeyboard(true)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(tikuBuyPop).show();
    }


    /**
     * Returns true only if the first item with this id has is_buy other than 0; a missing id or an
     * unloaded list gives false. E.g. with items [{id 57, is_buy 1}], isOpen(57) is true and
     * isOpen(58) is false.
     */
    private boolean isOpen(int id) {
        if (tikuBuyListBeans == null) {
            return false;
        }
        for (int j = 0; j < tikuBuyListBeans.size(); j++) {
            if (tikuBuyListBeans.get(j).getId() == id) {
                return (tikuBuyListBeans.get(j).getIs_buy() == 0) ? false : true;
            }
        }
        return false;
    }

    @Subscribe
    public void onEvent(WXPaySuccessEvent event) {
        ToastUtil.show("支付成功");
        getTikuBuyList();
        payPop.dismiss();
    }

    /**
     * Created with the activity on the main thread, so its messages run there and can update views
     * on behalf of the Alipay thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reload purchases so the bought entry unlocks, then close the popup.
                case 0:
                    ToastUtil.show("支付成功");
                    getTikuBuyList();
                    payPop.dismiss();
                    break;
                // Any non-success status: show the memo the pay thread stored just before sending
                // this message.
                case 2:
                    ToastUtil.show(memo);

                    break;
            }
        }
    };


    /**
     * Binds each PlanCourseBean of the plan to a course card with cover, name and price.
     */
    private class ClassAdapter extends BaseQuickAdapter<PlanCourseBean, BaseViewHolder> {
        public ClassAdapter() {
            super(R.layout.item_class_recommend);
        }

        @Override
        protected void convert(BaseViewHolder holder, PlanCourseBean bean) {
            RoundedImageView riv_cover = holder.getView(R.id.riv_cover);
            RelativeLayout rl_root = holder.getView(R.id.rl_root);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            GlideUtils.displayImage(riv_cover, bean.getProductPicture());
            tv_name.setText(bean.getName());
            // The price gets a yuan sign prefix, e.g. "99" shows as "￥99".
            tv_price.setText("￥" + bean.getPrice());
            // The parameter bean shadows the field, so each card opens the detail screen of its
            // own course.
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ClassDetailHjxActivity.class)
                            .putExtra("bean", bean));

                }
            });

        }
    }
}
