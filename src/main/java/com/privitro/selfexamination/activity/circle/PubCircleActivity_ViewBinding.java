/*
 * Connects PubCircleActivity's view fields to views in its layout and routes taps on the back,
 * publish, delete-topic and add-topic views to onViewClicked. The constructor looks up each view
 * by id under the source view and fails if one is absent. unbind reverses this by nulling the
 * activity's fields and detaching the four click listeners, and it may run only once.
 */
package com.privitro.selfexamination.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.view.MyGridView;

public class PubCircleActivity_ViewBinding implements Unbinder {
    private PubCircleActivity target;

    /**
     * These hold the four clickable views so that unbind can remove their listeners.
     */
    private View view7f0901b5;
    private View view7f0901c7;
    private View view7f09057d;
    private View view7f09038b;

    @UiThread
    public PubCircleActivity_ViewBinding(PubCircleActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PubCircleActivity_ViewBinding(final PubCircleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found. The description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0901b5 = view;
        // DebouncingOnClickListener drops repeated taps that come in too quickly, so a double tap
        // on publish triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pub, "field 'tvPub' and method 'onViewClicked'");
        target.tvPub = Utils.castView(view, R.id.tv_pub, "field 'tvPub'", TextView.class);
        view7f09057d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and cast in a single step.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", MyGridView.class);
        target.tvAddTopic = Utils.findRequiredViewAsType(source, R.id.tv_add_topic, "field 'tvAddTopic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_topic, "field 'ivDeleteTopic' and method 'onViewClicked'");
        target.ivDeleteTopic = Utils.castView(view, R.id.iv_delete_topic, "field 'ivDeleteTopic'", ImageView.class);
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_add_topic, "field 'rlAddTopic' and method 'onViewClicked'");
        target.rlAddTopic = Utils.castView(view, R.id.rl_add_topic, "field 'rlAddTopic'", RelativeLayout.class);
        view7f09038b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PubCircleActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any later unbind call hits the check
        // above.
        this.target = null;

        target.ivBack = null;
        target.tvPub = null;
        target.etContent = null;
        target.tvIndex = null;
        target.gvPhoto = null;
        target.tvAddTopic = null;
        target.ivDeleteTopic = null;
        target.tvTopic = null;
        target.rlAddTopic = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the anonymous handlers.
        view7f0901b5.setOnClickListener(null);
        view7f0901b5 = null;
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
    }
}
