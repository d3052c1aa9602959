/*
 * Shows a bottom sheet where the user picks question banks grouped by library. Each outer row
 * shows a SubjectListBean's name above a three-column grid of its KuarrBean items. kuarrBeanList
 * holds the chosen items: the constructor seeds it from items already flagged as chosen and
 * reports each one to chooseCartListener. A grid tap adds a bought item or removes a chosen one,
 * flips its choose flag, reports it to the listener and rebinds the whole outer list so every grid
 * redraws. The tv_conserve button is wired to the caller's click listener.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.SubjectListBean;
import com.privitro.selfexamination.listener.ChooseCartListener;
import com.privitro.selfexamination.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassCartDialog extends Dialog {


    private RecyclerView recycler_class_cart;
    /**
     * Selected items across all libraries. It stays in step with each bean's isChoose flag because
     * a tap changes membership and flips the flag together.
     */
    private List<SubjectListBean.KuarrBean> kuarrBeanList = new ArrayList<>();
    private BaseQuickAdapter<SubjectListBean, BaseViewHolder> adapter;

    /**
     * Sets no content view and builds no lists; only the four-argument constructor does that
     * setup.
     */
    public ChooseClassCartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ChooseClassCartDialog(@NonNull Context context, List<SubjectListBean> list, ChooseCartListener chooseCartListener, View.OnClickListener onClickListener) {
        super(context, R.style.ChooseDialogStyle);
        setContentView(R.layout.view_choose_class_cart);

        findViewById(R.id.tv_conserve).setOnClickListener(onClickListener);
        // Every item already marked chosen is added and passed to the listener once, so the
        // listener sees the starting selection before any tap; list must be non-null.
        kuarrBeanList.clear();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getKuarr().size(); j++) {
                if (list.get(i).getKuarr().get(j).isChoose()) {
                    kuarrBeanList.add(list.get(i).getKuarr().get(j));
                    if (chooseCartListener != null) {
                        chooseCartListener.choose(list.get(i).getKuarr().get(j));
                    }
                }
            }
        }
        adapter = new BaseQuickAdapter<SubjectListBean, BaseViewHolder>(R.layout.list_choose_cart, list) {
            @Override
            protected void convert(BaseViewHolder helper, final SubjectListBean item) {
                helper.setText(R.id.textView5, item.getLibrary_name());
                RecyclerView recyclerView = helper.getView(R.id.recycler_class_cart1);
                // A new grid manager and a new inner adapter are created each time an outer row
                // binds, which is how notifyDataSetChanged() on the outer adapter refreshes the
                // grids.
                final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                recyclerView.setLayoutManager(layoutManager);
                BaseQuickAdapter<SubjectListBean.KuarrBean, BaseViewHolder> adapter1 = new BaseQuickAdapter<SubjectListBean.KuarrBean, BaseViewHolder>(R.layout.item_class_cart, item.getKuarr()) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, SubjectListBean.KuarrBean kuarrBean) {
                        baseViewHolder.setText(R.id.tv_cart, kuarrBean.getSubject_name());
                        baseViewHolder.getView(R.id.ll_cart).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An unselected item is added only if is_buy is 1; otherwise a
                                // toast is shown and nothing changes. A selected item is removed
                                // unless it is the only one left. For example, if one bought bank
                                // is selected, tapping it again shows the last-one toast and it
                                // stays selected.
                                if (kuarrBeanList.size() == 0) {
                                    if (kuarrBean.getIs_buy() == 1) {
                                        kuarrBeanList.add(kuarrBean);
                                    } else {
                                        ToastHelper.showToast(getContext(), "购买该课程后即可添加此题库",1);
                                        return;
                                    }
                                } else {
                                    // The empty-list case above behaves the same as this
                                    // not-yet-contained case.
                                    if (!kuarrBeanList.contains(kuarrBean)) {
                                        if (kuarrBean.getIs_buy() == 1) {
                                            kuarrBeanList.add(kuarrBean);
                                        } else {
                                            ToastHelper.showToast(getContext(), "购买该课程后即可添加此题库",1);
                                            return;
                                        }
                                    } else {
                                        if (kuarrBeanList.size() == 1) {
                                            Toast.makeText(context, "已经是最后一个了", Toast.LENGTH_SHORT).show();
                                            return;
                                        } else {
                                            kuarrBeanList.remove(kuarrBean);
                                        }
                                    }
                                }
                                // Reached only after the list has changed, so flipping the flag
                                // keeps it matching membership.
                                kuarrBean.setChoose(!kuarrBean.isChoose());
                                if (chooseCartListener != null) {
                                    chooseCartListener.choose(kuarrBean);
                                }
                                // Rebinds the outer list so every grid redraws with the new
                                // selected states.
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // Both views take their selected state from isChoose, so their appearance
                        // follows the flag after each rebind.
                        if (kuarrBean.isChoose()) {
                            baseViewHolder.getView(R.id.ll_cart).setSelected(true);
                            baseViewHolder.getView(R.id.tv_cart).setSelected(true);
                        } else {
                            baseViewHolder.getView(R.id.ll_cart).setSelected(false);
                            baseViewHolder.getView(R.id.tv_cart).setSelected(false);
                        }
                    }
                };
                recyclerView.setAdapter(adapter1);
            }
        };
        recycler_class_cart = findViewById(R.id.recycler_class_cart);
        recycler_class_cart.setLayoutManager(new LinearLayoutManager(context));
        recycler_class_cart.setAdapter(adapter);
    }

    protected ChooseClassCartDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void show() {
        super.show();
        // Applied after super.show(): the dialog is anchored to the bottom at full width, with a
        // height that fits the content and no decor padding.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
