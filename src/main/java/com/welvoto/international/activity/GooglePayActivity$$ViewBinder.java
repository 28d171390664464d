/*
 * Connects a GooglePayActivity to its layout. bind creates an unbinder whose constructor fills the
 * product and failure text fields and sends clicks on the buy view to buy(); unbind clears these
 * again. Each unbinder can be unbound once only, because a second call finds no target and throws.
 */
package com.welvoto.international.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class GooglePayActivity$$ViewBinder<T extends GooglePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GooglePayUnbinder<>(target, finder, source);
  }

  protected static class GooglePayUnbinder<T extends GooglePayActivity> implements Unbinder {
    protected T target;

    private View buyView;

    protected GooglePayUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvProduct = finder.findRequiredViewAsType(source, R.id.google_pay_product, "field 'mTvProduct'", TextView.class);
      target.mTvFail = finder.findRequiredViewAsType(source, R.id.google_pay_fail, "field 'mTvFail'", TextView.class);

      // The buy view is kept so that unbind can remove its listener. DebouncingOnClickListener
      // ignores further clicks until the current one has been handled.
      View view = finder.findRequiredView(source, R.id.google_pay_buy, "method 'buy'");
      buyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buy();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a repeated call stops here before it touches
      // buyView.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvProduct = null;
      target.mTvFail = null;
      buyView.setOnClickListener(null);
      buyView = null;

      this.target = null;
    }
  }
}
