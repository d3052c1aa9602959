/*
 * Lists collected courses. my_collection requests them with type "1", and cover binds each row's
 * image, name and teacher and wires two actions. Tapping the row opens ClassDetailActivity with
 * the course's goods_id. Confirming the cancel dialog sends that goods_id to
 * collection_course_cancle, and a successful reply reloads the list through onRefresh.
 */
package com.privitro.selfexamination.fragment.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.ClassDetailActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.GoodInfoBean;
import com.privitro.selfexamination.common.base.BaseListFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.CancelDialog;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestClassFragment extends BaseListFragment<GoodInfoBean, BaseViewHolder> {
    /**
     * Reassigned on each cancel tap so the confirm listener can dismiss the dialog it was created
     * for.
     */
    CancelDialog cancelDialog;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onRefresh() {
        my_collection();
        // Runs as soon as the request is subscribed, without waiting for onDoNext.
        onRefreshComplete();
    }
    public void my_collection() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", "1");
        getHttpService().my_collection_test(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<GoodInfoBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<GoodInfoBean>> data) {
                        // Null and empty data both show the empty-state message, and any other
                        // size hides it. The data is then set on the adapter as received.
                        if (data.getData()==null||data.getData().size()==0){
                            showEmpty(true, "暂未收藏课程", R.mipmap.ic_no_collect);
                        }else {
                            showEmpty(false, "暂未收藏课程", R.mipmap.ic_no_collect);
                        }
                        getQuickAdapter().setNewData(data.getData());
                    }
                });

    }
    @Override
    protected void cover(BaseViewHolder helper, GoodInfoBean item) {
        GlideUtils.displayImage((ImageView) helper.getView(R.id.img_test_class),item.getImages());
        helper.setText(R.id.tv_class_coll_name,item.getGoods_name());
        // The teacher name is shown after a fixed label prefix.
        helper.setText(R.id.tv_class_teacher,"讲师："+item.getTeacher());
        helper.getView(R.id.img_else).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog = new CancelDialog(getContext(), R.mipmap.ic_cancel_coll, "取消收藏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goods_id comes from the item bound to this row, so the cancel applies to
                        // the tapped course.
                        collection_course_cancle(item.getGoods_id());
                        cancelDialog.dismiss();
                    }
                });
                cancelDialog.show();
            }
        });

        helper.getView(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the course id under the key goods_id.
                startActivity(new Intent(getContext(), ClassDetailActivity.class)
                        .putExtra("goods_id",item.getGoods_id())
                );
            }
        });
    }
    public void collection_course_cancle(String goods_id) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        getHttpService().collection_course_cancle(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel data) {
                        ToastUtil.show("取消收藏成功");
                        // Runs after the toast and re-runs the whole list request, so the rows
                        // show the server's list as it stands after the cancel.
                        onRefresh();
                    }
                });

    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.list_class_test;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
}
