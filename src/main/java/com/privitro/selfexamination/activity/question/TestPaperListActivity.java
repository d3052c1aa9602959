/*
 * Lists test papers for one subject and paper type, both read from the launching Intent. The title
 * is chosen from type, then getTestPaper posts the stored student id and token with subid and
 * type. The reply drives the empty view and a fresh adapter. Tapping a row opens MockExamActivity
 * carrying that row's TestPaperBean.
 */
package com.privitro.selfexamination.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.TestPaperBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.view.TitleBar;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.view.NullView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestPaperListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_test_paper)
    RecyclerView recyclerTestPaper;
    @BindView(R.id.nullview)
    NullView nullview;
    /**
     * Both values are sent unchanged to the server as "subid" and "type". type falls back to 0
     * when the extra is absent.
     */
    public String subject_id;
    public int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_paper);
        ButterKnife.bind(this);
        subject_id = getIntent().getStringExtra("subject_id");
        type = getIntent().getIntExtra("type", 0); //1 复习卷   4 全真模考 5 刷题卷
        // Any type other than 1, 4 or 5, including the default 0, gets the title "历年真题".
        if (type==1){
            titleBar.setTitle("复习卷");
        }else if(type==4){
            titleBar.setTitle("全真模考");
        }else if(type==5){
            titleBar.setTitle("刷题卷");
        }else {
            titleBar.setTitle("历年真题");
        }

        recyclerTestPaper.setLayoutManager(new LinearLayoutManager(this));
        getTestPaper();
    }

    /**
     * Each successful reply replaces the adapter, so a repeat call rebuilds the list instead of
     * appending to it.
     */
    public void getTestPaper() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("subid", subject_id);
        map.put("type", String.valueOf(type));
        getHttpService().gettestparer(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<TestPaperBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<TestPaperBean>> testPaperBeanBasicModel) {
                // A null or empty list shows nullview, but the adapter is still set, with that
                // same data.
                if (testPaperBeanBasicModel.getData() == null || testPaperBeanBasicModel.getData().size() == 0) {
                    nullview.setVisibility(View.VISIBLE);
                } else {
                    nullview.setVisibility(View.GONE);
                }
                recyclerTestPaper.setAdapter(new BaseQuickAdapter<TestPaperBean, BaseViewHolder>(R.layout.list_test_paper, testPaperBeanBasicModel.getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, TestPaperBean item) {
                        helper.setText(R.id.tv_test_paper_name,item.getExam_name());
                        helper.setText(R.id.tv_test_address, item.getBelong_area());
                        // Shows the count inside fixed text; for example, a count of 20 gives
                        // "共20道题目".
                        helper.setText(R.id.tv_item_num, "共" + item.getCount() + "道题目");
                        // The listener is set again on every bind because rows are recycled. Each
                        // listener captures the item bound at that moment.
                        helper.getView(R.id.constraint).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(TestPaperListActivity.this, MockExamActivity.class);
                                // Passing the bean as an extra compiles only because TestPaperBean
                                // is Serializable or Parcelable.
                                intent.putExtra("testPaperBean",item);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }

}
