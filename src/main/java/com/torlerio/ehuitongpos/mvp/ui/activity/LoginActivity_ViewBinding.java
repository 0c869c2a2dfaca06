/*
 * Wires four LoginActivity views to the activity's onViewClicked method: the password-visibility
 * button, submit, register help and call server. Each goes through a debouncing listener that
 * suppresses rapid repeated clicks. By default the views are looked up from the window's decor
 * view. Each view is kept in a field so that unbind can detach it. unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.ehuitongpos.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296429;

  private View view2131296320;

  private View view2131296314;

  private View view2131296309;


  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view. The description string
    // names the binding in that error.
    view = Utils.findRequiredView(source, R.id.ibPasswordVisible, "method 'onViewClicked'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHow2Register, "method 'onViewClicked'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCallServer, "method 'onViewClicked'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener and dropping each reference stops the views from holding the activity
    // after unbinding.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
