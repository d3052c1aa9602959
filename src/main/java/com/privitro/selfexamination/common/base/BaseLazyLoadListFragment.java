/*
 * Lazy-loaded list page. onCreateView builds or inflates a SwipeRefreshLayout holding a
 * RecyclerView. It then attaches either the subclass's BaseRecyclerAdapter or a LoadQuickAdapter
 * whose binding, view holder creation, item clicks and load-more are routed back to this
 * fragment's hooks. Pulling to refresh calls onRefresh, and the first lazy load shows the spinner
 * and calls onRefresh as well. Subclasses fetch data in onRefresh and onLoadMore and fill the
 * adapter, and onRefreshComplete stops the spinner.
 */
package com.privitro.selfexamination.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.adapter.LoadQuickAdapter;
import com.privitro.selfexamination.common.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 *  延时加载的List列表Fragment.
 */
public abstract class BaseLazyLoadListFragment<Data, VH extends BaseViewHolder> extends BaseLazyLoadFragment
        implements RefreshAbleFragment, LoadMoreModule {

    /**
     * Both views are set in onCreateView and are null before it runs.
     */
    private RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView;
        // An onGetLayout result of -1 means the views are built in code. Otherwise the inflated
        // layout must yield both views through onGetRefreshLayout and onGetRecyclerView, or an
        // IllegalStateException is thrown.
        if (onGetLayout() != -1) {
            rootView = inflater.inflate(onGetLayout(), container, false);
            mRefreshLayout = onGetRefreshLayout(rootView);
            if (mRefreshLayout == null) {
                throw new IllegalStateException("Please override onGetRefreshLayout() method and init SwipeRefreshLayout");
            }
            mRecyclerView = onGetRecyclerView(rootView);
            if (mRecyclerView == null) {
                throw new IllegalStateException("Please override onGetRecyclerView() method and init RecyclerView");
            }
            mRecyclerView.setLayoutManager(getLayoutManager());
        } else {
            // Code-built fallback: a full-size refresh layout whose only child is a full-size
            // RecyclerView, returned as the root view.
            mRefreshLayout = new SwipeRefreshLayout(getActivity());
            mRefreshLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mRecyclerView = new RecyclerView(getActivity());
            mRecyclerView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            mRecyclerView.setLayoutManager(getLayoutManager());
            mRefreshLayout.addView(mRecyclerView);
            rootView = mRefreshLayout;
        }

        // A non-null custom adapter takes priority; in that case no LoadQuickAdapter is created
        // and the item click and load-more hooks are not wired here.
        mBaseRecyclerAdapter = onGetAdapter();

        RecyclerView.ItemDecoration itemDecoration = onGetItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        if (mBaseRecyclerAdapter != null) {
            mRecyclerView.setAdapter(mBaseRecyclerAdapter);
        } else {
            // The built-in adapter starts with an empty list and the item layout from
            // getItemLayoutId, and convert forwards each item to cover.
            mRecyclerView.setAdapter(mQuickAdapter = new LoadQuickAdapter<Data, VH>(getItemLayoutId(), new ArrayList<Data>()) {
                @Override
                protected void convert(VH vh, Data data) {
                    cover(vh, data);
                }

                @Override
                protected VH createBaseViewHolder(View view) {
                    // A null from the subclass's createBaseViewHolder falls back to the adapter's
                    // default holder.
                    VH baseViewHolder = BaseLazyLoadListFragment.this.createBaseViewHolder(view);
                    if (baseViewHolder != null) {
                        return baseViewHolder;
                    }
                    return super.createBaseViewHolder(view);
                }
            });
            mQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    BaseLazyLoadListFragment.this.onItemClick(baseQuickAdapter, view, position);
                }
            });
            // The adapter's load-more module calls onLoadMore when it requests more items.
            mQuickAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    BaseLazyLoadListFragment.this.onLoadMore();
                }
            });
        }

        // 设置下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseLazyLoadListFragment.this.onRefresh();
            }
        });

        return rootView;
    }

    @Override
    public void onLoadEnd() {
        // Runs once through BaseLazyLoadFragment. The spinner is turned on by hand because
        // setRefreshing does not call the refresh listener, and onRefresh then does the load.
        getRefreshLayout().setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefreshComplete() {
        // Stops the spinner started by a pull or by onLoadEnd.
        mRefreshLayout.setRefreshing(false);

    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * 将数据填充进入item中
     *
     * @param vh   数据层
     * @param data 数据
     */
    protected abstract void cover(VH vh, Data data);


    protected int onGetLayout() {
        // Defaults to getLayoutId, which is R.layout.fragment_list; returning -1 makes
        // onCreateView build the views in code.
        return getLayoutId();
    }

    protected SwipeRefreshLayout onGetRefreshLayout(View parent) {
        // Default view id for the inflated layout; a null result makes onCreateView throw.
        return (SwipeRefreshLayout) parent.findViewById(R.id.srl);
    }

    protected RecyclerView onGetRecyclerView(View parent) {
        return (RecyclerView) parent.findViewById(R.id.rv);
    }

    /**
     * 获取ViewHolder，返回null时使用默认的ViewHolder
     */
    public VH createBaseViewHolder(View view) {
        return null;
    }

    /**
     * 返回item的数据
     *
     * @return 数据layout ID
     */
    protected abstract int getItemLayoutId();

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Replaces the listener set in onCreateView, so a pull no longer calls onRefresh unless
        // the new listener does; mRefreshLayout must already exist.
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 获取布局Id
     *
     * @return 布局Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * 刷新的时候调用
     */
    @Override
    public abstract void onRefresh();

    /**
     * 获取Adapter
     *
     * @return 返回null时使用BaseQuickAdapter
     */
    protected BaseRecyclerAdapter<VH, Data> onGetAdapter() {
        return null;
    }

    /**
     * Set from onGetAdapter in onCreateView; when it is non-null, onCreateView does not create
     * mQuickAdapter.
     */
    private BaseRecyclerAdapter<VH, Data> mBaseRecyclerAdapter;

    public BaseRecyclerAdapter<VH, Data> getBaseRecyclerAdapter() {
        return mBaseRecyclerAdapter;
    }

    /**
     * Built-in adapter, created in onCreateView only when onGetAdapter returns null.
     */
    private BaseQuickAdapter<Data, VH> mQuickAdapter;

    public BaseQuickAdapter<Data, VH> getQuickAdapter() {
        return mQuickAdapter;
    }

    /**
     * Item之间的间距
     *
     * @return Item之间的间距
     */
    protected RecyclerView.ItemDecoration onGetItemDecoration() {
        return null;
    }

    /**
     * 获取RecyclerView的LayoutManager
     *
     * @return LayoutManager
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Vertical linear list by default.
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Item点击事件
     *
     * @param adapter  点击Item所在的Adapter
     * @param view     点击Item之中的View
     * @param position 位置
     */
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public abstract void onLoadMore();


    /**
     * 清除数据
     */
    @Override
    public void clearData(){
        // Empties whichever adapter is attached, checking the built-in one first.
        if (getQuickAdapter() != null){
            getQuickAdapter().setNewData(null);
        }else if (getBaseRecyclerAdapter() != null){
            getBaseRecyclerAdapter().clear();
        }
    }
}
