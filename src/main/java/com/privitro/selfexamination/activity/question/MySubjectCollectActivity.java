/*
 * Lists the current student's favourited questions for one subject, grouped by question type, with
 * a nested list of questions in each group. From there the user can unfavourite an entry or open
 * it in QuestionActivity. onCreate reads subject_id, puts student_id and token into the shared map
 * and fetches once through mycollection. The list is fetched only there and after an unfavourite,
 * not when the screen comes back from another activity. mycollection adds subject_id, posts the
 * map and replaces the outer adapter on each response, and a confirmed unfavourite goes through
 * cancelcollection, which refetches on success.
 */
package com.privitro.selfexamination.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.QuestionInfoBean;
import com.privitro.selfexamination.bean.QuestionListBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.CancelDialog;
import com.privitro.selfexamination.util.Constants;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.view.NullView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySubjectCollectActivity extends BaseActivity {
    @BindView(R.id.recycler_collect)
    RecyclerView recyclerCollect;
    @BindView(R.id.nullview)
    NullView nullview;
    private String subject_id;

    /**
     * Request parameters shared by both calls: student_id and token are set in onCreate,
     * subject_id by mycollection and question_id by cancelcollection, each put overwriting the
     * earlier value for that key.
     */
    Map<String, String> map = new HashMap<>();
    //取消收藏
    private CancelDialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_subject_collect);
        ButterKnife.bind(this);
        // Null if the launching intent lacks the extra; the value is then sent as is with every
        // list request.
        subject_id = getIntent().getStringExtra("subject_id");
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // The layout manager is attached before the first fetch, so the adapter set in the
        // response can lay out rows straight away.
        recyclerCollect.setLayoutManager(new LinearLayoutManager(this));
        mycollection();
    }

    public void mycollection() {
        map.put("subject_id", subject_id);
        getHttpService().mycollection(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<QuestionListBean.QuestionResourceBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<QuestionListBean.QuestionResourceBean>> basicModel) {
                // A null or empty list shows the placeholder view, and the adapter is still
                // replaced so rows from the previous fetch do not stay on screen.
                if (basicModel.getData() == null || basicModel.getData().size() == 0) {
                    nullview.setVisibility(View.VISIBLE);
                } else {
                    nullview.setVisibility(View.GONE);
                }

                recyclerCollect.setAdapter(new BaseQuickAdapter<QuestionListBean.QuestionResourceBean, BaseViewHolder>(R.layout.list_subject, basicModel.getData()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, QuestionListBean.QuestionResourceBean item) {
                        // Looks up the header label by the index of the matching code in
                        // QuestionTypeSign: a type equal to QuestionTypeSign[1] gets
                        // QuestionType[1]. The loop stops at the first match and leaves the text
                        // unchanged when none matches.
                        for (int i = 0; i < Constants.QuestionTypeSign.length; i++) {
                            if (item.getQuestion_type() == Constants.QuestionTypeSign[i]) {
                                helper.setText(R.id.tv_subject_name, Constants.QuestionType[i]);
                                break;
                            }
                        }
                        RecyclerView recyclerView = helper.getView(R.id.recycler_subject_item);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(new BaseQuickAdapter<QuestionInfoBean, BaseViewHolder>(R.layout.item_subject, item.getQuestion_info()) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper1, QuestionInfoBean item1) {
                                helper1.getView(R.id.tv_subject_item_name).setVisibility(View.GONE);
                                // Topic type 1 shows the question title; other types show
                                // titleDisct, falling back to a fixed notice when it is null or
                                // empty.
                                if (item1.getTopic_type()==1){
                                    helper1.setText(R.id.tv_subject_content, item1.getQuestion_title());
                                }else {
                                    if (!TextUtils.isEmpty(item1.getTitleDisct())){
                                        helper1.setText(R.id.tv_subject_content, item1.getTitleDisct());
                                    }else {
                                        helper1.setText(R.id.tv_subject_content, "该题为图片题目，点击可查看改题目详情！");
                                    }
                                }
                                // The icon opens a confirmation dialog whose confirm button
                                // unfavourites this row's question and then dismisses it;
                                // cancelDialog holds only the newest dialog.
                                helper1.getView(R.id.img_else).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //取消收藏
                                        cancelDialog = new CancelDialog(getContext(), R.mipmap.ic_cancel_coll, "取消收藏", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //取消收藏
                                                cancelcollection(item1.getQuestion_id());

                                                cancelDialog.dismiss();
                                            }
                                        });
                                        cancelDialog.show();
                                    }
                                });
                                // Opens the question in detail mode with the bean and a fixed
                                // style name; no subject_id extra is passed on this path.
                                helper1.getView(R.id.ll_worry_item).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //详情
                                        startActivity(new Intent(MySubjectCollectActivity.this, QuestionActivity.class)
                                                .putExtra("questionInfoBean", item1)
                                                .putExtra("styleName", "收藏"));
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    public void cancelcollection(String question_id) {
        // Overwrites any question_id kept in the map from an earlier unfavourite before the
        // request is sent.
        map.put("question_id", question_id);
        getHttpService().cancelcollection(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel basicModel) {
                // Refetches the list, then shows a fixed success message instead of the server's
                // msg.
                mycollection();
                ToastText("取消收藏成功");
            }
        });
    }
}
