/*
 * Butter Knife binding for the circle detail screen, which stores twelve views in the activity's
 * fields. The three clickable ones (back, like, send) also get listeners that call onViewClicked.
 * Those three views are kept in fields so unbind can remove their listeners after clearing every
 * view field.
 */
package com.privitro.selfexamination.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CirclerDetailActivity_ViewBinding implements Unbinder {
    private CirclerDetailActivity target;

    /**
     * Holds a clickable view only so that unbind can remove its listener. The same applies to the
     * next two fields.
     */
    private View view7f09023a;

    private View view7f090525;

    private View view7f0905ab;

    public CirclerDetailActivity_ViewBinding(CirclerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    public CirclerDetailActivity_ViewBinding(final CirclerDetailActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found first and cast second, so one
        // lookup serves both. The quoted text names both uses in any error.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.recyclerImgs = Utils.findRequiredViewAsType(source, R.id.recycler_imgs, "field 'recyclerImgs'", RecyclerView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        // Like button: found and wired the same way as the back button, and stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
        target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
        view7f090525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        // Send button: also routed to onViewClicked, which calls addComment.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        view7f0905ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CirclerDetailActivity target = this.target;
        // unbind works once, and a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.rivHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.recyclerImgs = null;
        target.tvComment = null;
        target.tvLike = null;
        target.recyclerComment = null;
        target.etComment = null;
        target.tvSend = null;

        // Removing the listeners means the views no longer hold the captured activity through
        // them.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f090525.setOnClickListener(null);
        view7f090525 = null;
        view7f0905ab.setOnClickListener(null);
        view7f0905ab = null;
    }
}
