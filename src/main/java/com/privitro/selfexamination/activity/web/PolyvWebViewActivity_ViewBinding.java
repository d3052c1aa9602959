/*
 * Connects PolyvWebViewActivity's view fields to the views in its layout and routes clicks on the
 * back bar to onViewClicked; unbind undoes both. The one-argument constructor searches the
 * window's decor view, so it must run after setContentView. Each lookup throws if the id is
 * missing or the view has the wrong type.
 */
package com.privitro.selfexamination.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class PolyvWebViewActivity_ViewBinding implements Unbinder {
    private PolyvWebViewActivity target;

    /**
     * Kept so unbind can remove the click listener from the back view.
     */
    private View view7f09023a;

    public PolyvWebViewActivity_ViewBinding(PolyvWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PolyvWebViewActivity_ViewBinding(final PolyvWebViewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // The debouncing listener ignores clicks that come too close together, so a quick double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        PolyvWebViewActivity target = this.target;
        // Unbinding twice fails here; target is cleared before the fields so the bindings count as
        // released from this point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.webview = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
    }
}
