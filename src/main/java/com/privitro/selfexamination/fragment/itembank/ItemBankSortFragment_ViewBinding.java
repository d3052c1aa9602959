/*
 * Binds the fragment's cardView field from the root view, failing if that view is missing, and
 * sets it back to null on unbind.
 */
package com.privitro.selfexamination.fragment.itembank;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ItemBankSortFragment_ViewBinding implements Unbinder {
  private ItemBankSortFragment target;

  public ItemBankSortFragment_ViewBinding(ItemBankSortFragment target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ItemBankSortFragment target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
  }
}
