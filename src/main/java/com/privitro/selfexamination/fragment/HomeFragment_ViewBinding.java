/*
 * Binds the views of a HomeFragment layout to the fragment's fields and sends clicks on eight of
 * them to the fragment's single onViewClicked method. The constructor looks up each view by
 * resource id under the given root view, casts it to the field's type and stores it in the
 * fragment. Each clickable view is also kept in one of this object's own fields so its listener
 * can be removed later. unbind is meant to run once after construction: it nulls all 25 fragment
 * fields the constructor set and detaches the eight listeners, and a second call throws
 * IllegalStateException.
 */
package com.privitro.selfexamination.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; set in the constructor and nulled in unbind, so null
     * here means the bindings were already cleared.
     */
    private HomeFragment target;

    /**
     * Each of the eight View fields keeps one clickable view, here the one found under
     * R.id.tv_location, only so that unbind can remove its click listener.
     */
    private View view7f09052d;

    private View view7f090537;

    private View view7f09052a;

    private View view7f0904bd;

    private View view7f090544;

    private View view7f090500;

    private View view7f09054b;

    private View view7f090195;

    /**
     * source is the root view searched for every id; the target parameter is final because each
     * anonymous listener below captures it.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable view, because the view must be stored both in the
        // fragment field and in this object's field.
        View view;
        // ButterKnife's findRequiredView throws when the id is absent, and the description string,
        // which names both the field and the method, becomes part of that error message, so a
        // wrong layout fails here rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view7f09052d = view;
        // ButterKnife's DebouncingOnClickListener ignores extra clicks that arrive before its
        // posted reset runs, so a fast double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same handler with the clicked view, so the
                // fragment has to tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_major, "field 'tvMajor' and method 'onViewClicked'");
        target.tvMajor = Utils.castView(view, R.id.tv_major, "field 'tvMajor'", TextView.class);
        view7f090537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display content use findRequiredViewAsType, which does the lookup and
        // the cast in one call; they are not kept here because there is no listener to detach.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
        target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recycler_sort, "field 'recyclerSort'", RecyclerView.class);
        target.tvExamPlan = Utils.findRequiredViewAsType(source, R.id.tv_exam_plan, "field 'tvExamPlan'", TextView.class);
        target.rivSchoolLogo = Utils.findRequiredViewAsType(source, R.id.riv_school_logo, "field 'rivSchoolLogo'", RoundedImageView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.tvSchoolMajor = Utils.findRequiredViewAsType(source, R.id.tv_school_major, "field 'tvSchoolMajor'", TextView.class);
        target.recyclerExamPlan = Utils.findRequiredViewAsType(source, R.id.recycler_exam_plan, "field 'recyclerExamPlan'", RecyclerView.class);
        target.recyclerEnrollSubject = Utils.findRequiredViewAsType(source, R.id.recycler_enroll_subject, "field 'recyclerEnrollSubject'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_more, "field 'tvLiveMore' and method 'onViewClicked'");
        target.tvLiveMore = Utils.castView(view, R.id.tv_live_more, "field 'tvLiveMore'", TextView.class);
        view7f09052a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerLive = Utils.findRequiredViewAsType(source, R.id.recycler_live, "field 'recyclerLive'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_class_more, "field 'tvClassMore' and method 'onViewClicked'");
        target.tvClassMore = Utils.castView(view, R.id.tv_class_more, "field 'tvClassMore'", TextView.class);
        view7f0904bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerClass = Utils.findRequiredViewAsType(source, R.id.recycler_class, "field 'recyclerClass'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_msg_more, "field 'tvMsgMore' and method 'onViewClicked'");
        target.tvMsgMore = Utils.castView(view, R.id.tv_msg_more, "field 'tvMsgMore'", TextView.class);
        view7f090544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerMsg = Utils.findRequiredViewAsType(source, R.id.recycler_msg, "field 'recyclerMsg'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_exam_plan_out, "field 'tvExamPlanOut' and method 'onViewClicked'");
        target.tvExamPlanOut = Utils.castView(view, R.id.tv_exam_plan_out, "field 'tvExamPlanOut'", TextView.class);
        view7f090500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMoonExamPlan = Utils.findRequiredViewAsType(source, R.id.tv_moon_exam_plan, "field 'tvMoonExamPlan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_my_exam_plan, "field 'tvMyExamPlan' and method 'onViewClicked'");
        target.tvMyExamPlan = Utils.castView(view, R.id.tv_my_exam_plan, "field 'tvMyExamPlan'", TextView.class);
        view7f09054b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The only clickable view here that is an ImageView rather than a TextView; castView
        // throws if the layout puts another type under this id.
        view = Utils.findRequiredView(source, R.id.img_online_msg, "field 'imgOnlineMsg' and method 'onViewClicked'");
        target.imgOnlineMsg = Utils.castView(view, R.id.img_online_msg, "field 'imgOnlineMsg'", ImageView.class);
        view7f090195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llExamTab = Utils.findRequiredViewAsType(source, R.id.ll_exam_tab, "field 'llExamTab'", LinearLayout.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    /**
     * Releases the fragment's view references and the listeners that capture the fragment, so a
     * destroyed view hierarchy and the fragment no longer refer to each other.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call finds target already null and fails, which exposes a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the rest of the work, so any later call fails at the check
        // above.
        this.target = null;

        // Nulling the fragment's fields stops it from holding views of a layout that is gone; code
        // that uses them after unbind will meet null.
        target.tvLocation = null;
        target.tvMajor = null;
        target.banner = null;
        target.recyclerSort = null;
        target.tvExamPlan = null;
        target.rivSchoolLogo = null;
        target.tvSchoolName = null;
        target.tvSchoolMajor = null;
        target.recyclerExamPlan = null;
        target.recyclerEnrollSubject = null;
        target.tvLiveMore = null;
        target.recyclerLive = null;
        target.tvClassMore = null;
        target.recyclerClass = null;
        target.tvMsgMore = null;
        target.recyclerMsg = null;
        target.nestedScrollView = null;
        target.refresh = null;
        target.tvExamPlanOut = null;
        target.tvMoonExamPlan = null;
        target.tvMyExamPlan = null;
        target.imgOnlineMsg = null;
        target.llExamTab = null;
        target.llParent = null;
        target.llRoot = null;

        // Each listener holds the fragment through the captured target, so removing it drops that
        // reference from the view; the stored field is then nulled as well.
        view7f09052d.setOnClickListener(null);
        view7f09052d = null;
        view7f090537.setOnClickListener(null);
        view7f090537 = null;
        view7f09052a.setOnClickListener(null);
        view7f09052a = null;
        view7f0904bd.setOnClickListener(null);
        view7f0904bd = null;
        view7f090544.setOnClickListener(null);
        view7f090544 = null;
        view7f090500.setOnClickListener(null);
        view7f090500 = null;
        view7f09054b.setOnClickListener(null);
        view7f09054b = null;
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
    }
}
