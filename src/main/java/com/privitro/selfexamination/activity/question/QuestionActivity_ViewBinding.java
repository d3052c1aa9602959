/*
 * Binds the views of a QuestionActivity layout to the activity's fields and routes clicks on six
 * of them to the activity's single onViewClicked method. The constructor looks up each id under
 * the given root view and casts it to the field's type. For each clickable view it also keeps the
 * raw View in a private field of this binder. unbind later clears the activity's fields and
 * detaches those listeners through the stored Views, and it can run only once per binder.
 */
package com.privitro.selfexamination.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which nulls it; a null value marks the bindings as
   * already cleared.
   */
  private QuestionActivity target;

  /**
   * These View fields exist only for the clickable views, so that unbind can remove their
   * listeners after the activity's own fields have been nulled.
   */
  private View imageViewView;

  private View tvIndexView;

  private View imgCloseAnswersView;

  private View llAnswersView;

  private View tvCollectView;

  private View tvRightOffView;

  /**
   * Uses the window's decor view as the root, so every id must be findable anywhere in the
   * activity's window.
   */
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class fails here with an exception, naming the field in
   * the description string, rather than leaving a null field for later.
   */
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: find it, cast it into the activity field,
    // remember it, then attach a debouncing listener that forwards the clicked view to
    // onViewClicked, where the view is told apart.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call, and no reference is kept in
    // the binder.
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.vpQuestion = Utils.findRequiredViewAsType(source, R.id.viewpager_question, "field 'vpQuestion'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onViewClicked'");
    target.tvIndex = Utils.castView(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
    tvIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_answers, "field 'imgCloseAnswers' and method 'onViewClicked'");
    target.imgCloseAnswers = Utils.castView(view, R.id.img_close_answers, "field 'imgCloseAnswers'", ImageView.class);
    imgCloseAnswersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerAnswers = Utils.findRequiredViewAsType(source, R.id.recycler_answers, "field 'recyclerAnswers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_answers, "field 'llAnswers' and method 'onViewClicked'");
    target.llAnswers = Utils.castView(view, R.id.ll_answers, "field 'llAnswers'", LinearLayout.class);
    llAnswersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvWorry = Utils.findRequiredViewAsType(source, R.id.tv_worry, "field 'tvWorry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_off, "field 'tvRightOff' and method 'onViewClicked'");
    target.tvRightOff = Utils.castView(view, R.id.tv_right_off, "field 'tvRightOff'", TextView.class);
    tvRightOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the activity's fields can still be cleared after
    // this.target is set to null.
    QuestionActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imageView2 = null;
    target.vpQuestion = null;
    target.tvIndex = null;
    target.imgCloseAnswers = null;
    target.recyclerAnswers = null;
    target.llAnswers = null;
    target.tvCollect = null;
    target.tvRight = null;
    target.tvWorry = null;
    target.tvRightOff = null;

    // Listeners are removed through the binder's own references, because the activity fields
    // holding the same views were already nulled above.
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    tvIndexView.setOnClickListener(null);
    tvIndexView = null;
    imgCloseAnswersView.setOnClickListener(null);
    imgCloseAnswersView = null;
    llAnswersView.setOnClickListener(null);
    llAnswersView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvRightOffView.setOnClickListener(null);
    tvRightOffView = null;
  }
}
