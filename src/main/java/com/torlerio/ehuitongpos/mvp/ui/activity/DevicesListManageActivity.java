/*
 * Shows the user's devices in a pull-to-refresh list, where the presenter fetches the data and
 * hands it back through onLoadSuccess. The list is reloaded on start, on pull, and whenever an
 * AddDevicesEvent or UpdateDeviceInfoEvent arrives, and hideLoading ends the pull animation.
 * Tapping the last row, or the add button in the empty view, opens DeviceScanActivity if the
 * camera permission is held, and otherwise asks for it with RC_CAMERA. onRequestPermissionsResult
 * then opens the scanner once the permission is granted. Tapping any other row opens
 * DeviceDetailActivity with that device.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.app.ToolbarCreator;
import com.torlerio.ehuitongpos.app.base.YhBaseActivity;
import com.torlerio.ehuitongpos.app.event.AddDevicesEvent;
import com.torlerio.ehuitongpos.app.event.UpdateDeviceInfoEvent;
import com.torlerio.ehuitongpos.app.utils.IntentUtil;
import com.torlerio.ehuitongpos.di.component.DaggerDevicesListManageComponent;
import com.torlerio.ehuitongpos.mvp.contract.DevicesListManageContract;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import com.torlerio.ehuitongpos.mvp.presenter.DevicesListManagePresenter;
import com.torlerio.ehuitongpos.mvp.ui.adapter.DevicesManageAdapter;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class DevicesListManageActivity extends YhBaseActivity<DevicesListManagePresenter> implements DevicesListManageContract.View {
    @BindView(R.id.ref_activity)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_devices)
    RecyclerView mRecyclerView;

    /**
     * Created in initData with an empty list and refilled by each onLoadSuccess call.
     */
    private DevicesManageAdapter mDevicesManageAdapter;

    @Override
    public boolean useEventBus() {
        // Returning true opts this screen into EventBus, so the two @Subscribe methods below
        // receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChanged(AddDevicesEvent disconnectEvent) {
        // The event's contents are ignored; any added device triggers a full reload of the list
        // from the presenter.
        mPresenter.getDevicesList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDeviceInfo(UpdateDeviceInfoEvent updateDeviceInfoEvent) {
        // An edited device is handled the same way, by refetching the whole list rather than
        // patching one row.
        mPresenter.getDevicesList();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource for this screen instead of inflating it here.
        return R.layout.activity_devices_list_manage;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        new ToolbarCreator.Builder(this)
                .backgroundColor(R.color.white)
                .leftDraw(R.drawable.icon_arrow_left_black)
                .title(getResources().getString(R.string.devices_manage))
                .build()
                .init();

        // Starts empty so the list has an adapter before the first load completes.
        mDevicesManageAdapter = new DevicesManageAdapter(R.layout.item_devices_list, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDevicesManageAdapter.bindToRecyclerView(mRecyclerView);
        // When the data list is empty the adapter shows this layout instead of rows, and that
        // layout carries its own add-device button.
        mDevicesManageAdapter.setEmptyView(R.layout.base_layout_empty2, mRecyclerView);
        View emptyView = mDevicesManageAdapter.getEmptyView();
        // This button covers the case where the list is empty and so has no trailing add row to
        // tap.
        emptyView.findViewById(R.id.tvEmptyAddDevice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner needs the camera. Without the permission it is requested with
                // RC_CAMERA as the request code.
                boolean permission = EasyPermissions.hasPermissions(DevicesListManageActivity.this, Manifest.permission.CAMERA);
                if (permission) {
                    Intent intent = new Intent(DevicesListManageActivity.this, DeviceScanActivity.class);
                    startActivity(intent);
                } else {
                    EasyPermissions.requestPermissions(DevicesListManageActivity.this, "使用扫一扫需要打开相机，请前往授权。", RC_CAMERA, Manifest.permission.CAMERA);
                }
            }
        });

        mDevicesManageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The last position is the blank add-device entry appended in onLoadSuccess. For
            // example, with 3 devices the item count is 4, so position 3 opens the scanner and
            // positions 0 to 2 open details.
            if (position == adapter.getItemCount() - 1) {
                boolean permission = EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
                if (permission){
                    Intent intent =  new Intent(this, DeviceScanActivity.class);
                    startActivity(intent);
                } else {
                    EasyPermissions.requestPermissions(this, "使用扫一扫需要打开相机，请前往授权。", RC_CAMERA, Manifest.permission.CAMERA);
                }
            } else {
                //跳转编辑
                DevicesBean.DevBean item = mDevicesManageAdapter.getItem(position);
                // The device is passed under the key "detail" for the detail screen to read.
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("detail",item);
                IntentUtil.startActivity(this, intent);
            }
        });
        // A pull reloads the list, and hideLoading later stops the refresh indicator.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getDevicesList());

        // Initial load; the presenter answers through onLoadSuccess.
        mPresenter.getDevicesList();
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects it, which fills
        // mPresenter before initData uses it.
        DaggerDevicesListManageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws on a null intent before handing it to ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onLoadSuccess(DevicesBean bean) {
        // A null response or a null device list clears the rows, so stale devices are not left on
        // screen.
        if (bean != null && bean.getDev() != null) {
            // The blank entry is added only to a non-empty list, so an empty response leaves the
            // data empty and the adapter shows the empty view. Two devices become three rows, the
            // last being the add entry. The response's own list is modified in place.
            if (bean.getDev().size() > 0) {
                //只要列表不为空，最后一个item手动添加，固定为添加新设备入口
                bean.getDev().add(new DevicesBean.DevBean());
            }
            mDevicesManageAdapter.setNewData(bean.getDev());
        } else {
            // Clears the adapter's current list and redraws, which brings up the empty view.
            mDevicesManageAdapter.getData().clear();
            mDevicesManageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Request code shared by both permission requests and checked in onRequestPermissionsResult.
     */
    private static final int RC_CAMERA = 101;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission again instead of reading grantResults; if it was denied, nothing
        // happens.
        if (requestCode == RC_CAMERA && EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(this, DeviceScanActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh animation each time loading ends, whether the load was started
        // by a pull or by an event.
        mSmartRefreshLayout.finishRefresh();
    }
}
