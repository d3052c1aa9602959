/*
 * Shows a paged, pull-to-refresh list of goods for the major whose name arrives in the
 * "major_names" intent extra; that name also becomes the title. Pulling down reloads page 1 and
 * replaces the list, while pulling up requests the next page and appends it. Tapping a row opens
 * the class-detail screen for that item's goods_id.
 */
package com.privitro.selfexamination.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.MajorMoreBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.view.TitleBar;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class ClassMajorListActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler_class)
    RecyclerView recyclerClass;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Created in initView and filled only from the request callbacks.
     */
    private MajorAdapter classTestAdapter;
    /**
     * One-based number of the last page requested; refreshData resets it to 1 and loadData moves
     * it forward.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_major_list);
        // Binding must come first because initView and the listeners use the bound fields.
        // initView must come before refreshData because the response writes into the adapter
        // created there.
        ButterKnife.bind(this);
        initView();
        refreshData();
        initRefresh();
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * Every request carries the stored student id and token, the page as a decimal string, and the
     * major name from the intent.
     */
    private void refreshData() {
        page = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("page", page + "");
        params.put("major_names", getIntent().getStringExtra("major_names"));
        getHttpService().getMajorGoods(params).compose(apply()).subscribe(new BaseSubscriber<BasicModel<MajorMoreBean>>() {
            @Override
            protected void onDoNext(BasicModel<MajorMoreBean> majorMoreBeanBasicModel) {
                refresh.finishRefresh();
                List<MajorMoreBean.GoodsInfoBean> goodsInfo = majorMoreBeanBasicModel.getData().getGoodsInfo();
                // setNewData replaces the list, so a refresh discards any pages appended earlier.
                classTestAdapter.setNewData(goodsInfo);

            }
        });
    }

    private void loadData() {
        // Incremented before the request so it names the page being fetched: after a refresh (page
        // 1), the first pull-up asks for page 2.
        page++;
        HashMap<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("page", page + "");
        params.put("major_names", getIntent().getStringExtra("major_names"));
        getHttpService().getMajorGoods(params).compose(apply()).subscribe(new BaseSubscriber<BasicModel<MajorMoreBean>>() {
            @Override
            protected void onDoNext(BasicModel<MajorMoreBean> majorMoreBeanBasicModel) {
                refresh.finishLoadMore();
                List<MajorMoreBean.GoodsInfoBean> goodsInfo = majorMoreBeanBasicModel.getData().getGoodsInfo();
                classTestAdapter.addData(goodsInfo);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                page--;
                refresh.finishLoadMore(false);
            }
        });
    }

    private void initView() {
        recyclerClass.setLayoutManager(new LinearLayoutManager(this));
        classTestAdapter = new MajorAdapter();
        recyclerClass.setAdapter(classTestAdapter);
        title.setTitle(getIntent().getStringExtra("major_names"));
    }



    private class MajorAdapter extends BaseQuickAdapter<MajorMoreBean.GoodsInfoBean,BaseViewHolder>{

        public MajorAdapter() {
            super(R.layout.item_major_more);
        }

        @Override
        protected void convert(BaseViewHolder helper, MajorMoreBean.GoodsInfoBean item) {
            // Each bound row shows the item's image, name, discounted price, and sale count with a
            // fixed Chinese suffix.
            GlideUtils.displayImage((ImageView) helper.getView(R.id.img_class),item.getImages());
            helper.setText(R.id.tv_class_name,item.getGoods_name());
            helper.setText(R.id.tv_class_price,item.getSpeak_precise_discount_price());
            helper.setText(R.id.tv_buy_count,item.getSale_num()+"人已购买");
            // The listener is set on every bind, replacing the one from the row's previous item,
            // so a recycled row opens the item it currently shows.
            helper.getView(R.id.ll_class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(),ClassDetailActivity.class).putExtra("goods_id",item.getGoods_id()));
                }
            });

        }
    }
}
