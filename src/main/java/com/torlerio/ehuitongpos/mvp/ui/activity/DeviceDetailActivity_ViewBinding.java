/*
 * Fills the view fields of a DeviceDetailActivity from its layout and sends the edit and
 * manage-app clicks to the activity's onClick. On unbind it clears those fields and listeners.
 * Views are found in the window's decor view unless a source view is given. The class is not
 * final, and unbind requires overrides to call it.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.ehuitongpos.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  private DeviceDetailActivity target;

  private View editView;

  private View manageAppView;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or its view has another class, so all five
    // fields are non-null once construction finishes.
    target.tvDeviceDetailName = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_name, "field 'tvDeviceDetailName'", TextView.class);
    target.tvDeviceDetailUsername = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_username, "field 'tvDeviceDetailUsername'", TextView.class);
    target.tvDeviceDetailNo = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_no, "field 'tvDeviceDetailNo'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'mRecyclerView'", RecyclerView.class);
    // Both clickable views go to the same onClick, which tells them apart by their id.
    view = Utils.findRequiredView(source, R.id.tv_device_detail_edit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_detail_manage_app, "method 'onClick'");
    manageAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared, so the activity's fields below can
    // still be reached through the copy.
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's view fields are null, so any code that reads them later gets
    // null.
    target.tvDeviceDetailName = null;
    target.tvDeviceDetailUsername = null;
    target.tvDeviceDetailNo = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    editView.setOnClickListener(null);
    editView = null;
    manageAppView.setOnClickListener(null);
    manageAppView = null;
  }
}
