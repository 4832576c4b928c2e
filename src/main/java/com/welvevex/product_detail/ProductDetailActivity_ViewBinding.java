/*
 * Binds ProductDetailActivity's view fields and click handlers with ButterKnife and undoes that
 * binding on unbind. The constructor looks up each view by id in the source view and stores it in
 * the target's field. It wires the two buttons to the target's handler methods through debouncing
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.welvevex.product_detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvevex.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  private View btnShareView;
  private View btnReadView;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup fail at bind time rather than
    // later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tvTitel, "field 'tvTitel'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onShareButtonClick'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    // The raw button views are kept so unbind can detach their listeners after the target's fields
    // are cleared.
    btnShareView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRead, "field 'btnRead' and method 'onReadButtonClick'");
    target.btnRead = Utils.castView(view, R.id.btnRead, "field 'btnRead'", Button.class);
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitel = null;
    target.tvDescription = null;
    target.btnShare = null;
    target.btnRead = null;

    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
  }
}
