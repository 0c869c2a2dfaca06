/*
 * Connects five views of the fragment's layout to its handlers. Each view is looked up in the
 * source view, kept in a field, and given a debounced click listener that calls a no-argument
 * method on the target. unbind reverses this and may run only once, after which these views no
 * longer reach the fragment.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.ehuitongpos.R;

public final class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View appListView;

  private View merchantInfoView;

  private View helpView;

  private View settingView;

  private View aboutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, quoting the method name in its
    // message, so a missing view fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.tvAppList, "method 'onAppList'");
    appListView = view;
    // DebouncingOnClickListener ignores a click until the main thread has run the re-enable step
    // posted after the previous click, and all such listeners share that guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMerchantInfo, "method 'onMerchantInfo'");
    merchantInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMerchantInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "method 'onHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'onAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second call throws before it touches the already
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    appListView.setOnClickListener(null);
    appListView = null;
    merchantInfoView.setOnClickListener(null);
    merchantInfoView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
