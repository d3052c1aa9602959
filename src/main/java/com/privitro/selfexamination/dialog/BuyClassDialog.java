/*
 * A bottom dialog lets the user choose subjects, then class types within the current subject, and
 * optionally a package. It then either opens order confirmation or posts a download event. Three
 * three-column grids share state: the subject listener sets courseId and swaps the class list. The
 * class listener adds or removes ChooseCourseBean entries in chooseCourseBeanList, mirrors them
 * into jsonArray and shows their summed price. The package listener sets packageNum and the shown
 * price. Class clicks are refused until a subject is chosen, and every dismiss runs onDismiss,
 * which clears the choices.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.payorder.ConfirmOrderActivity;
import com.privitro.selfexamination.adapter.BuyClassAdapter;
import com.privitro.selfexamination.adapter.BuyClassSubjectAdapter;
import com.privitro.selfexamination.adapter.ChoosePackageAdapter;
import com.privitro.selfexamination.bean.ChooseCourseBean;
import com.privitro.selfexamination.bean.GoodInfoNewBean;
import com.privitro.selfexamination.event.DownLoadEvent;
import com.privitro.selfexamination.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于筛选班型dialog
 */
public class BuyClassDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * Index into courseInfoList of the last clicked subject; the is_buy lookups use it to find
     * that subject's class types.
     */
    private int coursePosition = 0; //点击科目，记录改变科目
    /**
     * Index of the last clicked class type within the current subject's child list.
     */
    private int childPosition = 0;  //点击班型，记录改变班型
    /**
     * A value of 1 makes the confirm button read "下载" and post a DownLoadEvent; any other value
     * leads to the purchase path. It is taken from the first class type on a subject click, or
     * from the clicked class type.
     */
    private int is_buy;
    /**
     * One entry per chosen class type, keyed by courseId plus classType. Entries are added when a
     * class type is selected and removed when it is deselected or its subject is deselected.
     */
    private List<ChooseCourseBean> chooseCourseBeanList = new ArrayList<>();//用于购买时候的科目以及班型存储
    private ChooseCourseBean chooseCourseBean;      //点击班型出现，存储班型对象
    private GoodInfoNewBean.UnBuyCourseInfoBean courseInfoBean; //点击科目，出现改变科目对象，用于更新班型
    private GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean childInfoBean;        //点击班型，记录改变班型对象，用于更新ui

    /**
     * -1 means no subject is currently chosen; the class listener checks it and shows a toast
     * instead of recording the click.
     */
    private int courseId = -1;//记录点击科目的ID

    /**
     * Rebuilt from chooseCourseBeanList after each class toggle and sent as the "chooseCourse"
     * extra.
     */
    private JSONArray jsonArray = new JSONArray();//需要购买的课程课程详情

    /**
     * 0 means no package is chosen; a non-zero value is forwarded as the "packageNum" extra and
     * allows ordering even with no class chosen.
     */
    private int packageNum = 0; //记录优惠ID

    private RecyclerView recyclerView;
    private final TextView tvConfirm;
    private final TextView tvPrice;
    private final RecyclerView recyclerViewClass;
    private final RecyclerView recyclerViewPackage;
    private BuyClassSubjectAdapter classSubjectAdapter;
    private BuyClassAdapter classAdapter;
    private ChoosePackageAdapter choosePackageAdapter;


    public BuyClassDialog(Context context,
                          List<GoodInfoNewBean.UnBuyCourseInfoBean> courseInfoList,
                          List<GoodInfoNewBean.PackageInfoBean> packageInfoList, String goods_id) {
        // courseInfoList must hold at least one subject with a class list, since the first
        // subject's class types fill the class grid at start.
        super(context, R.style.DialogStyle);
        setContentView(R.layout.layout_buy_class_dialog);
        // The dialog is its own dismiss listener, so the reset in onDismiss runs however the
        // dialog is closed.
        setOnDismissListener(this);
        recyclerView = findViewById(R.id.recycler_subject);
        recyclerViewClass = findViewById(R.id.recycler_class);
        recyclerViewPackage = findViewById(R.id.recycler_package);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvPrice = findViewById(R.id.tv_price);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewClass.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewPackage.setLayoutManager(new GridLayoutManager(context, 3));
        classSubjectAdapter = new BuyClassSubjectAdapter(context, courseInfoList);
        recyclerView.setAdapter(classSubjectAdapter);
        classAdapter = new BuyClassAdapter(context, courseInfoList.get(0).getChildInfo());
        recyclerViewClass.setAdapter(classAdapter);
        choosePackageAdapter = new ChoosePackageAdapter(context, packageInfoList);
        recyclerViewPackage.setAdapter(choosePackageAdapter);
        classSubjectAdapter.setOnSubjectClickListener(new BuyClassSubjectAdapter.OnSubjectClickListener() {
            @Override
            public void onClick(GoodInfoNewBean.UnBuyCourseInfoBean infoBean, int position) {
                // The subject's choose flag decides the branch. If it is set, the subject becomes
                // current. If it is not, courseId returns to -1 and everything recorded for that
                // subject is dropped.
                if (infoBean.isChoose()) {
                    //选择并且为未购买班型的科目
                    courseId = infoBean.getCourseId();
                } else {
                    courseId = -1;
                    for (int i = 0; i < chooseCourseBeanList.size(); i++) {
                        // This local courseId shadows the field; it holds the id of the stored
                        // entry being compared.
                        int courseId = chooseCourseBeanList.get(i).getCourseId();
                        if (infoBean.getCourseId() == courseId) {
                            // Stepping i back after removal re-checks the element that shifted
                            // into slot i, so consecutive matches are all removed.
                            chooseCourseBeanList.remove(i);
                            i--;
                        }
                    }
                    //取消科目选择的时候，需要把班型清除，下次进入是不显示选中的
                    for (int i = 0; i < infoBean.getChildInfo().size(); i++) {
                        infoBean.getChildInfo().get(i).setChoose(false);
                    }
                }
                courseInfoBean = infoBean;
                // The class grid switches to the clicked subject's class types whether it was
                // chosen or unchosen.
                classAdapter.setList(infoBean.getChildInfo());
                coursePosition = position;
                //是否已购买的字段
                is_buy = courseInfoList.get(coursePosition).getChildInfo().get(0).getIs_buy();
                tvConfirm.setText(is_buy == 1 ? "下载" : "购买");
            }
        });
        classAdapter.setOnClassClickListener(new BuyClassAdapter.OnClassClickListener() {
            @Override
            public void onClick(GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean childInfoBean, int childPosition) {
                if (courseId == -1) {
                    ToastHelper.showToast(context, "请先选择科目", Toast.LENGTH_LONG);
                    return;
                }
                // Flipping the flag first makes its new value choose between adding and removing
                // the entry.
                childInfoBean.setChoose(!childInfoBean.isChoose());
                if (childInfoBean.isChoose()) {
                    chooseCourseBean = new ChooseCourseBean();
                    chooseCourseBean.setCourseId(courseId);
                    chooseCourseBean.setClassType(childInfoBean.getClassType());
                    chooseCourseBean.setTotalPrice(childInfoBean.getClassPrice());
                    chooseCourseBeanList.add(chooseCourseBean);
                    // fastjson converts the list of beans into a JSONArray of objects, which is
                    // later sent as a string.
                    jsonArray = (JSONArray) JSONArray.toJSON(chooseCourseBeanList);
                    Log.e("zlg", "添加：" + jsonArray);
                } else {
                    // Removes every entry matching both the current subject and this class type,
                    // with i-- so shifted elements are not skipped.
                    for (int i = 0; i < chooseCourseBeanList.size(); i++) {
                        if (chooseCourseBeanList.get(i).getClassType() == childInfoBean.getClassType()
                                && chooseCourseBeanList.get(i).getCourseId() == courseId) {
                            chooseCourseBeanList.remove(i);
                            i--;
                        }
                    }
                    jsonArray = (JSONArray) JSONArray.toJSON(chooseCourseBeanList);
                    Log.e("zlg", "移除：" + jsonArray);
                }
                // The total is the sum of each entry's price string parsed as a double. For
                // example, "99.5" and "100" give 199.5, shown as "199.5", while a lone "200" shows
                // as "200.0". A price that is not numeric throws NumberFormatException.
                double price = 0;
                for (int i = 0; i < chooseCourseBeanList.size(); i++) {
                    price += Double.parseDouble(chooseCourseBeanList.get(i).getTotalPrice());
                }
                tvPrice.setText(price + "");
                BuyClassDialog.this.childInfoBean = childInfoBean;
                BuyClassDialog.this.childPosition = childPosition;
                // is_buy now follows the clicked class type within the subject at coursePosition.
                is_buy = courseInfoList.get(coursePosition).getChildInfo().get(BuyClassDialog.this.childPosition).getIs_buy();
                tvConfirm.setText(is_buy == 1 ? "下载" : "购买");
                // A full refresh redraws the grid so the flipped choose flag is visible.
                classAdapter.notifyDataSetChanged();
            }
        });
        choosePackageAdapter.setOnPackageClickListener(new ChoosePackageAdapter.OnPackageClickListener() {
            @Override
            public void onClick(GoodInfoNewBean.PackageInfoBean infoBean, int position) {
                // A chosen package replaces the shown price with its own total fee. Unchoosing it
                // restores the summed class price and clears packageNum.
                if (infoBean.isChoose()) {
                    packageNum = infoBean.getPackageNum();
                    tvPrice.setText(infoBean.getTotalFee() + "");
                } else {
                    double price = 0;
                    for (int i = 0; i < chooseCourseBeanList.size(); i++) {
                        price += Double.parseDouble(chooseCourseBeanList.get(i).getTotalPrice());
                    }
                    tvPrice.setText(price + "");
                    packageNum = 0;
                }
            }
        });
        findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_buy == 1) {
                    //已购买不进行弹框
                    EventBus.getDefault().post(new DownLoadEvent());
                } else {
                    // Both branches start the same intent. With a package, it starts even if no
                    // class type is chosen.
                    if (packageNum != 0) {
                        //有优惠，跳转，优惠包含其中
                        getContext().startActivity(new Intent(getContext(), ConfirmOrderActivity.class)
                                .putExtra("goods_id", goods_id)
                                .putExtra("chooseCourse", jsonArray.toString())
                                .putExtra("packageNum", packageNum));
                    } else if (chooseCourseBeanList.size() > 0) {
                        getContext().startActivity(new Intent(getContext(), ConfirmOrderActivity.class)
                                .putExtra("goods_id", goods_id)
                                .putExtra("chooseCourse", jsonArray.toString())
                                .putExtra("packageNum", packageNum));
                    } else {
                        ToastHelper.showToast(context, "请选择要购买的科目以及对应班型", Toast.LENGTH_LONG);
                    }
                }
                // Runs after every confirm path, including the toast. Dismissal triggers
                // onDismiss, which clears the selections after the intent extras were already
                // built.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Anchors the window at the bottom, full width, with content height and no decor padding,
        // so the dialog spans edge to edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the adapters' choices and the selection state. is_buy, coursePosition and the
        // class list on screen keep their last values for the next showing.
        Log.e("zlg", "清空选中");
        classSubjectAdapter.clearChoose();
        classAdapter.clearChoose();
        choosePackageAdapter.clearChoose();
        chooseCourseBeanList.clear();
        jsonArray = new JSONArray();
        courseId = -1;
        packageNum = 0;
    }
}
