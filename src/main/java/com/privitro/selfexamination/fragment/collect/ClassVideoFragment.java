/*
 * Shows a two-column grid of collected video items, loaded by a request sent with type "2" and the
 * stored student id and token. Each cell's cancel icon opens a confirmation dialog, and the
 * dialog's confirm button closes it.
 */
package com.privitro.selfexamination.fragment.collect;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.common.base.BaseListFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.CancelDialog;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ClassVideoFragment extends BaseListFragment<String, BaseViewHolder> {
    /**
     * Holds the most recently opened dialog so that its own confirm listener can reach it. Each
     * tap on a cancel icon replaces it.
     */
    CancelDialog cancelDialog;
    @Override
    public void onRefresh() {
        my_collection();
        // Runs right after the request is subscribed, so the refresh indicator does not wait for
        // the response handled in onDoNext.
        onRefreshComplete();
    }
    public void my_collection() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", "2");
        getHttpService().my_collection_vedio(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel data) {
                    }
                });

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The second argument sets two cells per row.
        return new GridLayoutManager(getContext(),2);
    }

    @Override
    protected void cover(BaseViewHolder helper, String testMode) {
        // The listener is set again each time a row is bound, so a recycled view keeps only the
        // latest one.
        helper.getView(R.id.img_else).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog = new CancelDialog(getContext(), R.mipmap.ic_cancel_coll, "取消收藏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        cancelDialog.dismiss();
                    }
                });
                cancelDialog.show();
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.list_video_collect;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
}
