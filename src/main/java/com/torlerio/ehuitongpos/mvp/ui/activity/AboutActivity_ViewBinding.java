/*
 * Connects two views in an AboutActivity layout, tv_wechat and llyt_customer_service, to the
 * activity's onViewClicked handler, and removes those connections on unbind. The views are looked
 * up in the window's decor view unless a source view is passed in. Both clicks go through
 * debouncing listeners that pass the clicked view along, so the handler must tell the two apart by
 * view. The views are kept in fields so that unbind can clear their listeners.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.ehuitongpos.R;

public final class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View wechatView;

  private View customerServiceView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source does not contain the id, so the layout must hold both
    // views before this constructor runs.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_customer_service, "method 'onViewClicked'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}
