/*
 * Binds the refresh button of ReceiveMoneyPayCodeActivity to its refreshQrCode method through a
 * debouncing click listener, and unbind undoes that binding. The button is looked up in the given
 * source view, or in the window's decor view by default.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.ehuitongpos.R;

public final class ReceiveMoneyPayCodeActivity_ViewBinding implements Unbinder {
  private ReceiveMoneyPayCodeActivity target;

  private View view2131296783;

  @UiThread
  public ReceiveMoneyPayCodeActivity_ViewBinding(ReceiveMoneyPayCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveMoneyPayCodeActivity_ViewBinding(final ReceiveMoneyPayCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'refreshQrCode'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshQrCode();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296783.setOnClickListener(null);
    view2131296783 = null;
  }
}
