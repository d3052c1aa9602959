/*
 * Shows a paged list of courses fetched from the HTTP service. Pull-to-refresh replaces the list,
 * and load-more appends the next page. Both requests send student_id, token and page, and the
 * shared `page` field is reset by refresh, incremented by load-more and rolled back when a load
 * fails. Tapping a row copies that course's fields into a PlanCourseNewBean and opens
 * ClassDetailHjxActivity with it. The back button closes the screen.
 */
package com.privitro.selfexamination.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.hjx.ClassDetailHjxActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.bean.msZkJCourseBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonClassListActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Single adapter for the list: refreshData replaces its rows and loadData appends to them.
     */
    private CommonAdapter adapter;
    /**
     * Last page number requested, starting at 1. For example, after two successful load-mores it
     * is 3; if a fourth load fails it goes to 4 and then back to 3, so a retry asks for page 4
     * again.
     */
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_class);
        // Binding must follow setContentView, and must come before any bound view is touched;
        // tvTitle, recycler and refresh are null until it runs.
        ButterKnife.bind(this);
        tvTitle.setText("精讲课程");
        // initRecycler has to run before refreshData, because the response handler calls
        // adapter.setNewData; the refresh and load-more listeners are attached only after the
        // first request is sent.
        initRecycler();
        refreshData();
        initRefresh();
    }

    private void initRecycler(){
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new CommonAdapter();
        recycler.setAdapter(adapter);
    }

    private void refreshData(){
        // Reset before the request is built, so a refresh after several load-mores starts again
        // from the first page.
        page=1;
        Map<String,String> map=new HashMap<>();
        map.put("student_id",PreferencesUtils.getStudent_id());
        map.put("token",PreferencesUtils.getToken());
        map.put("page",page+"");
        getHttpService().getMsZkJCourse(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<msZkJCourseBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<msZkJCourseBean>> basicModel) {
                        // Ends the refresh indicator for both the user's pull and the first load
                        // started from onCreate.
                        refresh.finishRefresh();
                        List<msZkJCourseBean>list=basicModel.getData();
                        // setNewData drops every row from earlier pages and shows only this
                        // response.
                        adapter.setNewData(list);
                    }
                });
    }

    private void loadData(){
        // Incremented before the map is built, so the request carries the next page number.
        page++;
        Map<String,String> map=new HashMap<>();
        map.put("student_id",PreferencesUtils.getStudent_id());
        map.put("token",PreferencesUtils.getToken());
        map.put("page",page+"");
        getHttpService().getMsZkJCourse(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<msZkJCourseBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<msZkJCourseBean>> basicModel) {
                        refresh.finishLoadMore();
                        List<msZkJCourseBean>list=basicModel.getData();
                        // addData appends the new page below the rows already shown.
                        adapter.addData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undo the increment so the next load-more requests the same page again.
                        page--;
                        // Passing false ends the load-more indicator and reports the load as
                        // failed.
                        refresh.finishLoadMore(false);
                    }
                });
    }

    private void initRefresh(){
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * Row adapter for item_common_class; each row shows the cover image, the price and the course
     * name.
     */
    private class CommonAdapter extends BaseQuickAdapter<msZkJCourseBean, BaseViewHolder>{

        public CommonAdapter() {
            super(R.layout.item_common_class);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, msZkJCourseBean item) {
            RoundedImageView riv_cover=helper.getView(R.id.riv_cover);
            TextView tv_price=helper.getView(R.id.tv_price);
            TextView tv_name=helper.getView(R.id.tv_name);
            GlideUtils.displayImage(riv_cover,item.getProductPicture());
            // The price is appended to the yuan sign as text, so a price of 99 shows as ￥99.
            tv_price.setText("￥"+item.getPrice());
            tv_name.setText(item.getName());
            RelativeLayout rl_root=helper.getView(R.id.rl_root);
            // The listener is set again on every bind, so a recycled row opens the course it
            // currently shows.
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only ms_id, name, price and productPicture are copied. The bean travels in
                    // the "bean" extra, so PlanCourseNewBean must be Serializable or Parcelable
                    // for putExtra to accept it.
                    PlanCourseNewBean bean2=new PlanCourseNewBean();
                    bean2.setMs_id(item.getMs_id());
                    bean2.setName(item.getName());
                    bean2.setPrice(item.getPrice());
                    bean2.setProductPicture(item.getProductPicture());
                    startActivity(new Intent(mContext,ClassDetailHjxActivity.class).putExtra("bean",bean2));
                }
            });
        }
    }

    /**
     * Reached through the click listener that the binding class sets on ll_back.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
