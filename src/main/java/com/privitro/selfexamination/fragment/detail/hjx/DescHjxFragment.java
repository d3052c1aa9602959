/*
 * Lists study materials for one course when it has been purchased; PDF items are downloaded
 * through WorkManager behind a loading popup, and others open in WebActivity. The is_buy argument
 * decides the path: 1 fetches materials for the teachPlanId and courseId arguments, while any
 * other value shows an image that posts BuyEvent and closes the host activity. The popup stays up
 * until a DismissLoadingEvent arrives, and the static url holds the last PDF address tapped.
 */
package com.privitro.selfexamination.fragment.detail.hjx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ProductMaterialBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.http.DownloadWorker;
import com.privitro.selfexamination.event.BuyEvent;
import com.privitro.selfexamination.event.DismissLoadingEvent;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DescHjxFragment extends BaseFragment {
    private DescAdapter descAdapter;
    private RecyclerView recycler;
    private LinearLayout llEmpty;
    private ImageView ivUnBuy;
    /**
     * Static, so it is shared by all instances; written on each PDF tap just before the download
     * is enqueued.
     */
    public static String url;
    /**
     * Loading popup, built once in initLoadingPop, shown on a PDF tap and hidden by
     * DismissLoadingEvent.
     */
    private BasePopupView show;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desc_hjx;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initLoadingPop();
        String teachPlanId = getArguments().getString("teachPlanId");
        String courseId = getArguments().getString("courseId");
        // getInt returns 0 for a missing key, which takes the unbought branch.
        int is_buy = getArguments().getInt("is_buy");
        if (is_buy == 1) {
            ivUnBuy.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("student_id", PreferencesUtils.getStudent_id());
            map.put("token", PreferencesUtils.getToken());
            map.put("teachPlanId", teachPlanId);
            map.put("courseId", courseId);
            getHttpService().getProductMaterial(map)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel<ProductMaterialBean>>() {
                        @Override
                        protected void onDoNext(BasicModel<ProductMaterialBean> data) {
                            ProductMaterialBean body = data.getData();
                            List<ProductMaterialBean.InfoBean> info = body.getInfo();
                            // An empty list shows the empty view; the recycler stays visible with
                            // no rows.
                            if (info.size() <= 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                            }else{
                                descAdapter.setNewData(info);
                            }
                        }
                    });
        } else {
            ivUnBuy.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the popup without displaying it; it only appears when a PDF item is tapped.
     */
    private void initLoadingPop() {
        show = new XPopup.Builder(mContext).asLoading("加载中...");
        show.isShow();
    }

    private void initView() {
        llEmpty = findViewById(R.id.ll_empty);
        ivUnBuy = findViewById(R.id.iv_un_buy);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        descAdapter = new DescAdapter();
        recycler.setAdapter(descAdapter);
        // Posts BuyEvent for any subscriber to start the purchase, then closes the host activity.
        ivUnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BuyEvent());
                getActivity().finish();
            }
        });
    }

    private class DescAdapter extends BaseQuickAdapter<ProductMaterialBean.InfoBean, BaseViewHolder> {

        public DescAdapter() {
            super(R.layout.item_desc_hjx);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductMaterialBean.InfoBean item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            ImageView iv_cover = helper.getView(R.id.iv_cover);
            RelativeLayout rl_root = helper.getView(R.id.rl_root);
            tv_name.setText(item.getName());
            String style = item.getStyle();
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact lowercase "pdf" takes the download path; every other style
                    // opens the URL in WebActivity.
                    if (style.equals("pdf")){
                        show.show();
                        url=item.getUrl();
                        // The URL and name go to DownloadWorker as input data under the keys
                        // fileUrl and fileName.
                        OneTimeWorkRequest downloadRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                                .setInputData(new Data.Builder()
                                        .putString("fileUrl", item.getUrl())
                                        .putString("fileName", item.getName())
                                        .build())
                                .build();
                        WorkManager workManager = WorkManager.getInstance(mContext);

                        // The unique name is built from the URL and REPLACE is used, so tapping
                        // the same file again replaces its earlier request, while different files
                        // download independently.
                        workManager.enqueueUniqueWork(
                                "download_" + item.getUrl(),
                                ExistingWorkPolicy.REPLACE,
                                downloadRequest
                        );
                    }else {
                        startActivity(new Intent(getContext(), WebActivity.class).putExtra("webUrl", item.getUrl()).putExtra("title","学习资料"));
                    }
                }
            });
        }
    }

    /**
     * Closes the loading popup once a DismissLoadingEvent is posted; the null check covers events
     * that arrive before initLoadingPop has run.
     */
    @Subscribe
    public void onEvent(DismissLoadingEvent event) {
        if (show != null) {
            show.dismiss();
        }
    }
}
