/*
 * Shows the outcome of one charge, identified by the "chargeNo" intent extra. initData asks the
 * injected presenter for the transaction detail. onDataRefresh is the view callback that receives
 * it: it maps the charge state string to a message and a look applied by setStatus, then fills the
 * amount, operator, time and channel lines. While the state is one of the two pending ones, it
 * re-requests the same chargeNo every 2 seconds, so the screen keeps polling until a response maps
 * to some other state.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.app.utils.SpeakHelper;
import com.torlerio.ehuitongpos.app.utils.TimeUtil;
import com.torlerio.ehuitongpos.di.component.DaggerReceiveSuccessComponent;
import com.torlerio.ehuitongpos.mvp.contract.ReceiveSuccessContract;
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionDetail;
import com.torlerio.ehuitongpos.mvp.presenter.ReceiveSuccessPresenter;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class ReceiveSuccessActivity extends BaseActivity<ReceiveSuccessPresenter> implements ReceiveSuccessContract.View {

    TextView statusText;
    TextView descText;
    TextView amountText;
    TextView operatorText;
    TextView timeText;
    TextView channelText;
    ImageView statusImage;
    FrameLayout statusBackground;
    /**
     * Charge number from the launching intent; every delayed re-query sends this same value.
     */
    String chargeNo;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_receive_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        chargeNo = getIntent().getStringExtra("chargeNo");
        // The status bar starts in the colour that setStatus uses for success and pending, so it
        // only visibly changes when the failure look is applied.
        StatusBarUtil.setColorNoTranslucent(this,Color.parseColor("#4D4BEA"));
        mPresenter.requestTransactionDetail(chargeNo);
        statusBackground=findViewById(R.id.fl_status_bg);
        statusText=findViewById(R.id.tv_status);
        descText=findViewById(R.id.tv_desc);
        amountText=findViewById(R.id.tv_amount);
        operatorText=findViewById(R.id.tv_operator);
        timeText=findViewById(R.id.tv_time);
        channelText=findViewById(R.id.tv_channel);
        statusImage=findViewById(R.id.iv_status_bottom);
    }




    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onDataRefresh(TransactionDetail transactionDetail) {
        // A null anywhere along the detail, opCharge, chargeStat chain falls to the else branch,
        // which shows the unknown-result text with the failure look and schedules no re-query.
        if(transactionDetail!=null&&transactionDetail.getOpCharge()!=null&&transactionDetail.getOpCharge().getChargeStat()!=null){
            // Server codes are first mapped to local numbers: "0"→0, "1"→1, "2"→2, "3"→3, "7"→4.
            // Any other code, for example "5", leaves -1, so the second switch matches nothing:
            // the status text and icon keep what they showed before, while the detail lines below
            // are still filled.
            int chargeStat=-1;
            switch (transactionDetail.getOpCharge().getChargeStat()){
                case "0":
                    chargeStat=0;
                    break;
                case "1":
                    chargeStat=1;
                    break;
                case "2":
                    chargeStat=2;
                    break;
                case "3":
                    chargeStat=3;
                    break;
                case "7":
                    chargeStat=4;
                    break;
            }
            switch (chargeStat){
                case 0:{
                    statusText.setText("支付成功");
                    setStatus(0);
                    // Only the success state reads the response's speak text aloud.
                    SpeakHelper.getInstance().speak(transactionDetail.getSpeak());
                }break;
                case 1:{
                    statusText.setText("初始化中，请稍后");
                    setStatus(1);
                    // 仍在处理中，2 秒后重新查询
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The presenter is checked again when the delayed task runs, since it
                            // may have become null during the 2-second wait.
                            if(mPresenter!=null){
                                mPresenter.requestTransactionDetail(chargeNo);
                            }
                        }
                    },2000);
                }break;
                // Failed (2) and closed (3) share the failure look and differ only in their text;
                // neither one polls.
                case 2:{
                    statusText.setText("交易失败");
                    setStatus(2);
                }break;
                case 3:{
                    statusText.setText("交易已经关闭");
                    setStatus(2);
                }break;
                case 4:{
                    statusText.setText("用户支付中，请稍后");
                    setStatus(1);
                    // Same delayed re-query as state 1, so polling continues while each new
                    // response maps to 1 or 4.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mPresenter!=null){
                                mPresenter.requestTransactionDetail(chargeNo);
                            }
                        }
                    },2000);
                }break;
            }
            // These lines are filled for every non-null detail, whatever its state, including
            // codes the first switch did not recognise.
            amountText.setText(transactionDetail.getOpCharge().getChargeAmt()+"元");
            // A null operator or channel name is shown as an empty string.
            operatorText.setText(transactionDetail.getOpCharge().getOperatorName()==null?"":transactionDetail.getOpCharge().getOperatorName());
            timeText.setText(TimeUtil.formatDateZh(transactionDetail.getOpCharge().getChargeTime()));
            channelText.setText(transactionDetail.getOpCharge().getChannelName()!=null?transactionDetail.getOpCharge().getChannelName():"");
        }else {
            statusText.setText("支付结果未知");
            setStatus(2);
        }
    }
    /**
     * Applies one of three looks: 0 uses the success icon, 1 the loading icon, and 2 the failure
     * icon with the second colour and the failure background image. Types 0 and 1 differ only in
     * the icon. Within each case the header background and the status bar get the same colour, and
     * any other type changes nothing.
     */
    private void setStatus(int type){
        switch (type){
            case 0:{
                Drawable drawable=getResources().getDrawable(R.drawable.icon_pay_result_success);
                // setCompoundDrawables draws with the drawable's existing bounds, so without this
                // call the freshly loaded icon would have empty bounds and not appear.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable,null,null,null);
                statusBackground.setBackgroundColor(Color.parseColor("#4D4BEA"));
                StatusBarUtil.setColorNoTranslucent(this,Color.parseColor("#4D4BEA"));
                statusImage.setImageResource(R.drawable.icon_pay_result_common_bg);
            }break;
            case 1:{
                Drawable drawable=getResources().getDrawable(R.drawable.icon_pay_result_loading);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable,null,null,null);
                statusBackground.setBackgroundColor(Color.parseColor("#4D4BEA"));
                StatusBarUtil.setColorNoTranslucent(this,Color.parseColor("#4D4BEA"));
                statusImage.setImageResource(R.drawable.icon_pay_result_common_bg);
            }break;
            case 2:{
                Drawable drawable=getResources().getDrawable(R.drawable.icon_pay_result_failure);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable,null,null,null);
                statusBackground.setBackgroundColor(Color.parseColor("#FF7B00"));
                StatusBarUtil.setColorNoTranslucent(this,Color.parseColor("#FF7B00"));
                statusImage.setImageResource(R.drawable.icon_pay_result_failure_bg);
            }break;
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message is rejected before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component plus this view, and injects the
        // activity, which sets mPresenter. initData and the delayed re-queries both depend on it.
        DaggerReceiveSuccessComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
}
