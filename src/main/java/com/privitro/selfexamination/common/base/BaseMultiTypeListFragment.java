/*
 * Hosts a pull-to-refresh list whose rows can differ by item type, using a MyMultiItemQuickAdapter
 * that the subclass supplies from onCreateAdapter(). onCreateView finds or builds the
 * SwipeRefreshLayout and the RecyclerView, then attaches the adapter. It routes item clicks to
 * onItemClick() and swipes to onRefresh(). onViewCreated then starts the first refresh with the
 * spinner showing, and the spinner stays until onRefreshComplete() runs. clearData() empties the
 * adapter, so a failed request can reset the list.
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.adapter.MyMultiItemQuickAdapter;

/**
 * Data must be a MultiItemEntity so the adapter can choose a row layout from each item's type.
 */
public abstract class BaseMultiTypeListFragment<Data extends MultiItemEntity, VH extends BaseViewHolder> extends BaseFragment implements RefreshAbleFragment {

    private MyMultiItemQuickAdapter<Data, VH> mQuickAdapter;
    private RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // View.NO_ID from onGetLayout() builds both views in code, with the list filling the
        // refresh layout; otherwise the inflated layout must contain srl and rv, or an
        // IllegalStateException stops creation.
        if (onGetLayout() != View.NO_ID) {
            view = inflater.inflate(onGetLayout(), container, false);

            mRefreshLayout = onGetRefreshLayout(view);
            if (mRefreshLayout == null)
                throw new IllegalStateException("Please override onGetRefreshLayout() method and init SwipeRefreshLayout");


            mRecyclerView = onGetRecyclerView(view);
            if (mRecyclerView == null)
                throw new IllegalStateException("Please override onGetRecyclerView() method and init RecyclerView");
            mRecyclerView.setLayoutManager(getLayoutManager());
        } else {
            mRefreshLayout = new SwipeRefreshLayout(getActivity());
            mRefreshLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.MATCH_PARENT));
            mRecyclerView = new RecyclerView(getActivity());
            mRecyclerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.MATCH_PARENT));
            mRecyclerView.setLayoutManager(getLayoutManager());
            mRefreshLayout.addView(mRecyclerView);
            view = mRefreshLayout;
        }
        RecyclerView.ItemDecoration decoration = onGetItemDecoration();
        if (decoration != null) mRecyclerView.addItemDecoration(decoration);
        // Must not return null, because the adapter is used directly below for clicks and there is
        // no fallback adapter.
        mQuickAdapter = onCreateAdapter();

        mRecyclerView.setAdapter(mQuickAdapter);

        // Every item click goes to onItemClick(), which does nothing unless a subclass overrides
        // it.
        mQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseMultiTypeListFragment.this.onItemClick(adapter, view, position);
            }

        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseMultiTypeListFragment.this.onRefresh();
            }
        });


        return view;
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    protected int onGetLayout() {
        return getLayoutId();
    }

    /**
     * Only toggles the visibility of whichever empty-state views exist in the layout; it does not
     * set their image or text.
     */
    public void showEmpty(boolean show) {
        View iv = findViewById(R.id.iv_empty);
        View tv = findViewById(R.id.tv_no_data);
        if (iv != null) {
            iv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (tv != null) {
            tv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected SwipeRefreshLayout onGetRefreshLayout(View parent) {
        return (SwipeRefreshLayout) parent.findViewById(R.id.srl);
    }

    protected RecyclerView onGetRecyclerView(View parent) {
        return (RecyclerView) parent.findViewById(R.id.rv);
    }

    /**
     * Replaces the listener set in onCreateView and re-enables swiping; swipes reach onRefresh()
     * only if the new listener calls it.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setOnRefreshListener(listener);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the spinner and the first load as soon as the view exists; onRefreshComplete()
        // must follow to stop the spinner.
        getRefreshLayout().setRefreshing(true);
        onRefresh();
    }

    public BaseQuickAdapter<Data, VH> getQuickAdapter() {
        return mQuickAdapter;
    }

    @Override
    public abstract void onRefresh();

    protected abstract MyMultiItemQuickAdapter<Data, VH> onCreateAdapter();

    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Vertical list unless a subclass overrides this.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected RecyclerView.ItemDecoration onGetItemDecoration() {
        return null;
    }

    /**
     * Empties the list after a failed request; BaseSubscriber.onResultError calls it through
     * RefreshAbleFragment.
     */
    @Override
    public void clearData() {
        if (getQuickAdapter() != null) {
            getQuickAdapter().setNewData(null);
        }
    }
}
