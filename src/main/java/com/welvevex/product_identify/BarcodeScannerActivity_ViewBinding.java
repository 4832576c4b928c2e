/*
 * Binds BarcodeScannerActivity's single content frame field with ButterKnife, using the window's
 * decor view when no source view is given, and clears that field on unbind. A second unbind
 * throws, because the stored target is already cleared by the first.
 */
package com.welvevex.product_identify;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvevex.R;

public class BarcodeScannerActivity_ViewBinding implements Unbinder {
  private BarcodeScannerActivity target;

  public BarcodeScannerActivity_ViewBinding(BarcodeScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarcodeScannerActivity_ViewBinding(BarcodeScannerActivity target, View source) {
    this.target = target;

    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mContentFrame'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BarcodeScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentFrame = null;
  }
}
