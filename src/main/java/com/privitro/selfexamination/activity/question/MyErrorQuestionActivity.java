/*
 * Lists the current student's wrong answers for one subject, grouped by question type, with a
 * nested list of questions in each group. From there the user can remove an entry or open it in
 * QuestionActivity. onCreate reads subject_id and puts student_id and token into the shared map.
 * onResume calls myWrong, so the list is fetched again whenever the screen returns to the front.
 * myWrong adds subject_id, posts the map and replaces the outer adapter on each response, and a
 * confirmed removal goes through cancelwrong, which calls myWrong again on success.
 */
package com.privitro.selfexamination.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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

public class MyErrorQuestionActivity extends BaseActivity {

    @BindView(R.id.recycler_error)
    RecyclerView recyclerError;
    @BindView(R.id.tv_error_ad)
    TextView tvErrorAd;
    @BindView(R.id.tv_error_study)
    TextView tvErrorStudy;
    @BindView(R.id.nullview)
    NullView nullview;
    private String subject_id;
    /**
     * Request parameters shared by both network calls: student_id and token are put once in
     * onCreate, subject_id by myWrong and question_id by cancelwrong, each put replacing the
     * earlier value for that key.
     */
    Map<String, String> map = new HashMap<>();
    //移除错题
    private CancelDialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_error);
        ButterKnife.bind(this);
        // Null when the launching intent has no subject_id extra; the value is passed unchanged
        // into the request map and to the practice screen.
        subject_id = getIntent().getStringExtra("subject_id");
        recyclerError.setLayoutManager(new LinearLayoutManager(this));
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // Starts practice over this subject's wrong answers: only subject_id and a fixed style
        // name are passed, no single question.
        tvErrorStudy.setOnClickListener(view -> {
            //针对错题进行刷题
            startActivity(new Intent(MyErrorQuestionActivity.this, QuestionActivity.class)
                    .putExtra("subject_id", subject_id)
                    .putExtra("styleName", "我的错题"));
        });
    }

    @Override
    protected void onResume() {
        // Fetching here rather than only in onCreate reloads the list on every resume, both at
        // first start and on each return from QuestionActivity.
        super.onResume();
        //我的错题
        myWrong();
    }

    public void myWrong() {
        map.put("subject_id", subject_id);
        getHttpService().mywrong(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<QuestionListBean.QuestionResourceBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<QuestionListBean.QuestionResourceBean>> basicModel) {
                // A null or empty list shows the placeholder view; the adapter below is replaced
                // either way, so rows from the previous fetch are not kept.
                if (basicModel.getData()==null||basicModel.getData().size()==0){
                    nullview.setVisibility(View.VISIBLE);
                }else {
                    nullview.setVisibility(View.GONE);
                }
                recyclerError.setAdapter(new BaseQuickAdapter<QuestionListBean.QuestionResourceBean, BaseViewHolder>(R.layout.list_subject, basicModel.getData()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, QuestionListBean.QuestionResourceBean item) {
                        // Maps the numeric question_type to a header through the parallel arrays
                        // QuestionTypeSign and QuestionType: if the type equals
                        // QuestionTypeSign[2], the header reads QuestionType[2]. The first match
                        // wins, and with no match the header text is left unchanged.
                        for (int i = 0; i < Constants.QuestionTypeSign.length; i++) {
                            if (item.getQuestion_type() == Constants.QuestionTypeSign[i]) {
                                helper.setText(R.id.tv_subject_name, Constants.QuestionType[i]);
                                break;
                            }
                        }
                        // Each group row holds a nested RecyclerView whose layout manager and
                        // adapter are rebuilt on every bind from that group's getQuestion_info()
                        // list.
                        RecyclerView recyclerView = helper.getView(R.id.recycler_subject_item);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(new BaseQuickAdapter<QuestionInfoBean, BaseViewHolder>(R.layout.item_subject, item.getQuestion_info()) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper1, QuestionInfoBean item1) {
                                helper1.getView(R.id.tv_subject_item_name).setVisibility(View.GONE);
                                // Topic type 1 shows the question title; any other type shows
                                // titleDisct, or a fixed notice when that is null or empty.
                                if (item1.getTopic_type()==1){
                                    helper1.setText(R.id.tv_subject_content, item1.getQuestion_title());
                                }else {
                                    if (!TextUtils.isEmpty(item1.getTitleDisct())){
                                        helper1.setText(R.id.tv_subject_content, item1.getTitleDisct());
                                    }else {
                                        helper1.setText(R.id.tv_subject_content, "该题为图片题目，点击可查看改题目详情！");
                                    }
                                }
                                // The icon opens a confirmation dialog, and only its confirm
                                // button calls cancelwrong with this row's question id and then
                                // dismisses it; cancelDialog always holds the most recently
                                // created dialog.
                                helper1.getView(R.id.img_else).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //移除错题
                                        cancelDialog = new CancelDialog(getContext(), R.mipmap.ic_cancel_coll, "移除错题", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                cancelwrong(item1.getQuestion_id());
                                                cancelDialog.dismiss();
                                            }
                                        });
                                        cancelDialog.show();
                                    }
                                });
                                // Opens one question in detail mode, passing the bean itself and
                                // the question's own subject id rather than this screen's
                                // subject_id.
                                helper1.getView(R.id.ll_worry_item).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //详情
                                        startActivity(new Intent(MyErrorQuestionActivity.this, QuestionActivity.class)
                                                .putExtra("questionInfoBean", item1)
                                                .putExtra("subject_id",item1.getSubject_id())
                                                .putExtra("styleName", "错题"));
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    //删除错题
    public void cancelwrong(String question_id) {
        // Replaces any question_id left in the map by an earlier removal; the other keys are sent
        // as onCreate and myWrong left them.
        map.put("question_id", question_id);
        getHttpService().cancelwrong(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel basicModel) {
                // Shows the server's message, then refetches the whole list to redraw it.
                ToastText(basicModel.getMsg());
                myWrong();
            }

        });
    }
}
