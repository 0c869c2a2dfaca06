/*
 * Connects the btn_submit view of a ChangeAppActivity layout to the activity's onViewClicked
 * handler through a debouncing listener, and removes that listener on unbind. The view is found in
 * the window's decor view unless a source view is given.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.ehuitongpos.R;

public final class ChangeAppActivity_ViewBinding implements Unbinder {
  private ChangeAppActivity target;

  private View submitView;

  @UiThread
  public ChangeAppActivity_ViewBinding(ChangeAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAppActivity_ViewBinding(final ChangeAppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument because only one view is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
