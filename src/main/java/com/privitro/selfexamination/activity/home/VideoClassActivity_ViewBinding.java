/*
 * Fills VideoClassActivity's view fields from its layout: the title, a more label and icon, a
 * CommonTabLayout, and two RecyclerViews named recyclerHot and recyclerMy. It also routes
 * back-button taps to onViewClicked. Only the back view gets a listener here, and the other six
 * fields are plain lookups. unbind nulls all seven fields and detaches that one listener. Every
 * lookup throws with the field's name if the id is missing or the view has another type.
 */
package com.privitro.selfexamination.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.flyco.tablayout.CommonTabLayout;

public class VideoClassActivity_ViewBinding implements Unbinder {
    private VideoClassActivity target;

    /**
     * The only view whose listener this class sets, so the only one unbind has to detach.
     */
    private View view7f09023a;

    public VideoClassActivity_ViewBinding(VideoClassActivity target) {
        // Searches the whole decor view, so it is valid only once the activity's content view has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoClassActivity_ViewBinding(final VideoClassActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // The debouncing listener passes on only the first of closely spaced taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        // The tab layout is cast to CommonTabLayout, so the layout's tab view must be that class.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
        target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'recyclerHot'", RecyclerView.class);
        target.recyclerMy = Utils.findRequiredViewAsType(source, R.id.recycler_my, "field 'recyclerMy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoClassActivity target = this.target;
        // Guards against a second unbind, since target is set to null at the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.ivMore = null;
        target.tab = null;
        target.recyclerHot = null;
        target.recyclerMy = null;

        // The back listener is removed so the view stops referring to the activity through it.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
    }
}
