/*
 * Connects PersonMsgActivity to its layout. It looks up every row and text view by id, stores each
 * one in the activity's fields, and sends clicks on the eight editable rows to onViewClicked. It
 * keeps its own reference to each clickable row so that unbind can detach their listeners.
 * Construct it after setContentView so the ids can be found, and call unbind only once, when the
 * views are no longer needed.
 */
package com.privitro.selfexamination.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonMsgActivity_ViewBinding implements Unbinder {
  /**
   * Activity the views are written into. unbind sets it to null, which makes a second unbind fail.
   */
  private PersonMsgActivity target;

  /**
   * Kept only so that unbind can remove the click listener from each of the eight rows.
   */
  private View llUserImageView;
  private View llUserNameView;
  private View llUserSexView;
  private View llUserSignView;
  private View llUserPhoneView;
  private View llTestView;
  private View llModifyPwdView;
  private View llAddressView;

  public PersonMsgActivity_ViewBinding(PersonMsgActivity target) {
    // Searches the window's decor view, which holds the layout placed there by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PersonMsgActivity_ViewBinding(final PersonMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming both the field and the
    // handler. castView then checks that the view is a LinearLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.ll_user_image, "field 'llUserImage' and method 'onViewClicked'");
    target.llUserImage = Utils.castView(view, R.id.ll_user_image, "field 'llUserImage'", LinearLayout.class);
    llUserImageView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap starts one action, not two. Each row passes its own view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'llUserName' and method 'onViewClicked'");
    target.llUserName = Utils.castView(view, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    llUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_sex, "field 'llUserSex' and method 'onViewClicked'");
    target.llUserSex = Utils.castView(view, R.id.ll_user_sex, "field 'llUserSex'", LinearLayout.class);
    llUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_sign, "field 'llUserSign' and method 'onViewClicked'");
    target.llUserSign = Utils.castView(view, R.id.ll_user_sign, "field 'llUserSign'", LinearLayout.class);
    llUserSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_phone, "field 'llUserPhone' and method 'onViewClicked'");
    target.llUserPhone = Utils.castView(view, R.id.ll_user_phone, "field 'llUserPhone'", LinearLayout.class);
    llUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test, "field 'llTest' and method 'onViewClicked'");
    target.llTest = Utils.castView(view, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    llTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_pwd, "field 'llModifyPwd' and method 'onViewClicked'");
    target.llModifyPwd = Utils.castView(view, R.id.ll_modify_pwd, "field 'llModifyPwd'", LinearLayout.class);
    llModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener. findRequiredViewAsType looks up and casts in one step,
    // and throws if either step fails.
    target.imgPerson = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'imgPerson'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvSubjectTest = Utils.findRequiredViewAsType(source, R.id.tv_subject_test, "field 'tvSubjectTest'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonMsgActivity target = this.target;
    // Guards against a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.llUserImage = null;
    target.llUserName = null;
    target.llUserSex = null;
    target.llUserSign = null;
    target.llUserPhone = null;
    target.llTest = null;
    target.llModifyPwd = null;
    target.llAddress = null;
    target.imgPerson = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvSignature = null;
    target.tvMobile = null;
    target.tvSubjectTest = null;
    target.llRoot = null;

    // Each stored row first loses its listener, which held target, and is then released.
    llUserImageView.setOnClickListener(null);
    llUserImageView = null;
    llUserNameView.setOnClickListener(null);
    llUserNameView = null;
    llUserSexView.setOnClickListener(null);
    llUserSexView = null;
    llUserSignView.setOnClickListener(null);
    llUserSignView = null;
    llUserPhoneView.setOnClickListener(null);
    llUserPhoneView = null;
    llTestView.setOnClickListener(null);
    llTestView = null;
    llModifyPwdView.setOnClickListener(null);
    llModifyPwdView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
