/*
 * Connects CircleFragment's view fields and click handler to the inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type, and routes taps on the two
 * icons through a debouncing listener to onViewClicked. unbind reverses this, clearing the fields
 * and the two listeners, and may succeed only once per instance.
 */
package com.privitro.selfexamination.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  private View ivMsgView;

  private View ivPubView;

  /**
   * Each lookup throws with a message naming the field if the id is missing from source. The two
   * clickable views are also kept in fields so unbind can detach their listeners.
   */
  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pub, "field 'ivPub' and method 'onViewClicked'");
    target.ivPub = Utils.castView(view, R.id.iv_pub, "field 'ivPub'", ImageView.class);
    ivPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerTopic = Utils.findRequiredViewAsType(source, R.id.recycler_topic, "field 'recyclerTopic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    // A second call throws here because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsg = null;
    target.recycler = null;
    target.refresh = null;
    target.ivPub = null;
    target.recyclerTopic = null;

    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivPubView.setOnClickListener(null);
    ivPubView = null;
  }
}
