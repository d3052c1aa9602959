/*
 * Final step of the exam-target choice: lists the cities for the region id passed from
 * ExamAddressActivity and lets the user mark at most one. On finish it sends the marked city,
 * together with the unchanged direction, school, subject and province extras, to chooseDetInfo. On
 * success the app restarts at MainActivity in a fresh task. The city field is the shared state:
 * CityAdapter's listener writes it, onViewClicked reads it, and an empty value means nothing is
 * marked.
 */
package com.privitro.selfexamination.activity.target;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ExamCityBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamCityActivity extends BaseActivity {
    /**
     * Region id taken from the Intent; it is -1 when the extra is absent.
     */
    private int id;
    /**
     * Starts empty, so the finish check fails until a city is tapped.
     */
    private String city = "";
    private CityAdapter cityAdapter;
    private String direction;
    private String school;
    private String subject;
    private String province;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.recycler_city)
    RecyclerView recyclerCity;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_city);
        ButterKnife.bind(this);
        // Read before initData, whose request sends it.
        id = getIntent().getIntExtra("id", -1);
        initRecycler();
        initData();
    }

    private void initData() {
        direction = getIntent().getStringExtra("direction");
        school = getIntent().getStringExtra("school");
        subject = getIntent().getStringExtra("subject");
        province = getIntent().getStringExtra("province");

        Map<String,String> map = new HashMap<>();
        map.put("student_id",PreferencesUtils.getStudent_id());
        map.put("token",PreferencesUtils.getToken());
        // id+"" turns the int into its decimal text, so 12 becomes "12" and a missing id becomes
        // "-1".
        map.put("id",id+"");
        getHttpService().chooseCity(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ExamCityBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ExamCityBean>> listBasicModel) {
                        // setNewData rebinds every row, and convert applies the marked state as it
                        // does so.
                        cityAdapter.setNewData(listBasicModel.getData());
                    }
                });
    }

    private void initRecycler() {
        FlexboxLayoutManager cityLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        cityAdapter = new CityAdapter();
        recyclerCity.setLayoutManager(cityLayoutManager);
        recyclerCity.setAdapter(cityAdapter);
    }

    @OnClick({R.id.ic_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_finish:
                // TextUtils.isEmpty treats null and "" alike. Because city starts as "" and
                // unmarking resets it to "", finishing with no marked city only shows a prompt
                // toast and sends nothing.
                if (TextUtils.isEmpty(city)) {
                    ToastText("请选择地区");
                    return;
                } else {
                    Map<String,String> map = new HashMap<>();
                    map.put("student_id",PreferencesUtils.getStudent_id());
                    map.put("token",PreferencesUtils.getToken());
                    // These values come straight from the extras read in initData and may be null
                    // if a caller left any out; a HashMap accepts null values.
                    map.put("apply_direct",direction);
                    map.put("apply_school",school);
                    map.put("apply_subject",subject);
                    map.put("teach_province",province);
                    map.put("teach_city",city);
                    getHttpService().chooseDetInfo(map)
                            .compose(apply())
                            .subscribe(new BaseSubscriber<BasicModel>() {
                                @Override
                                protected void onDoNext(BasicModel basicModel) {
                                    Intent intent = new Intent();
                                    intent.setClass(ExamCityActivity.this, MainActivity.class);
                                    // NEW_TASK combined with CLEAR_TASK drops every activity in
                                    // the current task, including the choice screens, so pressing
                                    // back in MainActivity does not return here.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            });
                }

        }
    }
    class CityAdapter extends BaseQuickAdapter<ExamCityBean,BaseViewHolder> {
        /**
         * Adapter position of the marked row, or -1 when none is marked. At most one row shows as
         * marked, because convert marks only the row whose position equals this value.
         */
        private int seletePosition = -1;
        public CityAdapter() {
            super(R.layout.item_exam_target);
        }
        @Override
        protected void convert(BaseViewHolder helper, ExamCityBean item) {
            TextView tvItem = helper.getView(R.id.tv_item);
            tvItem.setText(item.getName());
            // The marked look is recomputed on every bind, so a recycled view never keeps the flag
            // of the row it showed before.
            if (seletePosition == helper.getAdapterPosition()) {
                tvItem.setSelected(true);
            } else {
                tvItem.setSelected(false);
            }
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the marked row clears both city and the position. Tapping any other
                    // row moves the mark there and overwrites city. For example, marking row 2 and
                    // then tapping row 5 leaves only row 5 marked, with city set to its name.
                    if (tvItem.isSelected()) {
                        seletePosition = -1;
                        city = "";
                    } else {
                        city = item.getName();
                        seletePosition = helper.getAdapterPosition();
                    }
                    // The listener changes only state, not views, so rebinding all rows is what
                    // clears the mark from the previously marked row.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
