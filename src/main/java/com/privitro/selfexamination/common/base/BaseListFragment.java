/*
 * Hosts a pull-to-refresh list: it finds or builds a SwipeRefreshLayout and a RecyclerView. It
 * then attaches the subclass's own BaseRecyclerAdapter or, when none is given, a LoadQuickAdapter
 * that binds each row through cover(). A first refresh starts as soon as the view exists, and
 * every swipe calls onRefresh(). The subclass loads the data and must end with onRefreshComplete()
 * to hide the spinner. clearData() empties whichever adapter is active, so a shared result handler
 * can reset the list without knowing which adapter is in use.
 */
package com.privitro.selfexamination.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.adapter.LoadQuickAdapter;
import com.privitro.selfexamination.common.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public abstract class BaseListFragment<Data, VH extends BaseViewHolder> extends
        BaseFragment implements RefreshAbleFragment {

    /**
     * Built only when onGetAdapter() returns null; otherwise it stays null and
     * mBaseRecyclerAdapter drives the list.
     */
    private LoadQuickAdapter<Data, VH> mQuickAdapter;
    private RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    private BaseRecyclerAdapter<VH, Data> mBaseRecyclerAdapter;
    /**
     * Taken from the quick adapter, so it stays null when a custom adapter is used.
     */
    private BaseLoadMoreModule loadMoreModule;

    public BaseRecyclerAdapter<VH, Data> getBaseRecyclerAdapter() {
        return mBaseRecyclerAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A layout id of View.NO_ID skips inflation and builds both views in code, with the list
        // as the only child of the refresh layout, each filling its parent.
        if (onGetLayout() != View.NO_ID) {
            view = inflater.inflate(onGetLayout(), container, false);

            // Both lookups default to the ids srl and rv; if either view is missing, creation
            // stops here with an IllegalStateException.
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
        mBaseRecyclerAdapter =onGetAdapter();

        RecyclerView.ItemDecoration decoration = onGetItemDecoration();
        if (decoration != null) mRecyclerView.addItemDecoration(decoration);

        if (mBaseRecyclerAdapter != null) {
            mRecyclerView.setAdapter(mBaseRecyclerAdapter);
        }else {//  使用 BaseQuickadapter
            mQuickAdapter = new LoadQuickAdapter<Data, VH>(getItemLayoutId(), new ArrayList<Data>()) {
                @Override
                protected void convert(VH helper, Data item) {
                    BaseListFragment.this.cover(helper, item);
                }

                @Override
                protected VH createBaseViewHolder(View view) {
                    // A subclass may supply its own holder type; when its createBaseViewHolder()
                    // returns null, the library creates the holder itself.
                    VH vh = BaseListFragment.this.createBaseViewHolder(view);
                    if (vh != null) return vh;
                    return super.createBaseViewHolder(view);
                }
            };
            mRecyclerView.setAdapter(mQuickAdapter);
            // Item clicks are wired only here, so with a custom adapter onItemClick() is never
            // called from this class.
            mQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BaseListFragment.this.onItemClick(adapter, view, position);
                }

            });
        }
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onRefresh();
            }
        });
        if (mQuickAdapter != null) {
            loadMoreModule = mQuickAdapter.getLoadMoreModule();
        }

        return view;
    }

    protected void OnLoadMoreListener(){};

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the spinner and loads the first page at once; the spinner keeps turning until
        // onRefreshComplete() runs, for example from BaseSubscriber when a result or error arrives
        // for this fragment.
        getRefreshLayout().setRefreshing(true);
        onRefresh();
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

    public void OnLoadMore(){

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Override to return View.NO_ID to build the views in code instead of inflating fragment_list.
     */
    protected int onGetLayout() {
        return getLayoutId();
    }

    /**
     * Looks up the empty-state image and text by id and skips whichever the layout lacks; with
     * show false both are hidden, but their image and text are still set.
     */
    public void showEmpty(boolean show, String tip, int drawableId) {
        ImageView iv = (ImageView) findViewById(R.id.iv_empty);
        TextView tv = (TextView) findViewById(R.id.tv_no_data);
        if (iv != null) {
            iv.setImageResource(drawableId);
            iv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (tv != null) {
            tv.setText(tip);
            tv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected BaseRecyclerAdapter<VH, Data> onGetAdapter() {
        return null;
    }


    protected SwipeRefreshLayout onGetRefreshLayout(View parent) {
        return (SwipeRefreshLayout) parent.findViewById(R.id.srl);
    }

    protected RecyclerView onGetRecyclerView(View parent) {
        return (RecyclerView) parent.findViewById(R.id.rv);
    }

    /**
     * Replaces the listener set in onCreateView, so swipes reach onRefresh() only if the new
     * listener calls it; it also re-enables swiping.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setOnRefreshListener(listener);
    }

    public BaseQuickAdapter<Data, VH> getQuickAdapter() {
        return mQuickAdapter;
    }

    protected abstract int getItemLayoutId();

    protected abstract void cover(VH holder, Data data);

    @Override
    public abstract void onRefresh();

    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected RecyclerView.ItemDecoration onGetItemDecoration() {
        return null;
    }

    public VH createBaseViewHolder(View view) {
        return null;
    }

    /**
     * After onCreateView exactly one of the two adapters exists, so only one branch acts;
     * BaseSubscriber.onResultError reaches this through RefreshAbleFragment.
     */
    @Override
    public void clearData() {
        if (getQuickAdapter() != null) {
            getQuickAdapter().setNewData(null);
        } else if (getBaseRecyclerAdapter() != null) {
            getBaseRecyclerAdapter().clear();
        }
    }
}
