/*
 * Lets the user choose which apps to bind to a device, in one of two modes selected by the
 * "isFromDetail" extra. Binding mode takes the device number from the "code" extra and calls
 * presenter.bindDevices. Detail mode reads a serialized device and its current app list, marks
 * those apps checked, merges them into the user's app list and calls bindDeviceApps. Only creator
 * apps can be toggled, counted or sent. The success callbacks post an EventBus event and close the
 * screen. userApps is the one list shared by the adapter, the click handlers and the confirm step.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.torlerio.ehuitongpos.di.component.DaggerDevicesAppManageListComponent;
import com.torlerio.ehuitongpos.mvp.contract.DevicesAppManageListContract;
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper;
import com.torlerio.ehuitongpos.mvp.model.entity.DevicesBean;
import com.torlerio.ehuitongpos.mvp.model.entity.UserApp;
import com.torlerio.ehuitongpos.mvp.presenter.DevicesAppManageListPresenter;
import com.torlerio.ehuitongpos.mvp.ui.adapter.DevicesAppManageAdapter;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sherlockshi.toast.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DevicesAppManageListActivity extends YhBaseActivity<DevicesAppManageListPresenter> implements DevicesAppManageListContract.View {

    @BindView(R.id.rv_devices)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_device_detail_name)
    EditText etDeviceDetailName;
    @BindView(R.id.et_device_detail_no)
    EditText etDeviceDetailNo;
    @BindView(R.id.tv_tv_device_app_choose_all)
    TextView tvTvDeviceAppChooseAll;
    @BindView(R.id.tv_tv_device_app_cancel)
    TextView tvTvDeviceAppCancel;
    @BindView(R.id.tv_tv_device_app_confirm)
    TextView tvTvDeviceAppConfirm;

    @BindView(R.id.tv_device_app_prompt)
    TextView tvDeviceAppPrompt;

    @BindView(R.id.rel_devices_app_top)
    RelativeLayout relDevicesAppTop;
    @BindView(R.id.lin_ac_device_app_manage)
    LinearLayout linAcDeviceAppManage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private DevicesAppManageAdapter mDevicesManageAdapter;
    /**
     * This list is replaced in initData by UserHelper's app list and then handed to the adapter.
     * Checks are changed in place on its items, and notifyDataSetChanged redraws them.
     */
    private List<UserApp> userApps = new ArrayList<>();

    private List<UserApp> deviceApps = new ArrayList<>();

    private String code;
    private boolean isFromDetail = false;
    /**
     * Mirrors the select-all icon. It is recomputed at load and after each item tap, and it is
     * flipped by the select-all button.
     */
    private boolean isChooseAll = false;
    DevicesBean.DevBean selectedDevice;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDevicesAppManageListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_devices_app_manage_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //白色状态栏设置
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // Detail mode requires the "devBean" and "deviceAppList" extras. If either is missing, the
        // getDevName or size calls below throw.
        isFromDetail = getIntent().getBooleanExtra("isFromDetail", false);
        userApps = UserHelper.INSTANCE.getUserApps();
        if (isFromDetail) {
            new ToolbarCreator.Builder(this)
                    .backgroundColor(R.color.white)
                    .leftDraw(R.drawable.icon_arrow_left_black)
                    .title(getResources().getString(R.string.manage_app))
                    .titleColor(R.color.colorFF474747)
                    .build()
                    .init();

            linAcDeviceAppManage.setBackgroundColor(getResources().getColor(R.color.white));
            relDevicesAppTop.setVisibility(View.GONE);

            selectedDevice = (DevicesBean.DevBean) getIntent().getSerializableExtra("devBean");
            etDeviceDetailName.setText(selectedDevice.getDevName());

            code = selectedDevice.getDevId();
            deviceApps = (List<UserApp>) getIntent().getSerializableExtra("deviceAppList");

            // Each device app is marked checked. It then replaces the user app with the same appId
            // at that position, or is appended when the user has none. For example, userApps [A,
            // B] with device apps [B, C] becomes [A, B(checked), C(checked)]. A replaced entry is
            // the device-list object, so its isCreator flag comes from that list.
            for (int i = 0; i < deviceApps.size(); i++) {
                deviceApps.get(i).setChecked(true);
                boolean isExists = false;
                for (int j = 0; j < userApps.size(); j++) {
                    if (deviceApps.get(i).getAppId().equals(userApps.get(j).getAppId())) {
                        userApps.set(j, deviceApps.get(i));
                        isExists = true;
                        break;
                    }
                }
                if (!isExists) {
                    userApps.add(deviceApps.get(i));
                }
            }


        } else {
            new ToolbarCreator.Builder(this)
                    .backgroundColor(R.color.theme)
                    .leftDraw(R.drawable.icon_arrow_left_white)
                    .title(getResources().getString(R.string.choose_app))
                    .titleColor(R.color.white)
                    .build()
                    .init();

            linAcDeviceAppManage.setBackgroundColor(getResources().getColor(R.color.theme));
            relDevicesAppTop.setVisibility(View.VISIBLE);

            // In binding mode the number is the id passed in by DeviceScanActivity, and the name
            // field starts empty.
            code = getIntent().getStringExtra("code");


        }

        // Prefills the editable device number. Confirm later reads this field rather than code, so
        // a user edit is what gets sent.
        etDeviceDetailNo.setText(code);
        mDevicesManageAdapter = new DevicesAppManageAdapter(R.layout.item_devices_app_list, userApps, isFromDetail, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDevicesManageAdapter.bindToRecyclerView(mRecyclerView);
        mDevicesManageAdapter.setEmptyView(R.layout.base_layout_empty, mRecyclerView);
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.colorFFF5F5F5)
                        .sizeResId(R.dimen.dp_1)
                        .marginResId(R.dimen.dp_20, R.dimen.dp_0)
                        .build()
        );
        mDevicesManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on non-creator apps are ignored, so their check state never changes from
                // here.
                if (userApps.get(position).isCreator()) {
                    userApps.get(position).setChecked(!userApps.get(position).isChecked());
                    mDevicesManageAdapter.notifyDataSetChanged();
                    // selectCount counts checked creator apps and nonCreatorCount counts non-creator
                    // apps. "All chosen" means every creator app is checked. For example, 5 apps
                    // with 2 non-creator and 3 checked creator apps counts as all chosen. With no
                    // creator apps, 0 equals 0, so the box also shows checked.
                    int selectCount = 0;
                    int nonCreatorCount = 0;
                    for (UserApp userApp : userApps) {
                        if (!userApp.isCreator()) {
                            nonCreatorCount++;
                        } else if (userApp.isChecked()) {
                            selectCount++;
                        }
                    }
                    if (selectCount == userApps.size() - nonCreatorCount) {
                        isChooseAll = true;
                        tvTvDeviceAppChooseAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_checked, 0, 0, 0);
                    } else {
                        isChooseAll = false;
                        tvTvDeviceAppChooseAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_uncheck2, 0, 0, 0);
                    }
                    tvDeviceAppPrompt.setText("已选 " + selectCount + " 条");
                }


            }
        });
        mRecyclerView.setAdapter(mDevicesManageAdapter);

        // The same count runs at load, so the box starts checked only when every creator app
        // already arrives checked. That happens, for example, in detail mode when all creator apps
        // came from the device list.
        int selectCount = 0;
        int nonCreatorCount = 0;
        for (UserApp userApp : userApps) {
            if (!userApp.isCreator()) {
                nonCreatorCount++;
            } else if (userApp.isChecked()) {
                selectCount++;
            }
        }

        if (selectCount == userApps.size() - nonCreatorCount) {
            isChooseAll = true;
            tvTvDeviceAppChooseAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_checked, 0, 0, 0);
        } else {
            isChooseAll = false;
            tvTvDeviceAppChooseAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_uncheck2, 0, 0, 0);
        }
        tvDeviceAppPrompt.setText("已选 " + selectCount + " 条");
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onBindSuccess(DevicesBean devicesBean) {
        // The event is posted before finishing, so subscribers learn that a device was added.
        EventBus.getDefault().post(new AddDevicesEvent());
        killMyself();
    }

    @Override
    public void onBindAppSuccess(DevicesBean devicesBean) {
        EventBus.getDefault().post(new AddAppEvent());
        killMyself();
    }

    @OnClick({R.id.tv_tv_device_app_choose_all, R.id.tv_tv_device_app_cancel, R.id.tv_tv_device_app_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tv_device_app_choose_all:
                //需要多选应用
                tvTvDeviceAppChooseAll.setCompoundDrawablesWithIntrinsicBounds(isChooseAll ? R.drawable.icon_uncheck2 : R.drawable.icon_checked, 0, 0, 0);
                isChooseAll = !isChooseAll;
                int sort = 0;
                int index = 0;
                for (UserApp app : userApps) {

                    if (app.isCreator()) {
                        userApps.get(index).setChecked(isChooseAll);
                        sort++;
                    }
                    index++;
                }
                tvDeviceAppPrompt.setText("已选 " + (isChooseAll ? sort : 0) + " 条");
                mDevicesManageAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_tv_device_app_cancel:
                killMyself();
                break;
            case R.id.tv_tv_device_app_confirm:
                // Checks run in order: device number, then name, then at least one app. Each
                // failure shows a toast and returns before the presenter is called.
                String deviceNo = etDeviceDetailNo.getText().toString().trim();
                if (TextUtils.isEmpty(deviceNo)) {
                    ToastUtils.show("请填写编码");
                    return;
                }
                String deviceName = etDeviceDetailName.getText().toString().trim();
                if (TextUtils.isEmpty(deviceName)) {
                    ToastUtils.show("请填写名称");
                    return;
                }
                // Joins the appIds of checked creator apps with commas. Checked non-creator apps,
                // which the detail merge can produce, are left out. For example, ids 11 and 12
                // build "11,12,", and the trailing comma is trimmed to "11,12".
                String appid = "";
                for (UserApp app : userApps) {
                    if (app.isChecked()) {
                        if (app.isCreator()) {
                            appid = appid + app.getAppId() + ",";
                        }
                    }
                }
                // This has to run before the trim, because on an empty string substring(0, -1)
                // would throw.
                if (TextUtils.isEmpty(appid)) {
                    ToastUtils.show("请选择应用");
                    return;
                }
                appid = appid.substring(0, appid.length() - 1);


                // Detail mode updates the apps of an existing device. Binding mode binds a new
                // device with its first set of apps.
                if (isFromDetail) {
                    mPresenter.bindDeviceApps(deviceNo, deviceName, appid);
                } else {
                    mPresenter.bindDevices(deviceNo, deviceName, appid);
                }


                break;
        }
    }
}
