/*
 * Bottom popup for choosing a class type from a product's teaching plans, listed from the
 * constructor's list. Tapping a row stores its position, updates the selection line, rebinds every
 * row to move the highlight and posts a DirectoryHjxEvent carrying that plan. The buy button reads
 * the stored position. With no choice, or with an already bought plan, it shows a toast and stays
 * open. Otherwise it opens ConfirmOrderActivity with the product and plan details and dismisses
 * itself. selectedItemPosition is the state shared between the rows and the button.
 */
package com.privitro.selfexamination.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.payorder.ConfirmOrderActivity;
import com.privitro.selfexamination.bean.ProductTeachPlanBean;
import com.privitro.selfexamination.event.DirectoryHjxEvent;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程报名弹窗：选择班型（教学计划/地区），选中后课程大纲和地区随之切换，立即购买进入确认订单
 */
public class BuyClassNewHjxDialog extends BottomPopupView {

    private RecyclerView recycler;
    private TextView tvClose;
    private TextView tvSelect;
    private TextView tvBuy;
    private TeachPlanAdapter adapter;
    private Context mContext;
    private List<ProductTeachPlanBean.TeachPlanBean> mList = new ArrayList<>();
    private String mProductId;
    /**
     * -1 means no class type chosen, and buying is refused until a row is tapped. Any other value
     * is an adapter position into mList, which stays meaningful only while that list is not
     * changed after display.
     */
    private int selectedItemPosition = -1;

    public BuyClassNewHjxDialog(Context context, List<ProductTeachPlanBean.TeachPlanBean> list, String productId) {
        super(context);
        mContext = context;
        mList = list;
        mProductId = productId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run first, because initRecycler uses recycler, which initView looks up.
        initView();
        initRecycler();
    }

    private void initView() {
        tvClose = findViewById(R.id.tv_close);
        tvSelect = findViewById(R.id.tv_select);
        tvBuy = findViewById(R.id.tv_buy);
        recycler = findViewById(R.id.recycler);
        tvBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the third row stores 2. If mList.get(2) has is_buy 1, the toast
                // says it is bought and the dialog stays open. Otherwise its plan id, name and
                // area go to the order screen along with the product id.
                if (selectedItemPosition == -1) {
                    Toast.makeText(mContext, "请选择班型", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProductTeachPlanBean.TeachPlanBean bean = mList.get(selectedItemPosition);
                if (bean.getIs_buy() == 1) {
                    Toast.makeText(mContext, "您已购买该班型", Toast.LENGTH_SHORT).show();
                    return;
                }
                getContext().startActivity(new Intent(getContext(), ConfirmOrderActivity.class)
                        .putExtra("productId", mProductId)
                        .putExtra("teachPlanId", bean.getTeachPlanId())
                        .putExtra("teachPlanName", bean.getTeachPlanName())
                        .putExtra("areaName", bean.getAreaName()));
                // Dismiss comes after startActivity, so the popup closes only once the order
                // screen has been launched; on both refusal paths above it stays open.
                dismiss();
            }
        });
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TeachPlanAdapter();
        recycler.setAdapter(adapter);
        adapter.setNewData(mList);
    }

    /**
     * 弹窗最高高度
     */
    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the window height; for example, a 1920 px window gives 1632 px.
        return (int) ((float) XPopupUtils.getWindowHeight(getContext())
                * 0.85f);
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain the ids that initView looks up. Without them those lookups
        // return null and setting their listeners fails.
        return R.layout.layout_buy_class_new_hjx_dialog;
    }

    /**
     * 班型adapter
     */
    private class TeachPlanAdapter extends BaseQuickAdapter<ProductTeachPlanBean.TeachPlanBean, BaseViewHolder> {

        public TeachPlanAdapter() {
            // Each row inflates item_buy_class_hjx, which must provide rl_root, tv_name, tv_area
            // and tv_state.
            super(R.layout.item_buy_class_hjx);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ProductTeachPlanBean.TeachPlanBean bean) {
            RelativeLayout rlRoot = baseViewHolder.getView(R.id.rl_root);
            TextView tvName = baseViewHolder.getView(R.id.tv_name);
            TextView tvArea = baseViewHolder.getView(R.id.tv_area);
            TextView tvState = baseViewHolder.getView(R.id.tv_state);
            tvName.setText(bean.getTeachPlanName());
            tvArea.setText(bean.getAreaName());
            // The bought label shows only when is_buy is 1; any other value hides it.
            tvState.setVisibility(bean.getIs_buy() == 1 ? View.VISIBLE : View.GONE);
            // Selection is decided by position, not by bean, so each bind recomputes the
            // highlight. The notifyDataSetChanged in the click handler rebinds all rows, so the
            // previously chosen row loses its highlight.
            boolean selected = baseViewHolder.getAdapterPosition() == selectedItemPosition;
            rlRoot.setSelected(selected);
            rlRoot.setBackgroundColor(Color.parseColor(selected ? "#E3F8F5" : "#F5F6F8"));
            tvName.setTextColor(Color.parseColor(selected ? "#14C7AE" : "#6B6B6B"));
            rlRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // matches the row's current place. RecyclerView reports -1 while the position
                    // is unknown, which the buy button treats as no choice.
                    selectedItemPosition = baseViewHolder.getAdapterPosition();
                    // Shows name and area together; for example, plan A in area B gives 已选班型：A（B）.
                    tvSelect.setText("已选班型：" + bean.getTeachPlanName() + "（" + bean.getAreaName() + "）");
                    notifyDataSetChanged();
                    // 课程详情页显示所选地区，课程大纲切换为该班型的课节
                    EventBus.getDefault().post(new DirectoryHjxEvent(bean));
                }
            });
        }
    }
}
