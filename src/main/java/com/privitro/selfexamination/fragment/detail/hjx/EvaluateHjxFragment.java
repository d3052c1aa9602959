/*
 * Shows a comment list inside a lazily loaded fragment. Once the view exists, it attaches a
 * vertical list whose adapter inflates one comment row per string item. The list is seeded with a
 * single empty string, so exactly one row appears. The row binding writes nothing, so the row
 * keeps its layout as inflated. The comment-count text view is bound but not written here.
 */
package com.privitro.selfexamination.fragment.detail.hjx;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseLazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public class EvaluateHjxFragment extends BaseLazyLoadFragment {

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
    }

    /**
     * Runs from onViewCreated after the super call, so it comes after the base class's view setup;
     * the layout manager uses the context the base class holds.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(manager);

        CommentAdapter commentAdapter = new CommentAdapter();
        recycler.setAdapter(commentAdapter);
        // One empty-string item is enough to make the adapter inflate a single row; convert never
        // reads the string.
        List<String> list = new ArrayList<>();
        list.add("");
        commentAdapter.setNewData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evalute_hjx;
    }

    @Override
    public void onLoadEnd() {

    }


    private class CommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CommentAdapter() {
            super(R.layout.item_class_comment);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {

        }
    }


}
