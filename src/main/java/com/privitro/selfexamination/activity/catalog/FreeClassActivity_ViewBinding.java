/*
 * Butter Knife binding for the free class screen, which looks up four views by id under a root
 * view and stores them in the activity's package-visible fields. unbind hands those fields back as
 * null once. In each lookup, the quoted text names the field in the error raised when the id is
 * missing or the view has another type.
 */
package com.privitro.selfexamination.activity.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreeClassActivity_ViewBinding implements Unbinder {
    private FreeClassActivity target;

    public FreeClassActivity_ViewBinding(FreeClassActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FreeClassActivity_ViewBinding(FreeClassActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.tvNullText = Utils.findRequiredViewAsType(source, R.id.tv_null_text, "field 'tvNullText'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FreeClassActivity target = this.target;
        // target is cleared first, so a second unbind fails instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.imageView2 = null;
        target.tvNullText = null;
        target.refresh = null;
    }
}
