/*
 * Wires the address form to its views and routes clicks to its handler. The three clickable views
 * (area, confirm and default) each get a debouncing listener that forwards to onViewClicked, which
 * then switches on the clicked view's id. The three text inputs are only looked up and assigned.
 * The clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  /**
   * Held only so unbind can detach the listener; the same goes for the two view fields below.
   */
  private View tvAreaView;

  private View tvConfirmView;

  private View tvIsDefaultView;

  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView. The description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener ignores taps that arrive right after one it has just passed on, so a
    // quick double tap on confirm does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_is_default, "field 'tvIsDefault' and method 'onViewClicked'");
    target.tvIsDefault = Utils.castView(view, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    tvIsDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNewAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.tvConfirm = null;
    target.etConsignee = null;
    target.etMobile = null;
    target.etAddress = null;
    target.tvIsDefault = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvIsDefaultView.setOnClickListener(null);
    tvIsDefaultView = null;
  }
}
