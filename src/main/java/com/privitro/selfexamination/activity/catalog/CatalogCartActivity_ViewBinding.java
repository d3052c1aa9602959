/*
 * Connects CatalogCartActivity's annotated fields to views found under a root view and routes
 * clicks on the three bottom panels to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind clears the fields and listeners and may be called only
 * once per binding.
 */
package com.privitro.selfexamination.activity.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.view.TitleBar;

public class CatalogCartActivity_ViewBinding implements Unbinder {
  private CatalogCartActivity target;

  /**
   * Kept so that unbind can remove the listener from the ll_online view. The next two fields do
   * the same for ll_online_get and ll_university.
   */
  private View view2131296863;

  private View view2131296864;

  private View view2131296887;

  public CatalogCartActivity_ViewBinding(CatalogCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CatalogCartActivity_ViewBinding(final CatalogCartActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is missing or bound to another view type, so the layout
    // must contain each of these views.
    target.recyclerCatalogCart = Utils.findRequiredViewAsType(source, R.id.recycler_catalog_cart, "field 'recyclerCatalogCart'", RecyclerView.class);
    target.recyclerCatalogCartItem = Utils.findRequiredViewAsType(source, R.id.recycler_catalog_cart_item, "field 'recyclerCatalogCartItem'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_online, "field 'llOnline' and method 'onViewClicked'");
    target.llOnline = Utils.castView(view, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
    view2131296863 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_get, "field 'llOnlineGet' and method 'onViewClicked'");
    target.llOnlineGet = Utils.castView(view, R.id.ll_online_get, "field 'llOnlineGet'", LinearLayout.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_university, "field 'llUniversity' and method 'onViewClicked'");
    target.llUniversity = Utils.castView(view, R.id.ll_university, "field 'llUniversity'", LinearLayout.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CatalogCartActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCatalogCart = null;
    target.recyclerCatalogCartItem = null;
    target.titleBar = null;
    target.imgCart = null;
    target.llOnline = null;
    target.llOnlineGet = null;
    target.llUniversity = null;

    // Listeners are detached so these views no longer hold a reference back to the activity.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
