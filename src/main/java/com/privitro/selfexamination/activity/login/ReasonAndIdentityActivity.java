/*
 * Final onboarding step. It shows two three-column grids of reasons and identity tags fetched with
 * getIndexDict, each allowing at most one selection, then saves the profile. Values gathered on
 * earlier screens arrive as intent extras in onCreate. saveZkUserInfo sends them together with the
 * chosen reason and self_tag. On success it clears the IS_FIRST preference flag and opens
 * MainActivity.
 */
package com.privitro.selfexamination.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.privitro.selfexamination.util.Constants;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ReasonAndIdentityActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.recycler_reason)
    RecyclerView recyclerReason;
    @BindView(R.id.recycler_identity)
    RecyclerView recyclerIdentity;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private ReasonAdapter reasonAdapter;
    private IdentityAdapter identityAdapter;
    /**
     * Profile values from earlier screens, read from the intent in onCreate and sent unchanged on
     * save.
     */
    private String city;
    private String school;
    private String major;
    private String type;
    private String education;
    private String exam_status;
    /**
     * Selected reason and identity tag. Empty means none, and empty is what gets sent if the user
     * picks nothing.
     */
    private String reason = "";
    private String self_tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reason_identity);
        ButterKnife.bind(this);
        city = getIntent().getStringExtra("city");
        school = getIntent().getStringExtra("school");
        major = getIntent().getStringExtra("major");
        type = getIntent().getStringExtra("type");
        education = getIntent().getStringExtra("education");
        exam_status = getIntent().getStringExtra("exam_status");
        // The adapters must exist before getData, whose response fills them.
        initRecycler();
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().getIndexDict(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<IndexDictBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<IndexDictBean> basicModel) {
                        IndexDictBean model = basicModel.getData();
                        // setNewData replaces whatever the grids held before.
                        reasonAdapter.setNewData(model.getReason());
                        identityAdapter.setNewData(model.getSelf_tag());
                    }
                });
    }
    private void saveZkUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("city",city);
        params.put("school", school);
        params.put("major", major);
        params.put("education", education);
        params.put("exam_status", exam_status);
        params.put("reason",reason);
        params.put("self_tag", self_tag);
        params.put("type", type);
        getHttpService().saveZkUserInfo(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        // IS_FIRST is cleared and MainActivity opened only after a successful
                        // save.
                        SelfExApp.get().getSp().edit().putBoolean(Constants.IS_FIRST,false).apply();
                        launch(MainActivity.class);
                    }
                });
    }

    private void initRecycler() {
        recyclerReason.setLayoutManager(new GridLayoutManager(mContext,3));
        recyclerIdentity.setLayoutManager(new GridLayoutManager(mContext,3));

        reasonAdapter = new ReasonAdapter();
        identityAdapter = new IdentityAdapter();
        recyclerReason.setAdapter(reasonAdapter);
        recyclerIdentity.setAdapter(identityAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_skip, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Skip and Next call the same save, so Skip also sends any reason or tag already
            // chosen.
            case R.id.tv_skip:
                saveZkUserInfo();
                break;
            case R.id.tv_next:
                saveZkUserInfo();
                break;
        }
    }

    private class ReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ReasonAdapter() {
            super(R.layout.item_reason);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            TextView tvName = holder.getView(R.id.tv_name);
            tvName.setText(s);
            // Selection is derived from the reason field on each bind rather than stored per row,
            // so one field gives a single choice across the grid.
            tvName.setSelected(s.equals(reason));
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected item clears it, and tapping another replaces it. Every
                    // row is rebound so the previous item loses its selected state.
                    reason = s.equals(reason) ? "" : s;
                    notifyDataSetChanged();
                }
            });
        }
    }
    private class IdentityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public IdentityAdapter() {
            super(R.layout.item_identity);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            TextView tvName = holder.getView(R.id.tv_name);
            tvName.setText(s);
            // Same single-choice toggle as ReasonAdapter, backed by self_tag.
            tvName.setSelected(s.equals(self_tag));
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    self_tag = s.equals(self_tag) ? "" : s;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
