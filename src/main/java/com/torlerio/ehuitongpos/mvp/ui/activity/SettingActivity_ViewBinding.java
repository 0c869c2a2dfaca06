/*
 * Connects the settings screen's logout button to the activity's onViewClicked handler through a
 * debouncing click listener, and removes that connection on unbind. The constructor finds the
 * button in the given source view, which defaults to the window's decor view. It fails if the
 * button is absent. Unbind may run only once per binding.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.ehuitongpos.R;

public final class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View btnLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.btn_logout is not inside source; the quoted text is only used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding that was already cleared, so a second unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the listener releases its reference to target, so the activity is no longer held by
    // the button.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
