/*
 * Shows the score report for one submitted exam, named by the exam_id extra. hand_paper fetches
 * the result and fills the accuracy and the two count labels. textView27 sets
 * QuestionActivity.style to 2 and closes only this screen. Continue, the back icon and the system
 * back key also close QuestionActivity through its static instance.
 */
package com.privitro.selfexamination.activity.question;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.HandPaperBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class TestPaperReportActivity extends BaseActivity {


    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_worry_count)
    TextView tvWorryCount;
    @BindView(R.id.tv_write_count)
    TextView tvWriteCount;
    @BindView(R.id.textView27)
    TextView textView27;
    @BindView(R.id.tv_share_report)
    TextView tvShareReport;
    @BindView(R.id.tv_continue_study)
    TextView tvContinueStudy;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private String exam_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_paper_report);
        ButterKnife.bind(this);
        exam_id = getIntent().getStringExtra("exam_id");
        hand_paper();
    }

    /**
     * Sends the student id, token and exam_id, then formats the reply, e.g. a right_percent of 85
     * shows as "85%". Both counts get the suffix "个".
     */
    public void hand_paper() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("exam_id", exam_id);
        getHttpService().hand_paper(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<HandPaperBean>>() {
            @Override
            protected void onDoNext(BasicModel<HandPaperBean> handPaperBeanBasicModel) {
                HandPaperBean data = handPaperBeanBasicModel.getData();
                tvAccuracy.setText(data.getRight_percent() + "%");
                tvWorryCount.setText(data.getError_count() + "个");
                tvWriteCount.setText(data.getWrite_count() + "个");
            }
        });
    }

    @OnClick({R.id.textView27, R.id.tv_share_report, R.id.tv_continue_study, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView27:
                // Set before this screen finishes; QuestionActivity itself is left open here.
                QuestionActivity.style = 2;
                finish();
                break;
            // The share button is bound, but clicking it does nothing.
            case R.id.tv_share_report:
                break;
            case R.id.iv_back:
            case R.id.tv_continue_study:
                // Relies on QuestionActivity.questionActivity being non-null when this runs.
                QuestionActivity.questionActivity.finish();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen. The extra calls also close the
        // question screen behind it.
        super.onBackPressed();
        QuestionActivity.questionActivity.finish();
        finish();
    }


}
