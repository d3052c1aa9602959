/*
 * First step of the exam-target choice: fills three wrapped chip lists (direction, school,
 * subject) from one chooseData response and lets the user mark one item in each. Each adapter's
 * click listener writes its choice into the matching field of the activity. The next icon checks
 * the three fields in order, then passes them as extras to ExamAddressActivity, which forwards
 * them to ExamCityActivity. The adapters must exist before the response arrives, so onCreate binds
 * views first, then builds the lists, then requests data.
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
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.TargetBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ExamTargetActivity extends BaseActivity {
    /**
     * All three fields start empty and are set back to "" when their chip is unmarked, so an empty
     * value means no choice has been made in that list.
     */
    private String direction ="";
    private String school = "";
    private String subject = "";

    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.recycler_direction)
    RecyclerView recyclerDirection;
    @BindView(R.id.recycler_school)
    RecyclerView recyclerSchool;
    @BindView(R.id.recycler_subject)
    RecyclerView recyclerSubject;
    @BindView(R.id.ic_next)
    ImageView icNext;

    private DirectionAdapter directionAdapter;
    private SchoolAdapter schoolAdapter;
    private SubjectAdapter subjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_target);
        ButterKnife.bind(this);
        initRecycler();
        initData();
    }

    private void initData() {
        // Only the stored student id and token are sent, and the single response carries all three
        // lists.
        Map<String,String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token",PreferencesUtils.getToken());
        getHttpService().chooseData(map)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<TargetBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<TargetBean> stringBasicModel) {
                        // Each list replaces its adapter's whole data set.
                        TargetBean data = stringBasicModel.getData();
                        directionAdapter.setNewData(data.getApply_direct());
                        schoolAdapter.setNewData(data.getApply_school());
                        subjectAdapter.setNewData(data.getApply_subject());
                    }
                });
    }

    private void initRecycler() {
        // Each RecyclerView needs its own layout manager instance. Returning false from
        // canScrollVertically stops the chip lists from scrolling on their own, so they wrap into
        // rows instead.
        FlexboxLayoutManager directionLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        directionAdapter = new DirectionAdapter();
        recyclerDirection.setLayoutManager(directionLayoutManager);
        recyclerDirection.setAdapter(directionAdapter);

        FlexboxLayoutManager schoolLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        schoolAdapter = new SchoolAdapter();
        recyclerSchool.setLayoutManager(schoolLayoutManager);
        recyclerSchool.setAdapter(schoolAdapter);

        FlexboxLayoutManager subjectLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        subjectAdapter = new SubjectAdapter();
        recyclerSubject.setLayoutManager(subjectLayoutManager);
        recyclerSubject.setAdapter(subjectAdapter);
    }

    @OnClick({R.id.ic_back, R.id.ic_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.ic_next:
                // The checks run in list order and stop at the first gap. With only a school
                // chosen, for example, the toast asks for a direction first. Nothing is passed on
                // until all three choices are set.
                if (TextUtils.isEmpty(direction)) {
                    ToastText("请选择报考方向");
                } else if (TextUtils.isEmpty(school)) {
                    ToastText("请选择报考学校");
                } else if (TextUtils.isEmpty(subject)) {
                    ToastText("请选择报考科目");
                } else {
                    // Only the three text choices are passed; ExamAddressActivity reads them under
                    // the same keys.
                    Intent intent = new Intent(this,ExamAddressActivity.class);
                    intent.putExtra("direction",direction)
                            .putExtra("school",school)
                            .putExtra("subject",subject);
                    startActivity(intent);
                }

                // Every branch of the checks ends here, so a missing choice leaves the user on
                // this screen.
                break;
        }
    }

    /**
     * All three adapters bind plain strings into the shared chip layout. Each keeps its own
     * selectPosition, so every list has a single mark that is independent of the other lists.
     */
    class SubjectAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
        private int selectPosition = -1;
        public SubjectAdapter() {
            super(R.layout.item_exam_target);
        }
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvItem = helper.getView(R.id.tv_item);
            tvItem.setText(item);
            // The mark is recomputed on every bind, so recycled views never carry a stale marked
            // look.
            if (helper.getAdapterPosition() == selectPosition) {
                tvItem.setSelected(true);
            } else {
                tvItem.setSelected(false);
            }
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unmarking clears the view's flag, the field and selectPosition, so a later
                    // rebind of that row by convert keeps it unmarked.
                    if (tvItem.isSelected()) {
                        tvItem.setSelected(false);
                        selectPosition = -1;
                        subject = "";
                    } else {
                        // Marking stores the trimmed text of the chip, so an item bound as " Math
                        // " yields "Math". notifyDataSetChanged then rebinds every row, which
                        // clears the mark from the row previously marked in this list.
                        selectPosition = helper.getAdapterPosition();
                        tvItem.setSelected(true);
                        subject = tvItem.getText().toString().trim();
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }
    class SchoolAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
        private int selectPosition = -1;
        public SchoolAdapter() {
            super(R.layout.item_exam_target);
        }
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvItem = helper.getView(R.id.tv_item);
            tvItem.setText(item);
            if (helper.getAdapterPosition() == selectPosition) {
                tvItem.setSelected(true);
            } else {
                tvItem.setSelected(false);
            }
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle as SubjectAdapter; clearing also resets selectPosition.
                    if (tvItem.isSelected()) {
                        tvItem.setSelected(false);
                        selectPosition = -1;
                        school = "";
                    } else {
                        selectPosition = helper.getAdapterPosition();
                        tvItem.setSelected(true);
                        school = tvItem.getText().toString().trim();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
    /**
     * Same toggle as the other two adapters, but it writes to direction.
     */
    class DirectionAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
        private int selectPosition = -1;

        public DirectionAdapter() {
            super(R.layout.item_exam_target);
        }
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvItem = helper.getView(R.id.tv_item);
            tvItem.setText(item);
            if (helper.getAdapterPosition() == selectPosition) {
                tvItem.setSelected(true);
            } else {
                tvItem.setSelected(false);
            }
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unmarking needs no rebind because only this row changes. Marking a new row
                    // calls notifyDataSetChanged so that convert clears the old mark.
                    if (tvItem.isSelected()) {
                        tvItem.setSelected(false);
                        selectPosition = -1;
                        direction = "";
                    } else {
                        selectPosition = helper.getAdapterPosition();
                        tvItem.setSelected(true);
                        direction = tvItem.getText().toString().trim();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }


}
