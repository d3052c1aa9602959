/*
 * Lists the student's orders page by page, optionally filtered by status, and lets each row start
 * a follow-up action for a review, payment or deletion. Refresh and load-more both go through
 * my_order, whose response handler fills the adapter and also moves the page counter. Payment goes
 * through order_payment. With pay type 1 it runs the Alipay SDK on a worker thread and reports
 * back through the main-thread handler; otherwise it sends a WeChat pay request, and a
 * WXPaySuccessEvent triggers a refresh. All requests share one parameter map field, so keys set by
 * one call are still present in the next.
 */
package com.privitro.selfexamination.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.order.EvaluateActivity;
import com.privitro.selfexamination.bean.AliPlayResultModel;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.OrderNewBean;
import com.privitro.selfexamination.bean.OrderPayBean;
import com.privitro.selfexamination.common.base.BaseListFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.dialog.ConfirmDialog;
import com.privitro.selfexamination.dialog.ChoosePayDialog;
import com.privitro.selfexamination.event.WXPaySuccessEvent;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseListFragment<OrderNewBean, BaseViewHolder> {

    /**
     * Page to request next. onRefresh sets it to 1, and after that only my_order's response
     * handler moves it; the load-more callback does not.
     */
    private int page;
    private IWXAPI api;
    /**
     * Order-status filter, where 0 means no filter. It is read each time a request is built, so a
     * change through setStatus applies from the next refresh or load-more.
     */
    private int status = 0;
    private ChoosePayDialog choosePayDialog;
    ConfirmDialog confirmDialog;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Parameter map reused by my_order, del_order and order_payment. Entries are overwritten or
     * added but never removed, so order_status from a filtered list or order_id from a delete
     * stays in later requests.
     */
    Map<String, String> map = new HashMap<>();

    //回到主线程更新ui
    Handler handler = new Handler() {
        //重写handleMessage()方法，此方法在UI线程运行
        @Override
        public void handleMessage(Message msg) {
            // Message 0 follows a successful Alipay result: it shows a toast and reloads the list.
            // Message 2 shows the memo text stored by the payment thread. Other codes are ignored.
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.show("支付成功");
                    onRefresh();
                    break;
                case 2:
                    ToastUtil.show(memo);
                    break;
            }
        }
    };
    /**
     * Written on the payment thread before message 2 is sent, and read in handleMessage on the
     * main thread.
     */
    String memo;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created when the view is created; only the WeChat branch of order_payment uses it, so
        // that branch needs onViewCreated to have run.
        api = WXAPIFactory.createWXAPI(getContext(), "WECHAT_APP_ID_PLACEHOLDER", true);
        // Re-requests with the current page value, which the previous full response has already
        // advanced.
        getQuickAdapter().getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                my_order(status);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Page 1 makes my_order replace the list and update the empty view; onRefreshComplete runs
        // right after the request is sent, not when its response arrives.
        page = 1;
        my_order(status);
        onRefreshComplete();
    }

    /**
     * Builds the request from the stored student id and token plus the current page, and adds
     * order_status only when status is non-zero.
     */
    public void my_order(int status) {
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", String.valueOf(page));
        if (status != 0) {
            map.put("order_status", String.valueOf(status));
        }
        getHttpService().my_order(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<List<OrderNewBean>>>(getContext(),true) {
                    @Override
                    protected void onDoNext(BasicModel<List<OrderNewBean>> t) {
                        // A page-1 reply replaces the data and shows the empty view when no orders
                        // came back (null or empty list), hiding it otherwise; later pages append.
                        if (page == 1) {
                            // 赋值新数据 如果没有数据刷新页面
                            if (t.getData() == null || t.getData().size() == 0) {
                                showEmpty(true, "暂无订单", R.mipmap.ic_no_order);
                            } else {
                                showEmpty(false, "暂无订单", R.mipmap.ic_no_order);
                            }
                            getQuickAdapter().setNewData(t.getData());
                        } else {
                            getQuickAdapter().addData(t.getData());
                        }
                        // Fewer than 10 orders (or null data) is treated as the last page:
                        // load-more ends and page goes back by one. A reply of 10 or more advances
                        // page. For example, refresh sets 1, a full reply makes it 2, and the next
                        // load-more requests page 2.
                        if (t.getData() == null || t.getData().size() < 10) {
                            getQuickAdapter().getLoadMoreModule().loadMoreComplete();
                            getQuickAdapter().getLoadMoreModule().loadMoreEnd();
                            page--;
                        } else {
                            getQuickAdapter().getLoadMoreModule().loadMoreComplete();
                            page++;
                        }
                    }
                });
    }

    /**
     * Binds one order row: the order number, image, goods name, price and date, a status label, up
     * to two action buttons, and nested lists of courses with their class entries.
     */
    @Override
    protected void cover(BaseViewHolder holder, OrderNewBean item) {
        holder.setText(R.id.tv_order_sn, "订单号:" + item.getOrder_sn());
        GlideUtils.displayImage((ImageView) holder.getView(R.id.img_order), item.getImages());
        holder.setText(R.id.textView20, item.getGoods_name());
        // Each known status (1, 2, 3) sets the status label and the first button's text. The
        // second (delete) button is visible only for status 2. Any other status leaves these three
        // views untouched.
        if (item.getOrder_status() == 1) {
            holder.setText(R.id.tv_order_status, "未评价");
            holder.setText(R.id.tv_style1, "填写评价");
            holder.setVisible(R.id.tv_style2, false);
        } else if (item.getOrder_status() == 2) {
            holder.setText(R.id.tv_order_status, "未支付");
            holder.setText(R.id.tv_style1, "确认支付");
            holder.setVisible(R.id.tv_style2, true);

        } else if (item.getOrder_status() == 3) {
            holder.setText(R.id.tv_order_status, "完成");
            holder.setText(R.id.tv_style1, "已评价");
            holder.setVisible(R.id.tv_style2, false);

        }
        holder.setText(R.id.textView23, "￥" + item.getOrder_price());

        holder.setText(R.id.tv_date, item.getAdd_time());
        // A new layout manager and adapter are created on every bind. The course adapter gets the
        // order's course list, and each course row builds its own adapter over its class entries.
        RecyclerView recyclerSubject = (RecyclerView) holder.getView(R.id.recycler_subject);
        recyclerSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerSubject.setAdapter(new BaseQuickAdapter<OrderNewBean.CourseInfoBean, BaseViewHolder>(R.layout.item_order_subject, item.getCourseInfo()) {

            @Override
            protected void convert(BaseViewHolder helper, OrderNewBean.CourseInfoBean itemSub) {
                helper.setText(R.id.tv_subject_name, itemSub.getCourseName());

                RecyclerView class_rc = (RecyclerView) helper.getView(R.id.recycler_class);
                class_rc.setLayoutManager(new LinearLayoutManager(getContext()));
                // Each class entry shows its class-type text and price.
                class_rc.setAdapter(new BaseQuickAdapter<OrderNewBean.CourseInfoBean.ChildInfoBean, BaseViewHolder>(R.layout.item_order_class, itemSub.getChildInfo()) {
                    @Override
                    protected void convert(BaseViewHolder helper, OrderNewBean.CourseInfoBean.ChildInfoBean item) {
                        helper.setText(R.id.tv_name, item.getClassTypeExt());
                        helper.setText(R.id.tv_price, item.getClassPrice());
                    }
                });
            }
        });

        // Reads the bound item's status at click time: 1 opens EvaluateActivity with the whole
        // order as an extra, and 2 opens the pay-type dialog; other statuses do nothing.
        holder.getView(R.id.tv_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getOrder_status() == 1) {
                    startActivity(new Intent(getContext(), EvaluateActivity.class).putExtra("OrderNewBean", item));
                } else if (item.getOrder_status() == 2) {
                    // Kept in a field so its own click listener can read the chosen pay type and
                    // dismiss it; opening another dialog replaces the field.
                    choosePayDialog = new ChoosePayDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            order_payment(item, choosePayDialog.getPay_type());
                            choosePayDialog.dismiss();
                        }
                    });
                    choosePayDialog.show();
                }
            }
        });

        holder.getView(R.id.tv_style2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion asks for confirmation first; only the second listener calls del_order,
                // and both dismiss the dialog.
                confirmDialog = new ConfirmDialog(getContext(), "确定删除订单吗？", "取消",
                        "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        del_order(item);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });

        // Whole-row clicks are caught here and do nothing.
        holder.getView(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Deletes by order id and, on success, removes that same order object from the adapter, so the
     * row disappears without reloading the list.
     */
    public void del_order(OrderNewBean orderBean) {
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("order_id", orderBean.getOrder_id() + "");
        getHttpService().del_order(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel t) {
                        ToastUtil.show("删除成功");
                        getQuickAdapter().remove(orderBean);
                    }

                });
    }

    /**
     * Asks the server to prepare payment for the order number with the chosen pay type. A pay_type
     * of 1 hands the reply to the Alipay SDK; any other value builds a WeChat PayReq from it.
     */
    public void order_payment(OrderNewBean item, int pay_type) {
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("order_sn", item.getOrder_sn());
        map.put("pay_type", String.valueOf(pay_type));
        getHttpService().order_payment(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<OrderPayBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<OrderPayBean> t) {
                        Log.e("OrderPay", "成功");
                        if (pay_type == 1) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends, which is why this
                                    // runs on a new thread and reports through handler instead of
                                    // touching views.
                                    PayTask alipay = new PayTask(getActivity());
                                    //返回支付结果
                                    Map<String, String> result = alipay.payV2(t.getData().getResponse(), true);
                                    try {
                                        Gson gson = new Gson();
                                        AliPlayResultModel aliPlayResultModel = gson.fromJson(result.get("result"), AliPlayResultModel.class);//请求成功，处理支付结果信息
                                        String resultStatus = result.get("resultStatus");//获取订单支付状态码
                                        memo = result.get("memo"); //获取订单支付结果信息
                                        // The status string compared here sends message 0;
                                        // anything else sends 2 to show memo. A missing
                                        // resultStatus throws inside the try, so no message is
                                        // sent.
                                        if (resultStatus.equals("9000")){
                                            handler.sendEmptyMessage(0);
                                        }else {
                                            handler.sendEmptyMessage(2);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();//请求失败，
                                    }
                                }
                            };

                            Thread thread = new Thread(payRunnable);
                            thread.start();
                            // Runs as soon as the thread starts, before the payment finishes; a
                            // successful Alipay result refreshes again through the handler.
                            onRefresh();
                        } else {
                            // Each PayReq field except packageValue is copied from the server's
                            // reply, and packageValue is the fixed Sign=WXPay string. This branch
                            // refreshes nothing itself; onEvent does that when a WXPaySuccessEvent
                            // arrives.
                            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                            //注册app_ID
                            final OrderPayBean weChatModel = t.getData();
                            //微信返回的bean
                            PayReq request = new PayReq();
                            request.appId = weChatModel.getAppid();
                            request.partnerId = weChatModel.getPartnerid();
                            request.prepayId = weChatModel.getPrepayid();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = weChatModel.getNoncestr();
                            request.timeStamp = weChatModel.getTimestamp();
                            request.sign = weChatModel.getSign();
                            api.sendReq(request);

                        }
                    }

                    // Errors here are only logged; no toast or list change follows.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("OrderPay", "错误=======" + e.toString());
                    }
                });
    }

    /**
     * EventBus handler: a delivered WXPaySuccessEvent reloads the list from page 1.
     */
    @Subscribe
    public void onEvent(WXPaySuccessEvent event) {
        onRefresh();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.list_order;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

}
