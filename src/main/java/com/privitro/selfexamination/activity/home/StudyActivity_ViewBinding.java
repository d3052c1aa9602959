/*
 * Connects the views of a StudyActivity layout to the activity's fields and sends clicks on
 * fifteen of them to the activity's single onViewClicked(View) method. The constructor looks up
 * each view under one root view and assigns it to the matching target field. For clickable views
 * it also keeps the view in one of its own fields so the listener can be removed later. unbind()
 * undoes all of this and may run only once; afterwards the target's view fields are null and none
 * of these listeners stays attached. Every lookup is required, so the layout must contain every id
 * used below.
 */
package com.privitro.selfexamination.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

/**
 * Holds the target and the clickable views between construction and unbind(), so one instance
 * serves exactly one bind/unbind cycle.
 */
public class StudyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value to detect that
     * bindings were already cleared.
     */
    private StudyActivity target;

    /**
     * Each of these fields keeps one view that received a click listener, so unbind() can detach
     * that exact listener without searching the layout again.
     */
    private View view7f0905f9;
    private View view7f0904fa;
    private View view7f0904c4;
    private View view7f0905a6;
    private View view7f090542;
    private View view7f09023a;
    private View view7f09060f;
    private View view7f09053f;
    private View view7f090611;
    private View view7f09060d;
    private View view7f0903a1;
    private View view7f0903ab;
    private View view7f0903a5;
    private View view7f0903ac;
    private View view7f0903aa;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's whole window
     * can be found; setContentView must already have run, or the lookups fail.
     */
    public StudyActivity_ViewBinding(StudyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are assigned in a fixed order, but a missing id or a view of the wrong type throws as
     * soon as it is reached, leaving any later fields unassigned.
     */
    public StudyActivity_ViewBinding(final StudyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts. The quoted description only appears in the
        // exception message when the id is absent or the type does not match.
        target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
        target.tvWriteCount = Utils.findRequiredViewAsType(source, R.id.tv_write_count, "field 'tvWriteCount'", TextView.class);
        target.tvCompletionRate = Utils.findRequiredViewAsType(source, R.id.tv_completion_rate, "field 'tvCompletionRate'", TextView.class);
        target.tvCompletionProgress = Utils.findRequiredViewAsType(source, R.id.tv_completion_progress, "field 'tvCompletionProgress'", TextView.class);
        // One local reused for every clickable view. Its value is copied into a view field before
        // the next lookup overwrites it.
        View view;
        // Clickable views are looked up untyped first, because the same View object is needed for
        // the field, for the stored reference and for the listener.
        view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, so a layout change of this
        // element's type fails here and not later in the activity.
        target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
        // Stored before the listener is set, so unbind() can always reach every view that has a
        // listener from this constructor.
        view7f0905f9 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so
        // onViewClicked is not run twice for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same method with itself as the argument. The
                // activity must tell the cases apart by the view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as above: find, cast, keep the reference, then attach a debounced listener
        // that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
        target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
        view7f0904fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view7f0904c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_secret, "field 'tvSecret' and method 'onViewClicked'");
        target.tvSecret = Utils.castView(view, R.id.tv_secret, "field 'tvSecret'", TextView.class);
        view7f0905a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_class, "field 'tvMoreClass' and method 'onViewClicked'");
        target.tvMoreClass = Utils.castView(view, R.id.tv_more_class, "field 'tvMoreClass'", TextView.class);
        view7f090542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener. Item clicks, if any, are handled by whatever adapter the
        // activity attaches.
        target.recyclerClass = Utils.findRequiredViewAsType(source, R.id.recycler_class, "field 'recyclerClass'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title-bar views that are only displayed; only llBack among them takes clicks.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        // For this group, tvFreeOpen gets no listener. Clicks reach onViewClicked through the
        // surrounding rlFree row instead.
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
        target.ivFreeLock = Utils.findRequiredViewAsType(source, R.id.iv_free_lock, "field 'ivFreeLock'", ImageView.class);
        target.tvFreeOpen = Utils.findRequiredViewAsType(source, R.id.tv_free_open, "field 'tvFreeOpen'", TextView.class);
        target.tvZhenti = Utils.findRequiredViewAsType(source, R.id.tv_zhenti, "field 'tvZhenti'", TextView.class);
        target.ivZhentiLock = Utils.findRequiredViewAsType(source, R.id.iv_zhenti_lock, "field 'ivZhentiLock'", ImageView.class);
        // Unlike tvFree and the lock icon, the open label for this group is clickable. A tap on it
        // and a tap on rlZhenti both end in onViewClicked, each with its own view.
        view = Utils.findRequiredView(source, R.id.tv_zhenti_open, "field 'tvZhentiOpen' and method 'onViewClicked'");
        target.tvZhentiOpen = Utils.castView(view, R.id.tv_zhenti_open, "field 'tvZhentiOpen'", TextView.class);
        view7f09060f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMoni = Utils.findRequiredViewAsType(source, R.id.tv_moni, "field 'tvMoni'", TextView.class);
        target.ivMoniLock = Utils.findRequiredViewAsType(source, R.id.iv_moni_lock, "field 'ivMoniLock'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_moni_open, "field 'tvMoniOpen' and method 'onViewClicked'");
        target.tvMoniOpen = Utils.castView(view, R.id.tv_moni_open, "field 'tvMoniOpen'", TextView.class);
        view7f09053f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZhuanxiang = Utils.findRequiredViewAsType(source, R.id.tv_zhuanxiang, "field 'tvZhuanxiang'", TextView.class);
        target.ivZhuanxiangLock = Utils.findRequiredViewAsType(source, R.id.iv_zhuanxiang_lock, "field 'ivZhuanxiangLock'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_zhuanxiang_open, "field 'tvZhuanxiangOpen' and method 'onViewClicked'");
        target.tvZhuanxiangOpen = Utils.castView(view, R.id.tv_zhuanxiang_open, "field 'tvZhuanxiangOpen'", TextView.class);
        view7f090611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZhangjie = Utils.findRequiredViewAsType(source, R.id.tv_zhangjie, "field 'tvZhangjie'", TextView.class);
        target.ivZhangjieLock = Utils.findRequiredViewAsType(source, R.id.iv_zhangjie_lock, "field 'ivZhangjieLock'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_zhangjie_open, "field 'tvZhangjieOpen' and method 'onViewClicked'");
        target.tvZhangjieOpen = Utils.castView(view, R.id.tv_zhangjie_open, "field 'tvZhangjieOpen'", TextView.class);
        view7f09060d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The row containers are clickable as well, so one group can deliver two different views
        // to onViewClicked, depending on where the tap lands.
        view = Utils.findRequiredView(source, R.id.rl_free, "field 'rlFree' and method 'onViewClicked'");
        target.rlFree = Utils.castView(view, R.id.rl_free, "field 'rlFree'", RelativeLayout.class);
        view7f0903a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zhenti, "field 'rlZhenti' and method 'onViewClicked'");
        target.rlZhenti = Utils.castView(view, R.id.rl_zhenti, "field 'rlZhenti'", RelativeLayout.class);
        view7f0903ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_moni, "field 'rlMoni' and method 'onViewClicked'");
        target.rlMoni = Utils.castView(view, R.id.rl_moni, "field 'rlMoni'", RelativeLayout.class);
        view7f0903a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zhuanxiang, "field 'rlZhuanxiang' and method 'onViewClicked'");
        target.rlZhuanxiang = Utils.castView(view, R.id.rl_zhuanxiang, "field 'rlZhuanxiang'", RelativeLayout.class);
        view7f0903ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zhangjie, "field 'rlZhangjie' and method 'onViewClicked'");
        target.rlZhangjie = Utils.castView(view, R.id.rl_zhangjie, "field 'rlZhangjie'", RelativeLayout.class);
        view7f0903aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These arrow images are bound last and carry no listeners; only the activity changes
        // them.
        target.ivFreeMore = Utils.findRequiredViewAsType(source, R.id.iv_free_more, "field 'ivFreeMore'", ImageView.class);
        target.ivZhentiMore = Utils.findRequiredViewAsType(source, R.id.iv_zhenti_more, "field 'ivZhentiMore'", ImageView.class);
        target.ivMoniMore = Utils.findRequiredViewAsType(source, R.id.iv_moni_more, "field 'ivMoniMore'", ImageView.class);
        target.ivZhuanxiangMore = Utils.findRequiredViewAsType(source, R.id.iv_zhuanxiang_more, "field 'ivZhuanxiangMore'", ImageView.class);
        target.ivZhangjieMore = Utils.findRequiredViewAsType(source, R.id.iv_zhangjie_more, "field 'ivZhangjieMore'", ImageView.class);
    }

    /**
     * Clears every field set by the constructor and detaches every listener. A second call throws
     * instead of failing halfway.
     */
    @Override
    public void unbind() {
        StudyActivity target = this.target;
        // Without this guard, a second call would reach the listener block below and throw a
        // NullPointerException, because the view fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the object counts as unbound even if a later step throws.
        this.target = null;

        // Setting the target's fields to null means the activity no longer refers to views of a
        // layout that is being torn down.
        target.tvStudyTime = null;
        target.tvWriteCount = null;
        target.tvCompletionRate = null;
        target.tvCompletionProgress = null;
        target.tvVideo = null;
        target.tvError = null;
        target.tvCollect = null;
        target.tvSecret = null;
        target.tvMoreClass = null;
        target.recyclerClass = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.ivMore = null;
        target.tvFree = null;
        target.ivFreeLock = null;
        target.tvFreeOpen = null;
        target.tvZhenti = null;
        target.ivZhentiLock = null;
        target.tvZhentiOpen = null;
        target.tvMoni = null;
        target.ivMoniLock = null;
        target.tvMoniOpen = null;
        target.tvZhuanxiang = null;
        target.ivZhuanxiangLock = null;
        target.tvZhuanxiangOpen = null;
        target.tvZhangjie = null;
        target.ivZhangjieLock = null;
        target.tvZhangjieOpen = null;
        target.rlFree = null;
        target.rlZhenti = null;
        target.rlMoni = null;
        target.rlZhuanxiang = null;
        target.rlZhangjie = null;
        target.ivFreeMore = null;
        target.ivZhentiMore = null;
        target.ivMoniMore = null;
        target.ivZhuanxiangMore = null;
        target.ivZhangjieMore = null;

        // Each stored view gets its listener removed before the reference is dropped. That way the
        // listener, and through it the target, is no longer reachable from the view tree.
        view7f0905f9.setOnClickListener(null);
        view7f0905f9 = null;
        view7f0904fa.setOnClickListener(null);
        view7f0904fa = null;
        view7f0904c4.setOnClickListener(null);
        view7f0904c4 = null;
        view7f0905a6.setOnClickListener(null);
        view7f0905a6 = null;
        view7f090542.setOnClickListener(null);
        view7f090542 = null;
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f09060f.setOnClickListener(null);
        view7f09060f = null;
        view7f09053f.setOnClickListener(null);
        view7f09053f = null;
        view7f090611.setOnClickListener(null);
        view7f090611 = null;
        view7f09060d.setOnClickListener(null);
        view7f09060d = null;
        view7f0903a1.setOnClickListener(null);
        view7f0903a1 = null;
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f0903a5.setOnClickListener(null);
        view7f0903a5 = null;
        view7f0903ac.setOnClickListener(null);
        view7f0903ac = null;
        view7f0903aa.setOnClickListener(null);
        // After this line the object holds no references, and any further unbind() call fails at
        // the target check.
        view7f0903aa = null;
    }
}
