/*
 * Shows one question and its teacher reply, taken from the QuestBean passed under "questBean".
 * Every view is filled once in onCreate, and both avatars are loaded through GlideUtils.
 */
package com.privitro.selfexamination.activity.detail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.QuestBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.util.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class QuestDetailActivity extends BaseActivity {

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_question_else)
    TextView tvQuestionElse;
    @BindView(R.id.img_quest_head)
    RoundedImageView imgQuestHead;
    @BindView(R.id.tv_quest_name)
    TextView tvQuestName;
    @BindView(R.id.tv_quest_date)
    TextView tvQuestDate;
    @BindView(R.id.img_reply_head)
    RoundedImageView imgReplyHead;
    @BindView(R.id.tv_reply_name)
    TextView tvReplyName;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_reply_date)
    TextView tvReplyDate;
    private QuestBean questBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quest_detail);
        ButterKnife.bind(this);
        // The extra must be present, since every line below reads from questBean.
        questBean=getIntent().getParcelableExtra("questBean");

        tvQuestion.setText(questBean.getProblem());
        // Text past the 20th character is also put in tvQuestionElse: a 25-character problem puts
        // characters 20 to 24 there, while tvQuestion still gets all 25. A problem of 20
        // characters or fewer leaves tvQuestionElse as the layout sets it.
        if (questBean.getProblem().length()>20)
            tvQuestionElse.setText(questBean.getProblem().substring(20, questBean.getProblem().length()));

        tvQuestName.setText(questBean.getName());
        tvQuestDate.setText(questBean.getAsk_time());

        tvReplyName.setText(questBean.getTeacher_name());
        tvReply.setText(questBean.getReply());
        tvReplyDate.setText(questBean.getReply_time());
        GlideUtils.displayImage(imgQuestHead, questBean.getHead_pic());
        GlideUtils.displayImage(imgReplyHead, questBean.getTeacher_pic());
    }
}
