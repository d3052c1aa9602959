/*
 * Shows a mock exam's name, area and question count from the TestPaperBean passed as the
 * "testPaperBean" serializable extra. On start it opens QuestionActivity in style 1, passing the
 * exam and subject ids as strings, and then closes itself.
 */
package com.privitro.selfexamination.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.TestPaperBean;
import com.privitro.selfexamination.common.base.BaseActivity;

/**
 * 模拟考试说明页：试卷名称、所属地区、题目数，点击开始考试进入答题（考试模式，交卷后看报告）
 */
public class MockExamActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_start)
    TextView tvStart;

    private TestPaperBean testPaperBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exam);
        ButterKnife.bind(this);
        tvTitle.setText("模拟考试");
        // The extra is cast straight to TestPaperBean and used on the next lines, so callers must
        // always supply it.
        testPaperBean = (TestPaperBean) getIntent().getSerializableExtra("testPaperBean");
        tvExamName.setText(testPaperBean.getExam_name());
        tvArea.setText(testPaperBean.getBelong_area());
        // A count of 40 displays as "共40道题目".
        tvCount.setText("共" + testPaperBean.getCount() + "道题目");
    }

    @OnClick({R.id.ll_back, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_start:
                // style 1：考试模式，答题时不显示对错，交卷后看报告
                startActivity(new Intent(this, QuestionActivity.class)
                        .putExtra("styleName", "模拟考试")
                        .putExtra("exam_id", String.valueOf(testPaperBean.getExam_id()))
                        .putExtra("subject_id", String.valueOf(testPaperBean.getSubject_id()))
                        .putExtra("style", 1));
                // Finishing right after the start means Back from the question screen skips this
                // page.
                finish();
                break;
        }
    }
}
