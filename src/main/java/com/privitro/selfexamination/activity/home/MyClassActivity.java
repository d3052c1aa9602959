/*
 * Lists the courses the student has bought and returns the chosen one by posting it on the default
 * EventBus. onCreate binds the views, installs MyClassAdapter and calls getMsBuysProductLists.
 * That method sends the stored student_id and token, fills the adapter, and shows tvEmpty when the
 * list is null or empty. Tapping a row posts that PlanCourseNewBean itself as the event and closes
 * the screen. A subscriber for that type therefore has to be registered before the tap, or the
 * choice is lost.
 */
package com.privitro.selfexamination.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择课程：列出已购买的课程，选中的课程通过 EventBus 交给题库页（TikuFragment）
 */
public class MyClassActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private MyClassAdapter myClassAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        ButterKnife.bind(this);
        tvTitle.setText("选择课程");
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        myClassAdapter = new MyClassAdapter();
        recycler.setAdapter(myClassAdapter);
        // The list is requested only once, here. Nothing on this screen reloads it.
        getMsBuysProductLists();
    }

    private void getMsBuysProductLists() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().getMsBuysProductLists(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<PlanCourseNewBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<PlanCourseNewBean>> listBasicModel) {
                        List<PlanCourseNewBean> data = listBasicModel.getData();
                        // The empty branch only reveals tvEmpty and does not touch the adapter. On
                        // this screen's single load the adapter is still empty at that point.
                        if (data != null && data.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            myClassAdapter.setNewData(data);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Shows each course's name and subject. The row listener is set again on every bind, so a
     * recycled row always posts the bean it currently shows.
     */
    private class MyClassAdapter extends BaseQuickAdapter<PlanCourseNewBean, BaseViewHolder> {

        public MyClassAdapter() {
            super(R.layout.item_my_class_choose);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanCourseNewBean item) {
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_subject, item.getSubjectName());
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean object itself is the event, and EventBus delivers it to subscriber
                    // methods by its class. finish comes after the post, so the selection is sent
                    // before the screen closes.
                    EventBus.getDefault().post(item);
                    finish();
                }
            });
        }
    }
}
