/*
 * Shows a product's catalog as a two-level list of subjects, each expanding to its courses, with
 * three buttons per course that open ClassHjxActivity on a chosen tab. onViewCreated reads
 * productId, price and a PlanCourseNewBean from the arguments, fills the header, then calls
 * getProductInfo. That request picks the teach plan to load: the bought plan when is_buy is 1,
 * otherwise initTree fetches the product's plans and takes the first. initList then fetches that
 * plan's lessons and stores teachPlanId and is_buy in fields, and chooseSubject builds the
 * adapters, whose click intents read those fields. The two onEvent handlers either load another
 * plan or rerun the whole chain.
 */
package com.privitro.selfexamination.fragment.detail.hjx;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.hjx.ClassHjxActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.bean.ProductInfo;
import com.privitro.selfexamination.bean.ProductLessonBean;
import com.privitro.selfexamination.bean.ProductTeachPlanBean;
import com.privitro.selfexamination.common.base.BaseLazyLoadFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.DirectoryHjxEvent;
import com.privitro.selfexamination.event.RefreshClassEvent;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CatalogHjxFragment extends BaseLazyLoadFragment {

    private RecyclerView recyclerCatalog;
    /**
     * Outer adapter over subjects; a new instance replaces it on every lesson response rather than
     * having its data updated.
     */
    private BaseQuickAdapter<ProductLessonBean.LessonBean, BaseViewHolder> classOneAdapter;
    private String productId;
    private String price;
    private TextView tv_name, tv_price;
    /**
     * Optional header data from the arguments; when null the name and price views keep their
     * layout defaults.
     */
    private PlanCourseNewBean bean;
    /**
     * Reassigned each time a subject row binds, so it only refers to the inner adapter of the row
     * bound last; each nested RecyclerView keeps its own adapter through setAdapter.
     */
    private BaseQuickAdapter<ProductLessonBean.LessonBean.CourseListBean, BaseViewHolder> classTwoAdapter;
    /**
     * Written by getProductInfo, initTree and initList, and read when course intents are built, so
     * it always names the plan whose lessons were requested last.
     */
    private String teachPlanId;
    /**
     * Set only from the lesson response in initList; the local is_buy in getProductInfo shadows
     * this field and never writes it.
     */
    private int is_buy;

    /**
     * No work on lazy load; loading starts from onViewCreated instead.
     */
    @Override
    public void onLoadEnd() {
    }

    /**
     * Static handle to the live instance, set when the view is created.
     */
    public static CatalogHjxFragment fragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment = this;
        // getArguments() is null unless the fragment was created with a Bundle, so callers must
        // supply one; a missing key yields a null string.
        productId = getArguments().getString("productId");
        price = getArguments().getString("price");
        bean = (PlanCourseNewBean) getArguments().getSerializable("bean");
        initView();
        // Runs after initView because every response callback ends by setting an adapter on
        // recyclerCatalog.
        getProductInfo();
    }

    @Override
    public void onDestroyView() {
        // Clears the handle only if it still points here, so destroying an older instance does not
        // wipe the reference to a newer one.
        if (fragment == this) {
            fragment = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        tv_name = findViewById(R.id.tv_name);
        tv_price = findViewById(R.id.tv_price);
        recyclerCatalog = findViewById(R.id.recycler_catalog_hjx);
        recyclerCatalog.setLayoutManager(new LinearLayoutManager(getContext()));
        if (bean != null) {
            tv_name.setText(bean.getName());
            // The displayed price comes from the bean; the price argument is only passed on in
            // course intents.
            tv_price.setText("￥" + bean.getPrice());
        }
    }

    /**
     * First request in the chain; it only chooses which teach plan to load and does not show
     * anything itself.
     */
    private void getProductInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("productId", productId);
        getHttpService().getProductInfo(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ProductInfo>>() {
                    @Override
                    protected void onDoNext(BasicModel<ProductInfo> data) {
                        ProductInfo info = data.getData();
                        int is_buy = info.getIs_buy();
                        // Concatenating with an empty string turns the id into text, so 42 becomes
                        // "42" for the request map.
                        teachPlanId = info.getBuy_teachPlanId() + "";
                        // is_buy of 1 loads the bought plan directly; any other value falls back
                        // to the first teach plan from initTree.
                        if (is_buy == 1) {//展示所有课程
                            initList(teachPlanId);
                        } else {//只展示第一个老师的testPlanId
                            initTree();
                        }
                    }
                });

    }

    /**
     * Fetches the product's teach plans and loads the first one; get(0) throws if the list is
     * empty.
     */
    private void initTree() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("productId", productId);
        getHttpService().getProductTeachPlan(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ProductTeachPlanBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ProductTeachPlanBean> data) {
                        ProductTeachPlanBean body = data.getData();
                        List<ProductTeachPlanBean.TeachPlanBean> teachPlan = body.getTeachPlan();
                        ProductTeachPlanBean.TeachPlanBean teachPlanBean = teachPlan.get(0);
                        teachPlanId = teachPlanBean.getTeachPlanId();
                        initList(teachPlanId);
                    }
                });
    }

    /**
     * Stores the id before the request so the field matches the plan being loaded, including calls
     * from the DirectoryHjxEvent handler.
     */
    private void initList(String teachPlanId) {
        this.teachPlanId = teachPlanId;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("teachPlanId", teachPlanId);
        getHttpService().getProductLesson(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ProductLessonBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ProductLessonBean> data) {
                        ProductLessonBean body = data.getData();
                        // This purchase flag comes from the lesson response and is the value
                        // handed to ClassHjxActivity.
                        is_buy = body.getIs_buy();
                        Log.e("zlg", "getProductLesson  is_buy:" + is_buy);
                        List<ProductLessonBean.LessonBean> body1 = body.getLesson();
                        chooseSubject(body1);
                    }
                });
    }

    /**
     * Expanded or collapsed state lives in each LessonBean's isIcShow flag, so it survives row
     * recycling but resets when a reload brings new beans.
     */
    public void chooseSubject(List<ProductLessonBean.LessonBean> chooseSubjectBean) {

        classOneAdapter = new BaseQuickAdapter<ProductLessonBean.LessonBean, BaseViewHolder>(R.layout.list_catalog_hjx_one, chooseSubjectBean) {
            @Override
            protected void convert(BaseViewHolder helper, ProductLessonBean.LessonBean item) {
                LinearLayout llOne = helper.getView(R.id.ll_one);
                TextView tvName = helper.getView(R.id.tv_name);
                RecyclerView recyclerTwo = helper.getView(R.id.recycler_two);
                tvName.setText(item.getSubjectName());
                // Each subject row holds its own vertical list of courses; disabling nested
                // scrolling leaves scrolling to the outer list.
                recyclerTwo.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerTwo.setNestedScrollingEnabled(false);
                // A fresh inner adapter is created on every bind of the subject row, holding that
                // subject's course list.
                classTwoAdapter = new BaseQuickAdapter<ProductLessonBean.LessonBean.CourseListBean, BaseViewHolder>(R.layout.list_catalog_hjx_two, item.getCourseList()) {
                    @Override
                    protected void convert(BaseViewHolder helper2, ProductLessonBean.LessonBean.CourseListBean item2) {
                        TextView tvTwoName = helper2.getView(R.id.tv_name);
                        TextView tv_introduce = helper2.getView(R.id.tv_introduce);
                        TextView tv_class = helper2.getView(R.id.tv_class);
                        TextView tv_desc = helper2.getView(R.id.tv_desc);
                        TextView tv_test = helper2.getView(R.id.tv_test);
                        tvTwoName.setText(item2.getCourseName());
                        tv_introduce.setText(item2.getMsg());
                        // One intent per course row, shared by the three buttons; each click
                        // writes its own position extra, overwriting the previous one, so reusing
                        // the intent keeps them apart.
                        Intent intent = new Intent(getContext(), ClassHjxActivity.class);
                        // index1 and index2 are the subject and course positions; ClassHjxFragment
                        // reloads the same plan and indexes with them, so both requests must
                        // return lessons in the same order.
                        intent.putExtra("index1",helper.getLayoutPosition());
                        intent.putExtra("index2",helper2.getLayoutPosition());
                        // Reads the field at bind time, so a row bound before a plan change still
                        // carries the old id until it is rebound.
                        intent.putExtra("teachPlanId", teachPlanId);
                        intent.putExtra("subjectId", item.getSubjectId() + "");
                        intent.putExtra("courseId", item2.getCourseId() + "");
                        intent.putExtra("is_buy", is_buy);
                        intent.putExtra("price", price);
                        tv_class.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Position 0, 1 and 2 select the tab opened in ClassHjxActivity,
                                // one for each of the three buttons.
                                startActivity(intent.putExtra("position", 0));
                            }
                        });
                        tv_desc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(intent.putExtra("position", 1));
                            }
                        });
                        tv_test.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(intent.putExtra("position", 2));
                            }
                        });
                    }
                };
                recyclerTwo.setAdapter(classTwoAdapter);
                // Tapping the header flips the flag after updating the views: a shown list hides
                // with the up icon, a hidden one shows with the down icon.
                llOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isIcShow()) {
                            helper.setImageResource(R.id.iv_expand, R.mipmap.icon_green_up);
                            recyclerTwo.setVisibility(View.GONE);
                        } else {
                            helper.setImageResource(R.id.iv_expand, R.mipmap.icon_green_down);
                            recyclerTwo.setVisibility(View.VISIBLE);
                        }
                        item.setIcShow(!item.isIcShow());

                    }
                });
                // Reapplies the saved state on every bind because rows are recycled; true means
                // the course list is visible with the down icon.
                if (item.isIcShow()) {
                    helper.setImageResource(R.id.iv_expand, R.mipmap.icon_green_down);
                    recyclerTwo.setVisibility(View.VISIBLE);
                } else {
                    helper.setImageResource(R.id.iv_expand, R.mipmap.icon_green_up);
                    recyclerTwo.setVisibility(View.GONE);
                }
            }
        };
        recyclerCatalog.setAdapter(classOneAdapter);

    }

    /**
     * Switches the catalog to another teach plan; null events or beans are ignored, and
     * getProductInfo is skipped, so is_buy comes only from the new lesson response.
     */
    @Subscribe
    public void onEvent(DirectoryHjxEvent event) {
        if (event == null) {
            return;
        }
        if (event.getBean() == null) {
            return;
        }
        initList(event.getBean().getTeachPlanId());
    }

    /**
     * Reruns the full chain from getProductInfo, so the purchase state and the chosen plan are
     * both read again.
     */
    @Subscribe
    public void onEvent(RefreshClassEvent event) {
        getProductInfo();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catalog_hjx;
    }
}
