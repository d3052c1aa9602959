/*
 * Binds the question activity's views from a root view into the activity's fields, and wires five
 * of them to the activity's single click handler. unbind undoes all of this. The constructor looks
 * up each view by resource id and casts it to the field's type. For a clickable view it also keeps
 * the view in a private field, so unbind can later detach the listener. unbind must follow the
 * constructor and may run only once; a second call throws.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.view.EasyRadioGroup;

public class QuestionHjxActivity_ViewBinding implements Unbinder {
  private QuestionHjxActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the activity's own
   * fields are nulled separately.
   */
  private View imageViewClickView;

  private View tvIndexClickView;

  private View ivCollectClickView;

  private View tvPreviousClickView;

  private View tvNextClickView;

  @UiThread
  public QuestionHjxActivity_ViewBinding(QuestionHjxActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionHjxActivity_ViewBinding(final QuestionHjxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout missing
    // any of these views fails during binding rather than later in use.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewClickView = view;
    // The debouncing listener drops a further click that arrives before the main thread has moved
    // on, so a double tap calls onViewClicked once. The clicked view is passed through so the
    // handler can tell the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not remembered here.
    target.vpQuestion = Utils.findRequiredViewAsType(source, R.id.viewpager_question, "field 'vpQuestion'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onViewClicked'");
    target.tvIndex = Utils.castView(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
    tvIndexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCloseAnswers = Utils.findRequiredViewAsType(source, R.id.img_close_answers, "field 'imgCloseAnswers'", ImageView.class);
    target.recyclerAnswers = Utils.findRequiredViewAsType(source, R.id.recycler_answers, "field 'recyclerAnswers'", RecyclerView.class);
    target.llAnswers = Utils.findRequiredViewAsType(source, R.id.ll_answers, "field 'llAnswers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightOff = Utils.findRequiredViewAsType(source, R.id.tv_right_off, "field 'tvRightOff'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenu'", EasyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    tvPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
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
    // The target is read into a local and the field is cleared first, so a repeated unbind hits
    // the exception below.
    QuestionHjxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.vpQuestion = null;
    target.tvIndex = null;
    target.imgCloseAnswers = null;
    target.recyclerAnswers = null;
    target.llAnswers = null;
    target.ivCollect = null;
    target.tvRightOff = null;
    target.tvTitle = null;
    target.bottomMenu = null;
    target.tvPrevious = null;
    target.tvNext = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable.
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
    tvIndexClickView.setOnClickListener(null);
    tvIndexClickView = null;
    ivCollectClickView.setOnClickListener(null);
    ivCollectClickView = null;
    tvPreviousClickView.setOnClickListener(null);
    tvPreviousClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
