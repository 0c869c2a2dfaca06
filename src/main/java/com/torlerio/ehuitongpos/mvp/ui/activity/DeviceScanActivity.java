/*
 * Scans a device QR code and hands the device id to the app-binding screen. onCreate looks up the
 * views, hides the mode buttons and money labels, and calls setScanLayout. setScanLayout either
 * starts camera scanning and shows the scan panel or stops it and shows the code panel, depending
 * on scanMode. readCode stores the scanned text in mCode and, for an accepted prefix, asks the
 * presenter for the device state. The presenter answers through onLoadState, which either closes
 * the screen with a message or opens DevicesAppManageListActivity. mCode must be set by readCode
 * before onLoadState can forward anything.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.app.ToolbarCreator;
import com.torlerio.ehuitongpos.app.utils.IntentUtil;
import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.di.component.DaggerDeviceScanComponent;
import com.torlerio.ehuitongpos.mvp.contract.DeviceScanContract;
import com.torlerio.ehuitongpos.mvp.model.entity.DeviceStateBean;
import com.torlerio.ehuitongpos.mvp.presenter.DeviceScanPresenter;
import com.torlerio.ehuitongpos.mvp.ui.widget.loading.AVLoadingIndicatorView;
import com.torlerio.ehuitongpos.zxing.activity.CaptureActivity;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.sherlockshi.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class DeviceScanActivity extends CaptureActivity<DeviceScanPresenter> implements DeviceScanContract.View, View.OnClickListener {

    RelativeLayout scanLayout;
    LinearLayout codeLayout;
    LinearLayout codeButtonLayout;
    LinearLayout scanButtonLayout;
    ImageView scanButtonIcon;
    ImageView codeButtonIcon;
    TextView scanButtonText;
    TextView codeButtonText;
    String scanResult;
    ImageView headerIcon;
    AVLoadingIndicatorView loadingView;
    private String mCode;
    public TextView mCodeMoneyTv;
    public TextView mScanMoneyTv;

    /**
     * Starts as true, so the first setScanLayout call from onCreate opens the camera scanner.
     * onClick flips it only when the other mode's button is pressed.
     */
    boolean scanMode = true;

    /**
     * On API 21 and above, this clears the translucent flag and has the window draw its own
     * transparent status bar, with content laid out behind it and dark status icons. On API 19 and
     * 20 it falls back to the translucent status flag. Below API 19 it changes nothing.
     */
    protected void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//版本号大于等于21
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//从4.4到5.0添加半透明的statusBar
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects it, which fills
        // mPresenter through DeviceScanActivity_MembersInjector. readCode calls mPresenter, so
        // injection has to happen before the first scan result arrives.
        DaggerDeviceScanComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one passed to onPageEnd in onPause, so that the
        // page start and end form one timed pair.
        MobclickAgent.onPageStart("IncomeOldActivity"); //统计页面
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IncomeOldActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    String pendingCode = null;

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        super.onCreate(savedInstanceState);
        new ToolbarCreator.Builder(this)
                .backgroundColor(R.color.colorFF4D4BEA)
                .leftDraw(R.drawable.icon_arrow_left_white)
                .title(getResources().getString(R.string.receive_money))
                .titleColor(R.color.colorFFFFFFFF)
                .build()
                .init();
        loadingView = findViewById(R.id.loading_qrcode);
        mScanMoneyTv = findViewById(R.id.capture_money);
        mCodeMoneyTv = findViewById(R.id.capture_money2);
        scanLayout = findViewById(R.id.rl_layout_scan);
        codeLayout = findViewById(R.id.ll_layout_code);
        scanButtonLayout = findViewById(R.id.ll_scan);
        codeButtonLayout = findViewById(R.id.ll_code);
        scanButtonIcon = findViewById(R.id.iv_scan_btn);
        codeButtonIcon = findViewById(R.id.iv_code_btn);
        scanButtonText = findViewById(R.id.tv_scan_btn);
        codeButtonText = findViewById(R.id.tv_code_btn);
        headerIcon = findViewById(R.id.iv_header_icon);

        findViewById(R.id.tvRefresh).setOnClickListener(this);
        scanButtonLayout.setOnClickListener(this);
        codeButtonLayout.setOnClickListener(this);
        // The mode buttons keep the click listener set above, so onClick can switch modes only if
        // they are made visible again.
        scanButtonLayout.setVisibility(View.GONE);
        codeButtonLayout.setVisibility(View.GONE);
        mScanMoneyTv.setVisibility(View.GONE);
        mCodeMoneyTv.setVisibility(View.GONE);

        // With scanMode still true, this selects the scan button's look and opens scanning.
        setScanLayout();
    }

    @Override
    public void onClick(View v) {
        // Pressing the button of the mode that is already active returns early, so the layout
        // switch and the saved preference are written only on a real change. A tap on tvRefresh
        // matches neither id, leaves changeScanMode false and does nothing here.
        boolean changeScanMode = false;
        if (v.getId() == R.id.ll_scan) {
            if (scanMode)
                return;
            scanMode = true;
            changeScanMode = true;
        } else if (v.getId() == R.id.ll_code) {
            if (!scanMode)
                return;
            scanMode = false;
            changeScanMode = true;
        }

        if (changeScanMode) {
            setScanLayout();
            // Stores the newly chosen mode as the default after the layout has already switched.
            SPHelper.setIsDefaultScan(scanMode);
        }

    }


    /**
     * The active button gets the selected icon and white text, and the other gets the normal icon
     * and translucent white text. The scanner is opened or closed before the panels swap, so the
     * camera does not keep running while the code panel is shown.
     */
    public void setScanLayout() {
        if (scanMode) {
            scanButtonIcon.setImageResource(R.drawable.icon_scan_code_selected);
            scanButtonText.setTextColor(getResources().getColor(R.color.white));
            codeButtonIcon.setImageResource(R.drawable.icon_pay_code_normal);
            codeButtonText.setTextColor(getResources().getColor(R.color.color66FFFFFF));

            openScan();
            scanLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
        } else {
            scanButtonIcon.setImageResource(R.drawable.icon_scan_code_normal);
            scanButtonText.setTextColor(getResources().getColor(R.color.color66FFFFFF));
            codeButtonIcon.setImageResource(R.drawable.icon_pay_code_selected);
            codeButtonText.setTextColor(getResources().getColor(R.color.white));

            closeScan();
            scanLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 读码
     */
    @Override
    public void readCode(String res) {
        // The superclass gets the result first. After that, mCode holds the raw scanned text for
        // onLoadState to reuse.
        super.readCode(res);
        this.mCode = res;


        // Only text starting with the fixed URL prefix or with "ZS" is accepted; anything else
        // shows an "incorrect QR code" toast and sends no request. The id is the part after the
        // last '='. For example, "ZSx=A1=B2" splits into [ZSx, A1, B2] and sends "B2". A code with
        // no '=' is sent whole.
        if (this.mCode.startsWith("http://pay.szzt.com.cn") || this.mCode.startsWith("ZS")) {
            String[] split = this.mCode.split("=");
            mPresenter.getDeviceState(split[split.length - 1]);
        } else {
            ToastUtils.show("二维码不正确");
        }


    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onLoadState(DeviceStateBean bean) {
        // A missing state or an empty stored code closes the screen without opening anything.
        if (null == bean) {
            killMyself();
            return;
        }
        if (TextUtils.isEmpty(mCode)) {
            killMyself();
            return;
        }

        // State "0" means the device is already bound, and "2" means it is bound elsewhere; both
        // close the screen with a toast. Any other value, including a null state, which
        // TextUtils.equals treats as unequal, continues to the binding screen.
        if (TextUtils.equals("0", bean.getState())) {
            killMyself();
            ToastUtils.show("设备已绑定");
            return;
        } else if (TextUtils.equals("2", bean.getState())) {
            killMyself();
            ToastUtils.show("设备已绑定其他");
            return;
        }
        // The same split as in readCode is repeated, so the binding screen receives the same id
        // that was sent to the presenter.
        String[] split = this.mCode.split("=");
        // No "isFromDetail" extra is set, so the target screen runs in binding mode and reads the
        // id from "code".
        Intent intent = new Intent(this, DevicesAppManageListActivity.class);
        intent.putExtra("code", split[split.length - 1]);
        IntentUtil.startActivity(this, intent);
        killMyself();
    }
}
