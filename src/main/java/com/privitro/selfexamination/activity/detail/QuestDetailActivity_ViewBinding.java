/*
 * Connects QuestDetailActivity's nine display fields to the views in its layout and clears them
 * again in unbind. There are no click handlers, so binding is only lookup and cast.
 */
package com.privitro.selfexamination.activity.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class QuestDetailActivity_ViewBinding implements Unbinder {
  private QuestDetailActivity target;

  @UiThread
  public QuestDetailActivity_ViewBinding(QuestDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestDetailActivity_ViewBinding(QuestDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the declared class, so
    // the layout and the field types must stay in step.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvQuestionElse = Utils.findRequiredViewAsType(source, R.id.tv_question_else, "field 'tvQuestionElse'", TextView.class);
    target.imgQuestHead = Utils.findRequiredViewAsType(source, R.id.img_quest_head, "field 'imgQuestHead'", RoundedImageView.class);
    target.tvQuestName = Utils.findRequiredViewAsType(source, R.id.tv_quest_name, "field 'tvQuestName'", TextView.class);
    target.tvQuestDate = Utils.findRequiredViewAsType(source, R.id.tv_quest_date, "field 'tvQuestDate'", TextView.class);
    target.imgReplyHead = Utils.findRequiredViewAsType(source, R.id.img_reply_head, "field 'imgReplyHead'", RoundedImageView.class);
    target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestDetailActivity target = this.target;
    // Calling unbind twice throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvQuestion = null;
    target.tvQuestionElse = null;
    target.imgQuestHead = null;
    target.tvQuestName = null;
    target.tvQuestDate = null;
    target.imgReplyHead = null;
    target.tvReplyName = null;
    target.tvReply = null;
    target.tvReplyDate = null;
  }
}
