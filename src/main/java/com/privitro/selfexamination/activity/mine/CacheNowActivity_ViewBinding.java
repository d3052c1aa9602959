/*
 * Fills and clears CacheNowActivity's RecyclerView field for ButterKnife. The constructor finds
 * the view by id under the given root, using the window's decor view when no root is passed.
 */
package com.privitro.selfexamination.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class CacheNowActivity_ViewBinding implements Unbinder {
    private CacheNowActivity target;

    public CacheNowActivity_ViewBinding(CacheNowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CacheNowActivity_ViewBinding(CacheNowActivity target, View source) {
        this.target = target;

        target.recyclerCacheVideoNow = Utils.findRequiredViewAsType(source, R.id.recycler_cache_video_now, "field 'recyclerCacheVideoNow'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CacheNowActivity target = this.target;
        // Nulling target first makes any second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerCacheVideoNow = null;
    }
}
