/*
 * Shows a bottom popup that lists course-change options as a single-choice list and, on save,
 * broadcasts the chosen option over EventBus. The constructor stores the list, and onCreate then
 * binds the views and builds the adapter over it. The inner adapter paints each row from
 * selectedItemPosition. On a tap it updates that index and mChooseClassSubjectList, which the save
 * button reads. Selection state lives only in these instance fields.
 */
package com.privitro.selfexamination.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.GoodInfoNewBean;
import com.privitro.selfexamination.event.DirectoryInfoBeanNewEvent;
import com.privitro.selfexamination.event.SubjectPositionEvent;
import com.privitro.selfexamination.event.SubjectPositionNewEvent;
import com.privitro.selfexamination.util.GlideUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseClassSubjectNewDialog extends BottomPopupView {

    private ImageView ivClose;
    private TextView tvSave;
    private RecyclerView recycler;
    private ChooseClassSubjectNewAdapter adapter;
    private Context mContext;
    /**
     * Holds the tapped option and never more than one element, because every tap clears it before
     * adding. Deselecting leaves it empty, which the save button treats as no choice.
     */
    private List<GoodInfoNewBean.CourseChgInfoBean> mChooseClassSubjectList = new ArrayList<>();
    private List<GoodInfoNewBean.CourseChgInfoBean> mData = new ArrayList<>();

    /**
     * Adapter position of the highlighted row, or -1 when none. It is read by convert on every
     * bind and changed only by row taps.
     */
    private int selectedItemPosition = -1;

    public ChooseClassSubjectNewDialog(@NonNull Context context, List<GoodInfoNewBean.CourseChgInfoBean> mData) {
        super(context);
        this.mContext = context;
        // The caller's list replaces the empty default. It is the list handed to the adapter in
        // initRecycler and the one searched by indexOf on save.
        this.mData = mData;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run first, because initRecycler uses the recycler field that initView
        // assigns.
        initView();
        initRecycler();
    }


    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChooseClassSubjectNewAdapter();
        adapter.setNewData(mData);
        recycler.setAdapter(adapter);
    }


    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        tvSave = findViewById(R.id.tv_save);
        recycler = findViewById(R.id.recycler);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseClassSubjectList != null && mChooseClassSubjectList.size() > 0) {
                    // Only the first element is read, since the list never holds more than one.
                    GoodInfoNewBean.CourseChgInfoBean beanNew = mChooseClassSubjectList.get(0);
                    EventBus.getDefault().post(new DirectoryInfoBeanNewEvent(beanNew));
                    EventBus.getDefault().post(new SubjectPositionNewEvent(beanNew));
                    // The third argument comes from equals-based indexOf, so it is the first
                    // matching row in mData, or -1 if the bean is not found there.
                    EventBus.getDefault().post(new SubjectPositionEvent(beanNew.getCourseId(), beanNew.getClassType(), mData.indexOf(beanNew), beanNew.getClassType()));
                    dismiss();
                } else {
                    Toast.makeText(mContext, "请选择要切换的科目", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the window height; for example, a 2000 px window gives (int)
        // 1700.0 = 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose_class_subject_new;
    }

    private class ChooseClassSubjectNewAdapter extends BaseQuickAdapter<GoodInfoNewBean.CourseChgInfoBean, BaseViewHolder> {

        public ChooseClassSubjectNewAdapter() {
            super(R.layout.item_choose_classs_subject_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodInfoNewBean.CourseChgInfoBean itemBeanNew) {

            ImageView ivCover = helper.getView(R.id.iv_cover);
            GlideUtils.displayImage(ivCover, itemBeanNew.getCourse_image());

            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvItemPrice = helper.getView(R.id.tv_item_price);
            tvName.setText(itemBeanNew.getCourseName());
            tvItemPrice.setText("￥" + itemBeanNew.getClassPrice());
            // Recomputed on every bind because holders are recycled and may still carry another
            // row's highlight.
            boolean isSelected = selectedItemPosition != -1 && helper.getAdapterPosition() == selectedItemPosition;
            rlRoot.setSelected(isSelected);
            tvName.setTextColor(Color.parseColor(isSelected ? "#14C7AE" : "#333333"));
            tvItemPrice.setTextColor(Color.parseColor(isSelected ? "#14C7AE" : "#F04134"));
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the highlighted row again deselects it and empties the saved choice,
                    // so a later save shows the toast instead of posting events.
                    if (selectedItemPosition == helper.getAdapterPosition()) {
                        selectedItemPosition = -1;
                        rlRoot.setSelected(false);
                        tvName.setTextColor(Color.parseColor("#6B6B6B"));
                        tvItemPrice.setTextColor(Color.parseColor("#6B6B6B"));

                        mChooseClassSubjectList.clear();
                    } else {
                        // deselect the previously selected row before selecting this one
                        int lastSelectPosition = selectedItemPosition;
                        selectedItemPosition = helper.getAdapterPosition();
                        // The old row is repainted directly when its holder is on screen.
                        // Otherwise notifyItemChanged makes convert redraw it from
                        // selectedItemPosition when it is next bound.
                        if (lastSelectPosition != -1) {
                            RecyclerView.ViewHolder lastHolder = recycler.findViewHolderForAdapterPosition(lastSelectPosition);
                            View view = lastHolder != null ? lastHolder.itemView : null;
                            if (view != null) {
                                RelativeLayout lastRlRoot = view.findViewById(R.id.rl_root);
                                TextView lastTvName = view.findViewById(R.id.tv_name);
                                TextView lastTvItemPrice = view.findViewById(R.id.tv_item_price);
                                lastRlRoot.setSelected(false);
                                lastTvName.setTextColor(Color.parseColor("#6B6B6B"));
                                lastTvItemPrice.setTextColor(Color.parseColor("#6B6B6B"));
                            } else {
                                notifyItemChanged(lastSelectPosition);
                            }
                        }
                        // v is rlRoot, the view this listener was set on.
                        v.setSelected(true);
                        tvName.setTextColor(Color.parseColor("#14C7AE"));
                        tvItemPrice.setTextColor(Color.parseColor("#14C7AE"));

                        mChooseClassSubjectList.clear();
                        mChooseClassSubjectList.add(itemBeanNew);
                    }
                }
            });

        }
    }
}
