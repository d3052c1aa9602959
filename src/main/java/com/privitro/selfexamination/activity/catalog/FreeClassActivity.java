/*
 * Shows a paged list of free courses with pull-to-refresh and load-more. refreshGoodList goes back
 * to page 1 and replaces classList, showing the empty view when nothing comes back. loadGoodList
 * requests the next page and appends its items. Both send the stored student id and token with the
 * page number, and each closes its own spinner on the refresh layout when data arrives. onCreate
 * sets up the list and empty view, starts the first load and only then attaches the gesture
 * listeners.
 */
package com.privitro.selfexamination.activity.catalog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.adapter.ClassTestAdapter;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ClassGoodBean;
import com.privitro.selfexamination.bean.GoodBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//免费课程——列表
public class FreeClassActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.tv_null_text)
    TextView tvNullText;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Shared by both loaders and the adapter. It is changed in place and followed by
     * notifyDataSetChanged so the adapter sees the new rows.
     */
    private List<GoodBean> classList = new ArrayList<>();
    private ClassTestAdapter classTestAdapter;
    private RelativeLayout nullView;
    /**
     * Last page requested. A refresh sets it to 1 and each load-more raises it by one, so after
     * one refresh and two load-mores it is 3.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_class);
        ButterKnife.bind(this);
        // null_view is looked up directly rather than bound, and it must exist before the first
        // response arrives.
        nullView = findViewById(R.id.null_view);
        initRecycler();
        refreshGoodList();
        initRefresh();
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        classTestAdapter = new ClassTestAdapter(this,classList);
        recycler.setAdapter(classTestAdapter);
        // The empty-state image and text are set once here. The loaders only toggle nullView's
        // visibility.
        imageView2.setImageResource(R.mipmap.icon_empty_download);
        tvNullText.setText("暂无数据！");
    }
    private void refreshGoodList(){
        page=1;
        Map<String,String> map=new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token",PreferencesUtils.getToken());
        map.put("page", String.valueOf(page));
        getHttpService().freeList(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ClassGoodBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ClassGoodBean> goodBeans) {
                        List<GoodBean> goodBeans1 = goodBeans.getData().getGoods_info();
                        // The empty view's visibility is decided only on refresh: a page-1 result
                        // with zero items shows it, and any items hide it.
                        if (goodBeans1.size() > 0) {
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
                        }
                        classList.clear();
                        classList.addAll(goodBeans1);
                        classTestAdapter.notifyDataSetChanged();
                        refresh.finishRefresh();//结束刷新
                    }
                });
    }

    private void loadGoodList(){
        // The page number rises before the request is sent, so each load-more asks for the page
        // after the last one requested.
        page++;
        Map<String,String> map=new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token",PreferencesUtils.getToken());
        map.put("page", String.valueOf(page));
        getHttpService().freeList(map)
                .compose(apply())
                .doOnError(e -> {
                    page--;
                    refresh.finishLoadMore(false);
                })
                .subscribe(new BaseSubscriber<BasicModel<ClassGoodBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ClassGoodBean> goodBeans) {
                        List<GoodBean> goodBeans1 = goodBeans.getData().getGoods_info();
                        // New items go after the existing ones. An empty page adds nothing and
                        // leaves the empty view as it was.
                        classList.addAll(goodBeans1);
                        classTestAdapter.notifyDataSetChanged();
                        refresh.finishLoadMore();//结束加载更多
                    }
                });
    }

    /**
     * These listeners are attached after the first load has already started, so that load does not
     * depend on a gesture.
     */
    private void initRefresh() {
        //刷新事件
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshGoodList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadGoodList();
            }
        });
    }


}
