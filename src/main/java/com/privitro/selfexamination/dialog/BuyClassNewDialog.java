/*
 * A bottom popup lists purchasable courses in a vertical list and lets the user select at most
 * one, then opens order confirmation for it. Selection lives in selectedItemPosition (-1 for none)
 * and mBuyList, which holds the selected bean or nothing. The row click handler keeps both in step
 * and fills the summary texts tvSelect and tvPrice. The buy button serializes mBuyList to JSON and
 * sends it with the goods id and a zero package number. onCreate binds the views before setting up
 * the list, because initRecycler uses the recycler found in initView.
 */
package com.privitro.selfexamination.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.payorder.ConfirmOrderActivity;
import com.privitro.selfexamination.bean.GoodInfoNewBean;
import com.privitro.selfexamination.util.GlideUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyClassNewDialog extends BottomPopupView {

    private RecyclerView recycler;
    private ImageView ivClose;
    private TextView tvSelect;
    private TextView tvPrice;
    private TextView tvBuy;
    private BuyClassNewAdapter adapter;
    private Context mContext;
    /**
     * Replaced by the caller's list in the constructor and handed to the adapter as its data.
     */
    private List<GoodInfoNewBean.UnBuyChgCourseInfoBean> mList = new ArrayList<>();
    private List<GoodInfoNewBean.UnBuyChgCourseInfoBean> mBuyList = new ArrayList<>();
    /**
     * Adapter position of the selected row, or -1 for none; -1 also equals
     * RecyclerView.NO_POSITION, which the click handler relies on.
     */
    private int selectedItemPosition = -1;
    private String mGoodsId;
    private JSONArray jsonArray = new JSONArray();

    public BuyClassNewDialog(Context context, List<GoodInfoNewBean.UnBuyChgCourseInfoBean> list, String goods_id) {
        super(context);
        mContext = context;
        mList = list;
        mGoodsId = goods_id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initRecycler();
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        tvSelect = findViewById(R.id.tv_select);
        tvPrice = findViewById(R.id.tv_price);
        tvBuy = findViewById(R.id.tv_buy);
        recycler = findViewById(R.id.recycler);
        tvBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection the popup stays open and shows a toast.
                if (mBuyList != null && mBuyList.size() > 0) {
                    jsonArray = (JSONArray) JSONArray.toJSON(mBuyList);
                    // Package number 0 is always sent, since this popup offers no package choice.
                    getContext().startActivity(new Intent(getContext(), ConfirmOrderActivity.class)
                            .putExtra("goods_id", mGoodsId)
                            .putExtra("chooseCourse", jsonArray.toString())
                            .putExtra("packageNum", 0));
                } else {
                    Toast.makeText(mContext, "请选择要购买的科目", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BuyClassNewAdapter();
        recycler.setAdapter(adapter);
        adapter.setNewData(mList);
    }

    /**
     * 弹窗最高高度
     */
    @Override
    protected int getMaxHeight() {
        // The popup is capped at 85% of the window height; for example, a 2000 px window gives
        // 1700.
        return (int) ((float) XPopupUtils.getWindowHeight(getContext())
                * 0.85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_buy_class_new_dialog;
    }

    /**
     * 可购买课程adapter
     */
    private class BuyClassNewAdapter extends BaseQuickAdapter<GoodInfoNewBean.UnBuyChgCourseInfoBean,
            BaseViewHolder> {

        public BuyClassNewAdapter() {
            super(R.layout.item_buy_class);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder,
                               GoodInfoNewBean.UnBuyChgCourseInfoBean bean) {
            ImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
            GlideUtils.displayImage(ivCover, bean.getCourse_image());
            RelativeLayout rlRoot = baseViewHolder.getView(R.id.rl_root);
            TextView tvName = baseViewHolder.getView(R.id.tv_name);
            TextView tvItemPrice = baseViewHolder.getView(R.id.tv_item_price);
            tvName.setText(bean.getCourseName());
            tvItemPrice.setText("￥" + bean.getClassPrice());
            // The selection is recomputed at bind time, so recycled rows show the right state
            // after scrolling or notifyItemChanged.
            boolean isSelected = selectedItemPosition != -1 && baseViewHolder.getAdapterPosition() == selectedItemPosition;
            rlRoot.setSelected(isSelected);
            tvName.setTextColor(Color.parseColor(isSelected ? "#14C7AE" : "#333333"));
            tvItemPrice.setTextColor(Color.parseColor(isSelected ? "#14C7AE" : "#F04134"));
            rlRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row again deselects it, clears the summary and empties
                    // mBuyList.
                    if (selectedItemPosition == baseViewHolder.getAdapterPosition()) {
                        //取消
                        selectedItemPosition = -1;
                        rlRoot.setSelected(false);
                        tvName.setTextColor(Color.parseColor("#6B6B6B"));
                        tvItemPrice.setTextColor(Color.parseColor("#6B6B6B"));
                        tvSelect.setText("");
                        tvPrice.setText("");
                        mBuyList.clear();
                    } else {
                        // Switching rows: remember the old position so its highlight can be
                        // removed.
                        int lastPosition = selectedItemPosition;
                        selectedItemPosition = baseViewHolder.getAdapterPosition();
                        if (lastPosition != RecyclerView.NO_POSITION) {
                            // 1、更新上一个item状态。
                            RecyclerView.ViewHolder lastHolder = recycler.findViewHolderForAdapterPosition(lastPosition);
                            View selectItemView = lastHolder != null ? lastHolder.itemView : null;
                            if (selectItemView != null) {
                                RelativeLayout rlRoot = selectItemView.findViewById(R.id.rl_root);
                                TextView tvName = selectItemView.findViewById(R.id.tv_name);
                                TextView tvItemPrice = selectItemView.findViewById(R.id.tv_item_price);
                                // 取消上一个被选中的item选中状态
                                rlRoot.setSelected(false);
                                tvName.setTextColor(Color.parseColor("#6B6B6B"));
                                tvItemPrice.setTextColor(Color.parseColor("#6B6B6B"));
                            } else {
                                notifyItemChanged(lastPosition);
                            }
                        }
                        // 2、更新当前被点击item的状态。
                        rlRoot.setSelected(true);
                        tvName.setTextColor(Color.parseColor("#14C7AE"));
                        tvItemPrice.setTextColor(Color.parseColor("#14C7AE"));
                        tvSelect.setText("已选课程：" + bean.getCourseName());
                        tvPrice.setText("￥" + bean.getClassPrice());
                        // Clearing before adding keeps mBuyList at no more than one course.
                        mBuyList.clear();
                        mBuyList.add(bean);
                    }
                }
            });
        }
    }
}
