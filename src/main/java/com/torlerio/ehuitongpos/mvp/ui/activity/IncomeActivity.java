/*
 * Takes payment for the amount given in the launch intent in one of two ways: it scans the
 * customer's code with the camera from CaptureActivity, or it shows a QR code for the customer to
 * scan. onCreate reads the amount and the optional huabei extra, picks the starting mode and asks
 * the presenter for a pay code. The pay code comes back through onLoadPayCodeSuccess. A scanned
 * code arrives in readCode and goes to the presenter's income call, and that call's outcome
 * returns through onIncomeResult. The isScanSelected flag decides which panel is visible and
 * whether the camera runs, and each tab switch saves it as the default mode.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.app.ToolbarCreator;
import com.torlerio.ehuitongpos.app.utils.IntentUtil;
import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.di.component.DaggerIncomeComponent;
import com.torlerio.ehuitongpos.mvp.contract.IncomeContract;
import com.torlerio.ehuitongpos.mvp.model.entity.SkResult;
import com.torlerio.ehuitongpos.mvp.presenter.IncomePresenter;
import com.torlerio.ehuitongpos.mvp.ui.widget.loading.AVLoadingIndicatorView;
import com.torlerio.ehuitongpos.zxing.activity.CaptureActivity;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.umeng.analytics.MobclickAgent;

public class IncomeActivity extends CaptureActivity<IncomePresenter> implements IncomeContract.View, View.OnClickListener {
    public TextView mScanMoneyTv;
    public TextView mCodeMoneyTv;
    RelativeLayout scanLayout;
    LinearLayout codeLayout;
    LinearLayout scanTab;
    LinearLayout codeTab;
    ImageView scanIcon;
    ImageView codeIcon;
    TextView scanLabel;
    TextView codeLabel;
    ImageView qrCodeImage;
    AVLoadingIndicatorView loadingIndicator;


    /**
     * True while the scan panel is shown and setScanLayout has opened the camera, false while the
     * QR panel is shown. onCreate and onClick write it, and setScanLayout reads it.
     */
    boolean isScanSelected;
    /**
     * Amount string from the "amount" intent extra, shown after the currency symbol and sent
     * unchanged with every pay-code and income request. When it is null the two amount labels keep
     * their layout text.
     */
    String amount;
    /**
     * Optional "huabei" intent extra. When it is present the screen starts in scan mode, and it is
     * forwarded with every presenter request.
     */
    String huabei = null;

    /**
     * On API 21 and above it clears the translucent flag, lets content draw under a transparent
     * status bar and asks for dark status icons, which Android applies only from API 23. On API 19
     * and 20 it falls back to the translucent status flag. Below 19 it changes nothing.
     */
    protected void setStatusBarFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //21版本以上
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void hideQrLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * A tab click acts only when it changes the mode. Tapping the tab that is already selected
     * returns early, so the camera is not opened or closed twice and the preference is not
     * rewritten. The refresh button requests a new pay code with the same amount and huabei, and
     * any other view is ignored. After a real switch the layout is redrawn first, and then the new
     * mode is saved as the default for the next launch.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_scan) {
            if (isScanSelected) {
                return;
            }
            isScanSelected = true;
        } else if (view.getId() == R.id.ll_code) {
            if (!isScanSelected) {
                return;
            }
            isScanSelected = false;
        } else {
            if (view.getId() == R.id.tvRefresh) {
                mPresenter.requestPayCode(amount, huabei);
            }
            return;
        }
        setScanLayout();
        SPHelper.setIsDefaultScan(isScanSelected);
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
                .build().init();

        loadingIndicator = findViewById(R.id.loading_qrcode);
        mScanMoneyTv = findViewById(R.id.capture_money);
        mCodeMoneyTv = findViewById(R.id.tv_money);
        scanLayout = findViewById(R.id.rl_layout_scan);
        codeLayout = findViewById(R.id.ll_layout_code);
        scanTab = findViewById(R.id.ll_scan);
        codeTab = findViewById(R.id.ll_code);
        scanIcon = findViewById(R.id.iv_scan_btn);
        codeIcon = findViewById(R.id.iv_code_btn);
        scanLabel = findViewById(R.id.tv_scan_btn);
        codeLabel = findViewById(R.id.tv_code_btn);
        qrCodeImage = findViewById(R.id.qr_code);
        findViewById(R.id.tvRefresh).setOnClickListener(this);

        scanTab.setOnClickListener(this);
        codeTab.setOnClickListener(this);

        amount = getIntent().getStringExtra("amount");
        huabei = getIntent().getStringExtra("huabei");
        // A huabei extra always starts the screen in scan mode whatever the saved preference is.
        // Without it, the last mode the user chose is restored. For example, a null huabei with a
        // saved default of false opens the QR panel.
        isScanSelected = huabei != null || SPHelper.isDefaultScan();
        if (amount != null) {
            mScanMoneyTv.setText(getResources().getString(R.string.yuan_symbol) + amount);
            mCodeMoneyTv.setText(getResources().getString(R.string.yuan_symbol) + amount);
        }
        // This has to run after every view above is looked up, because it touches the icons,
        // labels and both panels.
        setScanLayout();
        // The pay code is requested at start in both modes, so the QR panel already has its code
        // if the user switches to it.
        mPresenter.requestPayCode(amount, huabei);
    }

    @Override
    public void onIncomeResult(SkResult skResult) {
        // A null result, or one without a charge number, counts as an unknown outcome. The user is
        // told to check the transaction records, and scanning restarts so another code can be
        // read. Otherwise the charge number is passed to ReceiveSuccessActivity and this screen
        // finishes.
        if (skResult == null || skResult.getChargeNo() == null) {
            showMessage("支付结果未知，请前往流水查看");
            restartSes();
        } else {
            Intent intent = new Intent(this, ReceiveSuccessActivity.class);
            intent.putExtra("chargeNo", skResult.getChargeNo());
            IntentUtil.startActivityWithFinish(this, intent);
        }
    }

    @Override
    public void onLoadPayCodeSuccess(String code) {
        // Encodes the pay code into a square QR bitmap 280 dp wide, converted to pixels for this
        // device's density.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(code, BGAQRCodeUtil.dp2px(this, 280));
        qrCodeImage.setImageBitmap(bitmap);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page under the same name that onResume starts it with, so each
        // visible period is paired.
        MobclickAgent.onPageEnd("IncomeOldActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("IncomeOldActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void readCode(String resultCode) {
        // The superclass handles the scan result first. The code then goes to the presenter
        // together with the stored amount and huabei, and the presenter answers through
        // onIncomeResult.
        super.readCode(resultCode);
        mPresenter.income(resultCode, amount, huabei);
    }

    @Override
    public void restartSes() {
        // Reopens the camera so the next customer code can be scanned after an unknown result.
        openScan();
    }

    /**
     * Applies isScanSelected to the tab icons, the label colours and the panel visibility, and
     * opens or closes the camera to match the visible panel.
     */
    public void setScanLayout() {
        if (isScanSelected) {
            scanIcon.setImageResource(R.drawable.icon_scan_code_selected);
            scanLabel.setTextColor(getResources().getColor(R.color.white));
            codeIcon.setImageResource(R.drawable.icon_pay_code_normal);
            codeLabel.setTextColor(getResources().getColor(R.color.color66FFFFFF));
            openScan();
            scanLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);

        } else {
            scanIcon.setImageResource(R.drawable.icon_scan_code_normal);
            scanLabel.setTextColor(getResources().getColor(R.color.color66FFFFFF));
            codeIcon.setImageResource(R.drawable.icon_pay_code_selected);
            codeLabel.setTextColor(getResources().getColor(R.color.white));
            closeScan();
            scanLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects the
        // presenter. mPresenter stays unset until this injection has run.
        DaggerIncomeComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null messages are rejected here before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showQrLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }
}
