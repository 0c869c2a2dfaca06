/*
 * Looks up the activity's views by resource id under a given root view and assigns them to the
 * activity's fields. It also attaches click listeners to the choose-all, cancel and confirm text
 * views, and all three forward to the activity's single onClick(View). Building the object does
 * the whole binding. unbind() must then be called once to null the fields and detach the
 * listeners, and a second call throws IllegalStateException.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.ehuitongpos.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DevicesAppManageListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null here is how unbind() detects that the bindings
   * were already cleared.
   */
  private DevicesAppManageListActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind() can still reach them
   * to remove their listeners after those fields are nulled.
   */
  private View viewChooseAll;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public DevicesAppManageListActivity_ViewBinding(DevicesAppManageListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicesAppManageListActivity_ViewBinding(final DevicesAppManageListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description names the field in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'mRecyclerView'", RecyclerView.class);
    target.etDeviceDetailNo = Utils.findRequiredViewAsType(source, R.id.et_device_detail_no, "field 'etDeviceDetailNo'", EditText.class);
    target.etDeviceDetailName = Utils.findRequiredViewAsType(source, R.id.et_device_detail_name, "field 'etDeviceDetailName'", EditText.class);
    target.tvDeviceAppPrompt = Utils.findRequiredViewAsType(source, R.id.tv_device_app_prompt, "field 'tvDeviceAppPrompt'", TextView.class);
    // Lookup and cast are split here because the same view is stored in a field, kept for
    // unbinding and given a listener, so the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_tv_device_app_choose_all, "field 'tvTvDeviceAppChooseAll' and method 'onClick'");
    target.tvTvDeviceAppChooseAll = Utils.castView(view, R.id.tv_tv_device_app_choose_all, "field 'tvTvDeviceAppChooseAll'", TextView.class);
    viewChooseAll = view;
    // The debouncing listener drops a repeat click that arrives before its reset runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, so the activity must tell the buttons apart
        // by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tv_device_app_cancel, "field 'tvTvDeviceAppCancel' and method 'onClick'");
    target.tvTvDeviceAppCancel = Utils.castView(view, R.id.tv_tv_device_app_cancel, "field 'tvTvDeviceAppCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tv_device_app_confirm, "field 'tvTvDeviceAppConfirm' and method 'onClick'");
    target.tvTvDeviceAppConfirm = Utils.castView(view, R.id.tv_tv_device_app_confirm, "field 'tvTvDeviceAppConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relDevicesAppTop = Utils.findRequiredViewAsType(source, R.id.rel_devices_app_top, "field 'relDevicesAppTop'", RelativeLayout.class);
    target.linAcDeviceAppManage = Utils.findRequiredViewAsType(source, R.id.lin_ac_device_app_manage, "field 'linAcDeviceAppManage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesAppManageListActivity target = this.target;
    // Guards against a second unbind(), which would otherwise null already-null fields and call
    // setOnClickListener on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call fails fast at the guard above.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.etDeviceDetailNo = null;
    target.etDeviceDetailName = null;
    target.tvDeviceAppPrompt = null;
    target.tvTvDeviceAppChooseAll = null;
    target.tvTvDeviceAppCancel = null;
    target.tvTvDeviceAppConfirm = null;
    target.relDevicesAppTop = null;
    target.linAcDeviceAppManage = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    viewChooseAll.setOnClickListener(null);
    viewChooseAll = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
