/*
 * Shows one device, passed in as the serializable "detail" extra: its name, user name, id and the
 * apps bound to it. The user can rename the device, unbind it, unbind a single app, or open app
 * management. initData fills the header from the extra and asks the presenter for the full detail.
 * The presenter callbacks then update the views or post EventBus events. A long press stores the
 * row and opens a popup at the last touch point; the popup's delete action asks to unbind that
 * app, and the success callback removes the app from the list. An AddAppEvent posted elsewhere
 * triggers a reload.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.app.ToolbarCreator;
import com.torlerio.ehuitongpos.app.base.YhBaseActivity;
import com.torlerio.ehuitongpos.app.event.AddAppEvent;
import com.torlerio.ehuitongpos.app.event.AddDevicesEvent;
import com.torlerio.ehuitongpos.app.event.UpdateDeviceInfoEvent;
import com.torlerio.ehuitongpos.app.utils.IntentUtil;
import com.torlerio.ehuitongpos.di.component.DaggerDeviceDetailComponent;
import com.torlerio.ehuitongpos.mvp.contract.DeviceDetailContract;
import com.torlerio.ehuitongpos.mvp.model.entity.DeviceDetailBean;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import com.torlerio.ehuitongpos.mvp.model.entity.UserApp;
import com.torlerio.ehuitongpos.mvp.presenter.DeviceDetailPresenter;
import com.torlerio.ehuitongpos.mvp.ui.adapter.DevicesAppManageAdapter;
import com.torlerio.ehuitongpos.mvp.ui.widget.PopWindowUtil;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.EditInputDialog;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbetor.ylzpay.widget.CommonTwoDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DeviceDetailActivity extends YhBaseActivity<DeviceDetailPresenter> implements DeviceDetailContract.View {
    @BindView(R.id.tv_device_detail_name)
    TextView tvDeviceDetailName;
    @BindView(R.id.tv_device_detail_username)
    TextView tvDeviceDetailUsername;
    @BindView(R.id.tv_device_detail_no)
    TextView tvDeviceDetailNo;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_devices)
    RecyclerView mRecyclerView;
    private DevicesAppManageAdapter mDevicesManageAdapter;
    /**
     * Set from the launching intent in initData; every later presenter call reads its id, so those
     * calls depend on initData having run.
     */
    DevicesBean.DevBean device;
    /**
     * Built on the first rename click with its listener attached once; later clicks reuse it and
     * only reset its text.
     */
    private EditInputDialog editInputDialog;
    /**
     * Position of the last ACTION_DOWN inside the RecyclerView, used to place the long-press
     * popup.
     */
    private float x,y;
    private boolean canShowPop;
    /**
     * Created on the first long press and reused afterwards.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Row picked by the last long press, or -1 until there is one. The delete callback indexes
     * the adapter data with it.
     */
    protected int deletePosition = -1;
    /**
     * App whose unbind request was sent last; onUnbindAppSuccess removes this item.
     */
    private UserApp pendingUnbindApp;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // The right toolbar icon opens a confirmation dialog. Only its positive button sends the
        // device unbind request, and success arrives in onUnbindSuccess.
        new ToolbarCreator.Builder(this)
                .backgroundColor(R.color.white)
                .leftDraw(R.drawable.icon_arrow_left_black)
                .rightDraw(R.drawable.icon_delete)
                .title(getResources().getString(R.string.devices_detail))
                .rightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonTwoDialog dialog = new CommonTwoDialog(DeviceDetailActivity.this, "温馨提示", "是否删除设备？", "确认", "取消");
                        dialog.setOnDialogClickListener(new CommonTwoDialog.OnDialogClickListener() {
                            @Override
                            public void onNagetiveClick() {

                            }

                            @Override
                            public void onPositiveClick() {
                                mPresenter.unbindDevices(device.getDevId());
                            }
                        });
                        dialog.showProgressDialog();
                    }
                }).build().init();
        // The activity that starts this screen must put a DevicesBean.DevBean under "detail";
        // every line below reads device.
        device = (DevicesBean.DevBean) getIntent().getSerializableExtra("detail");
        tvDeviceDetailName.setText(device.getDevName());
        tvDeviceDetailUsername.setText(device.getUserName());
        tvDeviceDetailNo.setText(device.getDevId());
        // Refresh and load-more are both turned off, so the list changes only through setNewData
        // and the local removal after an app is unbound.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mDevicesManageAdapter = new DevicesAppManageAdapter(R.layout.item_devices_app_list, new ArrayList<>(),true,false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDevicesManageAdapter.bindToRecyclerView(mRecyclerView);
        //设置空页面
        mDevicesManageAdapter.setEmptyView(R.layout.base_layout_empty, mRecyclerView);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(DeviceDetailActivity.this)
                .colorResId(R.color.colorFFF5F5F5)
                .sizeResId(R.dimen.dp_1)
                .marginResId(R.dimen.dp_20, R.dimen.dp_0)
                .build());
        mDevicesManageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the popup opens, so the delete callback acts on the pressed row.
                deletePosition = position;
                canShowPop = true;
                Log.e("swg", "delPosition:" + deletePosition);
                if (popWindowUtil == null) {
                    popWindowUtil = new PopWindowUtil();
                }
                // The popup is rebuilt on each long press with the current x and y. Its delete
                // callback reads deletePosition and the adapter data when it is tapped, not when
                // it is created.
                popWindowUtil.initPopuptWindowMenu(DeviceDetailActivity.this, mRecyclerView, new PopWindowUtil.HandlerItemCallBack2() {
                    @Override
                    public void delete() {
                        // The item is kept so that the success callback can remove it by equality,
                        // whatever its position has become by then.
                        pendingUnbindApp = (UserApp) mDevicesManageAdapter.getData().get(deletePosition);
                        mPresenter.unbindDeviceApp(device.getDevId(), pendingUnbindApp.getBindId());
                    }
                }, x, y);
                return true;
            }
        });
        mRecyclerView.setAdapter(mDevicesManageAdapter);
        // remember the touch point so the popup menu opens where the item was pressed
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Only ACTION_DOWN updates the point, so a long press uses the spot where the
                // finger first touched.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    x = e.getX();
                    y = e.getY();
                }
                // Returning false leaves every event with the RecyclerView, so scrolling and item
                // clicks keep working.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // First load of the full detail; onLoadDetailSuccess then replaces the header texts and
        // the app list.
        mPresenter.getDeviceDetail(device.getDevId());
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_device_detail;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) uses DeviceDetailActivity_ViewBinding to fill the @BindView
        // fields and connect the @OnClick handler.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_device_detail_edit, R.id.tv_device_detail_manage_app})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_device_detail_edit:
                //修改设备名称
                if (editInputDialog == null) {
                    editInputDialog = new EditInputDialog();
                    editInputDialog.setPasswordListener(new EditInputDialog.OnPasswordListener() {
                        @Override
                        public void onPassword(@NotNull String name) {
                            // Sends the entered name as the device's new name; the result comes
                            // back in updateDeviceInfoSuccess.
                            mPresenter.updateDeviceInfo(device.getDevId(), name);
                        }
                    });
                }
                // Each time the dialog opens, it is filled with the name currently shown, trimmed.
                editInputDialog.setInputText(tvDeviceDetailName.getText().toString().trim());
                editInputDialog.show(this);
                break;
            case R.id.tv_device_detail_manage_app:
                Intent intent = new Intent(this, DevicesAppManageListActivity.class);
                intent.putExtra("isFromDetail", true);
                intent.putExtra("devBean", device);
                // The cast works only if the adapter's current list object implements
                // Serializable, as the ArrayList it starts with does.
                intent.putExtra("deviceAppList",(Serializable) mDevicesManageAdapter.getData());
                IntentUtil.startActivity(this, intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected before anything is shown in the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppChanged(AddAppEvent event) {
        mPresenter.getDeviceDetail(device.getDevId());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects the
        // presenter into mPresenter.
        DaggerDeviceDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onLoadDetailSuccess(DeviceDetailBean bean) {
        // If the bean or its app list is null, the screen stays as it is; the header is updated
        // only together with the list, and getDev() is assumed to be non-null.
        if (bean != null && bean.getAppSoundList() != null) {
            tvDeviceDetailName.setText(bean.getDev().getDevName());
            tvDeviceDetailUsername.setText(bean.getDev().getUserName());
            tvDeviceDetailNo.setText(bean.getDev().getDevId());
            mDevicesManageAdapter.setNewData(bean.getAppSoundList());
        }
    }

    @Override
    public void onUnbindSuccess(DevicesBean bean) {
        // Tells subscribers the device list has changed, then closes this screen.
        EventBus.getDefault().post(new AddDevicesEvent());
        killMyself();
    }

    @Override
    public void updateDeviceInfoSuccess(DevicesBean bean) {
        // Tells subscribers the device info has changed, and reloads the detail so the header
        // shows the new name.
        EventBus.getDefault().post(new UpdateDeviceInfoEvent());
        mPresenter.getDeviceDetail(device.getDevId());
    }

    @Override
    public void onUnbindAppSuccess(DevicesBean bean) {
        // Removes the row locally instead of reloading, using the app whose unbind was requested.
        mDevicesManageAdapter.getData().remove(pendingUnbindApp);
        // Redraws the whole list after the removal, because no single-item notification is sent.
        mDevicesManageAdapter.notifyDataSetChanged();

    }
}
