/*
 * Shows the signed-in student's purchased courses as a pull-to-refresh list, and a tap on a row
 * opens a detail screen for that course. onViewCreated sets up the refresh listener and the
 * adapter before the first getData call, because the network callback writes into both
 * myClassAdapter and refresh. The first load and every pull both go through getData. It sends the
 * stored student id and token and passes a non-empty result to the adapter. The adapter's empty
 * view covers the time before any course has been loaded.
 */
package com.privitro.selfexamination.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.hjx.ClassDetailHjxActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Created in initRecycler. getData's callback dereferences it, so it must exist before any
     * request can complete.
     */
    private MyClassAdapter myClassAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefresh();
        initRecycler();
        // Runs last so the adapter and the refresh listener are in place before a response can
        // arrive.
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().getMsBuysProductLists(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<PlanCourseNewBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<PlanCourseNewBean>> listBasicModel) {
                        // Stops the refresh indicator on success here and on failure in onError,
                        // so neither outcome leaves it spinning. This also runs on the initial
                        // load, which no pull started.
                        refresh.finishRefresh();
                        List<PlanCourseNewBean> data = listBasicModel.getData();
                        // Only a non-empty list replaces the adapter data. Until one arrives, the
                        // adapter shows the empty view set up in initRecycler.
                        if (data != null && data.size() > 0) {
                            myClassAdapter.setNewData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh.finishRefresh();
                    }
                });
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        myClassAdapter = new MyClassAdapter();
        // The empty-state layout is inflated without a parent. It gets the empty-download icon and
        // a no-courses message before the adapter receives it to show while its list is empty.
        View inflate = View.inflate(getContext(), R.layout.layout_null_view, null);
        ImageView imageView2 = inflate.findViewById(R.id.imageView2);
        TextView tvNullText = inflate.findViewById(R.id.tv_null_text);
        imageView2.setImageResource(R.mipmap.icon_empty_download);
        tvNullText.setText("暂未购买任何课程！");
        myClassAdapter.setEmptyView(inflate);
        recycler.setAdapter(myClassAdapter);
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Binds each PlanCourseNewBean to an item_my_buy_class row with its cover image and name. A
     * click on the row root opens ClassDetailHjxActivity.
     */
    private class MyClassAdapter extends BaseQuickAdapter<PlanCourseNewBean, BaseViewHolder> {


        public MyClassAdapter() {
            super(R.layout.item_my_buy_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PlanCourseNewBean bean) {
            RoundedImageView rivCover = helper.getView(R.id.riv_cover);
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvStudy = helper.getView(R.id.tv_study);
            GlideUtils.displayImage(rivCover, bean.getProductPicture());
            tvName.setText(bean.getName());
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bean is final, so each listener captures its own row's item. The item
                    // travels whole as the "bean" extra, and putExtra only accepts it because
                    // PlanCourseNewBean is Serializable or Parcelable.
                    startActivity(new Intent(mContext, ClassDetailHjxActivity.class)
                            .putExtra("bean", bean));
                }
            });
        }
    }
}
