/*
 * Looks up the three views that MyCacheVideoActivity binds by annotation and assigns them to its
 * fields, and unbind sets them back to null. No click listeners are attached here, because the
 * activity sets its own in onCreate.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class MyCacheVideoActivity_ViewBinding implements Unbinder {
    private MyCacheVideoActivity target;

    public MyCacheVideoActivity_ViewBinding(MyCacheVideoActivity target) {
        // The root is the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyCacheVideoActivity_ViewBinding(MyCacheVideoActivity target, View source) {
        this.target = target;

        target.tvCacheNow = Utils.findRequiredViewAsType(source, R.id.tv_cache_now, "field 'tvCacheNow'", TextView.class);
        target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
        target.recyclerCacheVideo = Utils.findRequiredViewAsType(source, R.id.recycler_cache_video, "field 'recyclerCacheVideo'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCacheVideoActivity target = this.target;
        // Throws on a second call, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCacheNow = null;
        target.constraint = null;
        target.recyclerCacheVideo = null;
    }
}
