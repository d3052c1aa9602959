/*
 * Binds TikuFragment's ten view fields to its layout, routes clicks on seven of them into
 * onViewClicked, and undoes both on unbind. Each clickable view is looked up, cast to its field's
 * type, kept in a private field and given a debouncing listener. The three display-only views are
 * bound by type alone. unbind needs the kept references because it detaches the listeners after
 * the target's fields have been nulled.
 */
package com.privitro.selfexamination.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TikuFragment_ViewBinding implements Unbinder {
    private TikuFragment target;

    /**
     * One reference per clickable view, from tv_select_class through rl_collect in constructor
     * order. They exist only so unbind can remove the listeners.
     */
    private View view7f0905a9;
    private View view7f0903a4;
    private View view7f0903aa;
    private View view7f0903a5;
    private View view7f0903a3;
    private View view7f09039d;
    private View view7f09039c;

    public TikuFragment_ViewBinding(final TikuFragment target, View source) {
        this.target = target;

        View view;
        // The lookup message names both the field and onViewClicked, since a missing id would
        // break both the field and the click route.
        view = Utils.findRequiredView(source, R.id.tv_select_class, "field 'tvSelectClass' and method 'onViewClicked'");
        target.tvSelectClass = Utils.castView(view, R.id.tv_select_class, "field 'tvSelectClass'", TextView.class);
        view7f0905a9 = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after an earlier one. A fast double tap therefore starts one activity,
        // not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so onViewClicked can switch on its id. All seven
                // clickable views share this route.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_meiri, "field 'rlMeiri' and method 'onViewClicked'");
        target.rlMeiri = Utils.castView(view, R.id.rl_meiri, "field 'rlMeiri'", RelativeLayout.class);
        view7f0903a4 = view;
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
        view = Utils.findRequiredView(source, R.id.rl_moni, "field 'rlMoni' and method 'onViewClicked'");
        target.rlMoni = Utils.castView(view, R.id.rl_moni, "field 'rlMoni'", RelativeLayout.class);
        view7f0903a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_linina, "field 'rlLinina' and method 'onViewClicked'");
        target.rlLinina = Utils.castView(view, R.id.rl_linina, "field 'rlLinina'", RelativeLayout.class);
        view7f0903a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cuoti, "field 'rlCuoti' and method 'onViewClicked'");
        target.rlCuoti = Utils.castView(view, R.id.rl_cuoti, "field 'rlCuoti'", RelativeLayout.class);
        view7f09039d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onViewClicked'");
        target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
        view7f09039c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvTitle, refresh and tvName take no clicks, so they are bound by type and no extra
        // reference is kept.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        TikuFragment target = this.target;
        // Once target is nulled, a repeated unbind throws instead of touching views that have
        // already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectClass = null;
        target.rlMeiri = null;
        target.rlZhangjie = null;
        target.rlMoni = null;
        target.rlLinina = null;
        target.rlCuoti = null;
        target.rlCollect = null;
        target.tvTitle = null;
        target.refresh = null;
        target.tvName = null;

        // Removing each listener drops its captured target from the view, so the views no longer
        // keep the fragment reachable.
        view7f0905a9.setOnClickListener(null);
        view7f0905a9 = null;
        view7f0903a4.setOnClickListener(null);
        view7f0903a4 = null;
        view7f0903aa.setOnClickListener(null);
        view7f0903aa = null;
        view7f0903a5.setOnClickListener(null);
        view7f0903a5 = null;
        view7f0903a3.setOnClickListener(null);
        view7f0903a3 = null;
        view7f09039d.setOnClickListener(null);
        view7f09039d = null;
        view7f09039c.setOnClickListener(null);
        view7f09039c = null;
    }
}
