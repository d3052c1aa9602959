/*
 * Lists collected questions grouped by subject. onRefresh requests them with type "3", and each
 * subject row binds its own nested list of questions. A confirmed cancel sends the question id and
 * then reloads the whole list through onRefresh. One dialog field is shared by all rows, so only
 * the most recently opened dialog is reachable from it. On each response the empty state is
 * toggled before the adapter receives the new data.
 */
package com.privitro.selfexamination.fragment.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.QuestionCollBean;
import com.privitro.selfexamination.bean.QuestionInfoBean;
import com.privitro.selfexamination.common.base.BaseListFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.CancelDialog;
import com.privitro.selfexamination.util.Constants;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectFragment extends BaseListFragment<QuestionCollBean, BaseViewHolder> {
    /**
     * Reassigned on every cancel tap. The confirm listener reads it back to dismiss the dialog it
     * belongs to.
     */
    CancelDialog cancelDialog;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", "3");
        getHttpService().my_collection_subject(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<QuestionCollBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<QuestionCollBean>> data) {

                        // A null list and an empty list both show the empty state. The same value,
                        // null included, is still passed to setNewData below.
                        if (data.getData() == null || data.getData().size() == 0) {
                            showEmpty(true, "暂未收藏题目", R.mipmap.ic_no_collect);
                        } else {
                            showEmpty(false, "暂未收藏题目", R.mipmap.ic_no_collect);
                        }
                        getQuickAdapter().setNewData(data.getData());
                    }
                });
        // Called right after subscribing, not inside onDoNext, so the refresh ends without waiting
        // for the reply.
        onRefreshComplete();
    }

    @Override
    protected void cover(BaseViewHolder helper, QuestionCollBean testMode) {
        helper.setText(R.id.tv_subject_name,testMode.getSubject_name());
        // Flattens every group's question_info into one list in group order. For example, two
        // groups holding 2 and 3 questions give 5 nested rows.
        List<QuestionInfoBean> datas = new ArrayList<>();
        for (int i = 0; i < testMode.getQst_info().size(); i++) {
            datas.addAll(testMode.getQst_info().get(i).getQuestion_info());
        }
        RecyclerView subject_recycle = helper.getView(R.id.recycler_subject_item);
        // A new layout manager and adapter are built on each bind, so a recycled row never keeps
        // the previous subject's questions.
        subject_recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        subject_recycle.setAdapter(new BaseQuickAdapter<QuestionInfoBean, BaseViewHolder>(R.layout.item_subject, datas) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionInfoBean item) {
                // question_type is 1-based, so type 1 reads QuestionType[0]. A type of 0, or one
                // above the array length, throws.
                helper.setText(R.id.tv_subject_item_name, Constants.QuestionType[item.getQuestion_type() - 1]);
                // Topic type 1 shows the title text. Any other type shows titleDisct, or a fixed
                // notice when titleDisct is null or empty.
                if (item.getTopic_type() == 1) {
                    helper.setText(R.id.tv_subject_content, item.getQuestion_title());
                } else {
                    if (!TextUtils.isEmpty(item.getTitleDisct())) {
                        helper.setText(R.id.tv_subject_content, item.getTitleDisct());
                    } else {
                        helper.setText(R.id.tv_subject_content, "该题为图片题目，点击可查看改题目详情！");
                    }
                }
                helper.getView(R.id.img_else).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog = new CancelDialog(getContext(), R.mipmap.ic_cancel_coll, "取消收藏", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The question id is captured from the bound item, so the request
                                // targets the row whose icon was tapped.
                                cancelcollection(item.getQuestion_id());
                                cancelDialog.dismiss();
                            }
                        });
                        cancelDialog.show();
                    }
                });
                helper.getView(R.id.ll_worry_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
        });
    }

    public void cancelcollection(String questionId) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("question_id", questionId);
        getHttpService().cancelcollection(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel data) {
                        // Reloads the list from the server instead of removing the row locally, so
                        // the grouping and empty state are rebuilt from the reply.
                        onRefresh();
                        ToastUtil.show("取消收藏成功");
                    }
                });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.list_subject;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
}
