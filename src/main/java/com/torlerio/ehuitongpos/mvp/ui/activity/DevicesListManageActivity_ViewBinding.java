/*
 * Binds the device list screen's refresh layout and RecyclerView fields by resource id when
 * constructed. unbind() nulls both fields and may run only once.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlerio.ehuitongpos.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DevicesListManageActivity_ViewBinding implements Unbinder {
  private DevicesListManageActivity target;

  @UiThread
  public DevicesListManageActivity_ViewBinding(DevicesListManageActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicesListManageActivity_ViewBinding(DevicesListManageActivity target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or has the wrong view type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ref_activity, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesListManageActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
