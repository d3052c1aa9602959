/*
 * Second step of the exam-target choice: shows three wrapped chip lists of regions, all filled
 * from one changeCity response, and tapping any chip opens ExamCityActivity. The direction, school
 * and subject picked on the previous screen arrive as Intent extras. initData keeps them in
 * fields, and next forwards them together with the tapped region's id and name. onCreate must bind
 * views before initRecycler, and initRecycler must create the adapters before the response
 * arrives, because onDoNext writes straight into them.
 */
package com.privitro.selfexamination.activity.target;

import android.content.Intent;
import android.os.Bundle;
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
import com.privitro.selfexamination.bean.TargetAddressBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ExamAddressActivity extends BaseActivity {
    private String province ="";
    private String direction;
    private String school;
    private String subject;

    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.recycler_ag)
    RecyclerView recyclerAg;
    @BindView(R.id.recycler_hq)
    RecyclerView recyclerHq;
    @BindView(R.id.recycler_sz)
    RecyclerView recyclerSz;
    private AgAdapter agAdapter;
    private HqAdapter hqAdapter;
    private SzAdapter szAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_address);
        ButterKnife.bind(this);
        initRecycler();
        initData();
    }

    private void initRecycler() {
        // Each list gets its own wrapping row Flexbox layout manager, because one layout manager
        // can serve only one RecyclerView. Returning false from canScrollVertically keeps each
        // chip list from scrolling on its own, so the chips flow onto new lines instead.
        FlexboxLayoutManager agLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        agAdapter = new AgAdapter();
        recyclerAg.setLayoutManager(agLayoutManager);
        recyclerAg.setAdapter(agAdapter);

        FlexboxLayoutManager hqLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hqAdapter = new HqAdapter();
        recyclerHq.setLayoutManager(hqLayoutManager);
        recyclerHq.setAdapter(hqAdapter);

        FlexboxLayoutManager szLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        szAdapter = new SzAdapter();
        recyclerSz.setLayoutManager(szLayoutManager);
        recyclerSz.setAdapter(szAdapter);
    }

    private void initData() {
        // The extras are stored for later rather than used here; any the caller left out come back
        // null, and next passes them on as they are.
        direction = getIntent().getStringExtra("direction");
        school = getIntent().getStringExtra("school");
        subject = getIntent().getStringExtra("subject");

        // Only the stored student id and token are sent, and the single response carries all three
        // region groups.
        Map<String,String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token",PreferencesUtils.getToken());
        getHttpService().changeCity(map)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<TargetAddressBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<TargetAddressBean> targetAddressBean) {
                        // Each group replaces its adapter's whole list, so a repeated response
                        // shows only the latest items.
                        TargetAddressBean data = targetAddressBean.getData();
                        agAdapter.setNewData(data.getAG());
                        hqAdapter.setNewData(data.getHQ());
                        szAdapter.setNewData(data.getSZ());
                    }
                });
    }

    /**
     * Only the back icon is bound to this handler, so the switch has one case; it closes this
     * screen and returns to the one below it on the back stack.
     */
    @OnClick(R.id.ic_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
        }
    }
    /**
     * Builds the hand-off to ExamCityActivity. The id decides which cities that screen asks
     * chooseCity for, and province is later sent as teach_province. For example, tapping a chip
     * whose id is 3 makes ExamCityActivity read 3 through getIntExtra.
     */
    private void next(int id,String province) {
        Intent intent = new Intent(this, ExamCityActivity.class);
        intent.putExtra("id",id)
                .putExtra("direction",direction)
                .putExtra("school",school)
                .putExtra("subject",subject)
                .putExtra("province",province);
        startActivity(intent);
    }

    /**
     * The three adapters differ only in bean type. Each binds the item name into tv_item of the
     * shared chip layout, and a tap calls next with that item's id and name; this screen keeps no
     * marked state.
     */
    class SzAdapter extends BaseQuickAdapter<TargetAddressBean.SZBean, BaseViewHolder> {

        public SzAdapter() {
            super(R.layout.item_exam_target);
        }

        @Override
        protected void convert(BaseViewHolder helper, TargetAddressBean.SZBean item) {
            TextView itemView = helper.getView(R.id.tv_item);
            itemView.setText(item.getName());
            // The listener is set again on every bind, so a recycled view always opens the item
            // now bound to it, not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    next(item.getId(),item.getName());
                }
            });
        }
    }

    class HqAdapter extends BaseQuickAdapter<TargetAddressBean.HQBean,BaseViewHolder> {
        public HqAdapter() {
            super(R.layout.item_exam_target);
        }

        @Override
        protected void convert(BaseViewHolder helper, TargetAddressBean.HQBean item) {
            TextView itemView = helper.getView(R.id.tv_item);
            itemView.setText(item.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    next(item.getId(),item.getName());
                }
            });
        }
    }

    class AgAdapter extends BaseQuickAdapter<TargetAddressBean.AGBean,BaseViewHolder> {
        public AgAdapter() {
            super(R.layout.item_exam_target);
        }

        @Override
        protected void convert(BaseViewHolder helper, TargetAddressBean.AGBean item) {
            TextView itemView = helper.getView(R.id.tv_item);
            itemView.setText(item.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    next(item.getId(),item.getName());
                }
            });
        }
    }
}
