/*
 * Collects two onboarding choices, the user's highest education and their target (exam_status),
 * from two two-column grids that one dictionary request fills, then saves them locally and to the
 * server. onCreate binds the views and builds both adapters before fetching, because the fetch
 * callback writes straight into those adapters. A tap in either grid stores the item's text in
 * education or exam_status and its position in selectedPosition or selectedStatePosition, and
 * convert reads that position to draw the highlight. Next submits only when both texts are set,
 * while skip leaves without saving. On first run, either way out clears the first-run flag and
 * opens MainActivity.
 */
package com.privitro.selfexamination.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.IndexDictBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.SaveUserInfoEvent;
import com.privitro.selfexamination.util.Constants;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 最高学历和目标学历
 */
public class EducationStateActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.recycler_education)
    RecyclerView recyclerEducation;
    @BindView(R.id.recycler_state)
    RecyclerView recyclerState;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Text of the tapped education item. It stays null until a tap, and saveZkUserInfo treats null
     * as missing and blocks submission.
     */
    private String education;
    private String exam_status;
    private EduAdapter eduAdapter;
    private EduStateAdapter eduStateAdapter;
    /**
     * Set to -1 when no education item is highlighted. EduAdapter.convert compares each row
     * against it, and EduAdapter.setSelectedPosition changes it.
     */
    private int selectedPosition = -1;
    /**
     * Set to -1 when no exam_status item is highlighted. Only EduStateAdapter reads and writes it.
     */
    private int selectedStatePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_state);
        // Views must be bound before initRecycler, which sets layout managers and adapters on the
        // bound RecyclerViews.
        ButterKnife.bind(this);
        // The adapters must exist before getData, so the response callback never meets a null
        // adapter.
        initRecycler();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // Sends the stored student id and token. On success it replaces the contents of both grids
        // with the response's education and exam_status lists.
        getHttpService().getIndexDict(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<IndexDictBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<IndexDictBean> model) {
                        IndexDictBean data = model.getData();
                        eduAdapter.setNewData(data.getEducation());
                        eduStateAdapter.setNewData(data.getExam_status());
                    }
                });

    }

    private void initRecycler() {
        // Two columns per grid, so six options, for example, lay out as three rows of two.
        recyclerEducation.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerState.setLayoutManager(new GridLayoutManager(mContext, 2));
        eduAdapter = new EduAdapter();
        eduStateAdapter = new EduStateAdapter();
        recyclerEducation.setAdapter(eduAdapter);
        recyclerState.setAdapter(eduStateAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                saveZkUserInfo();
                break;
            case R.id.tv_skip:
                // On first run, skipping also ends onboarding: the flag is cleared and the main
                // screen opened. Otherwise the screen just closes back to its caller.
                if (SelfExApp.get().isFirst()) {
                    SelfExApp.get().getSp().edit().putBoolean(Constants.IS_FIRST, false).apply();
                    launch(MainActivity.class);
                }
                finish();
                break;

        }
    }

    private void saveZkUserInfo() {
        // Both choices are required. The first one missing shows a prompt toast, and nothing is
        // stored or sent.
        if (TextUtils.isEmpty(education)) {
            ToastUtil.show("您当前的最高学历是？");
            return;
        }
        if (TextUtils.isEmpty(exam_status)) {
            ToastUtil.show("您的目标学历是？");
            return;
        }
        // Both choices are written to preferences before the request, so they persist locally
        // whatever the upload's outcome.
        PreferencesUtils.putSharePre(mContext, "education", education);
        PreferencesUtils.putSharePre(mContext, "exam_status", exam_status);

        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // The stored province goes out as city. The profile fields this screen does not collect
        // are sent as empty strings.
        map.put("city", PreferencesUtils.getProvince());
        map.put("school", "");
        map.put("major", "");
        map.put("education", education);
        map.put("exam_status", exam_status);
        map.put("reason", "");
        map.put("self_tag", "");
        map.put("type", "");
        getHttpService().saveZkUserInfo(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        // After a successful save, first-run users go on to the main screen.
                        // Otherwise a SaveUserInfoEvent is posted for subscribers, and the screen
                        // closes in both cases.
                        if (SelfExApp.get().isFirst()) {
                            SelfExApp.get().getSp().edit().putBoolean(Constants.IS_FIRST, false).apply();
                            launch(MainActivity.class);
                        }else {
                            EventBus.getDefault().post(new SaveUserInfoEvent());
                        }
                        finish();
                    }
                });
    }

    /**
     * Single-choice grid of exam_status options. Its selection index lives in the outer field
     * selectedStatePosition, so it survives rebinding.
     */
    private class EduStateAdapter extends BaseQuickAdapter<IndexDictBean.ExamStatusBean, BaseViewHolder> {

        public EduStateAdapter() {
            super(R.layout.item_educaiton_state);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndexDictBean.ExamStatusBean bean) {
            // The position is captured at bind time and used by the click listener, so a tap
            // selects the row this holder last bound.
            final int position = helper.getAdapterPosition();
            LinearLayout linearLayout = helper.getView(R.id.ll_root);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvNameDesc = helper.getView(R.id.tv_name_desc);
            tvName.setText(bean.getText());
            tvNameDesc.setText(bean.getDesc());
            // The root and both texts share one selected state, which lets their state-based
            // drawables show the highlight together.
            linearLayout.setSelected(position == selectedStatePosition);
            tvName.setSelected(position == selectedStatePosition);
            tvNameDesc.setSelected(position == selectedStatePosition);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exam_status = bean.getText();
                    setSelectedPosition(position);
                }
            });

        }

        /**
         * Redraws the old row and then the new one, so only one row appears selected. For example,
         * picking 3 after 1 refreshes row 1 (now unselected) and then row 3; the first tap, coming
         * from -1, refreshes only the new row.
         */
        public void setSelectedPosition(int position) {
            if (selectedStatePosition != -1) {
                notifyItemChanged(selectedStatePosition);
            }
            selectedStatePosition = position;
            notifyItemChanged(selectedStatePosition);
        }
    }

    /**
     * Same single-choice grid for education options. It is backed by selectedPosition and writes
     * the education field.
     */
    private class EduAdapter extends BaseQuickAdapter<IndexDictBean.EducationBean, BaseViewHolder> {

        public EduAdapter() {
            super(R.layout.item_educaiton);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndexDictBean.EducationBean bean) {
            final int position = helper.getAdapterPosition();
            LinearLayout linearLayout = helper.getView(R.id.ll_root);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvNameEn = helper.getView(R.id.tv_name_en);
            tvName.setText(bean.getText());
            tvNameEn.setText(bean.getDesc());
            linearLayout.setSelected(position == selectedPosition);
            tvName.setSelected(position == selectedPosition);
            tvNameEn.setSelected(position == selectedPosition);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    education = bean.getText();
                    setSelectedPosition(position);
                }
            });

        }

        /**
         * Mirrors EduStateAdapter.setSelectedPosition, using selectedPosition.
         */
        public void setSelectedPosition(int position) {
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
        }
    }


}
