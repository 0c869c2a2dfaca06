/*
 * Shows one system notice. A caller builds the launch intent with getLauncherIntent and a
 * MessageEntity. initData fills in the time and title from that entity at once, then asks the
 * presenter for the full body by the entity's id. The body arrives later in onLoadMessageDetail
 * and is rendered as HTML.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.app.ToolbarCreator;
import com.torlerio.ehuitongpos.app.base.YhBaseActivity;
import com.torlerio.ehuitongpos.app.utils.TimeUtil;
import com.torlerio.ehuitongpos.di.component.DaggerMessageDetailComponent;
import com.torlerio.ehuitongpos.mvp.contract.MessageDetailContract;
import com.torlerio.ehuitongpos.mvp.model.entity.MessageDetailEntity;
import com.torlerio.ehuitongpos.mvp.model.entity.MessageEntity;
import com.torlerio.ehuitongpos.mvp.presenter.MessageDetailPresenter;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class MessageDetailActivity extends YhBaseActivity<MessageDetailPresenter> implements MessageDetailContract.View {
    TextView timeText;
    TextView titleText;
    TextView contentText;
    MessageEntity entity;

    /**
     * Stores the entity under the "entity" key that initData reads back with getParcelableExtra.
     * Callers use this method so the key and type match.
     */
    public static Intent getLauncherIntent(Context context, MessageEntity entity) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("entity", entity);
        return intent;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);


        new ToolbarCreator.Builder(this)
                .backgroundColor(R.color.white)
                .leftDraw(R.drawable.icon_arrow_left_black)
                .title("系统通知")
                .build().init();

        timeText = findViewById(R.id.tv_time);
        titleText = findViewById(R.id.tvMessageTitle);
        contentText = findViewById(R.id.tvMessageContent);
        // The entity has to be in the intent, because its time, title and id are used right away.
        entity = getIntent().getParcelableExtra("entity");
        // The creation time is parsed with the pattern yyyyMMddHHmmss and shown as year, month and
        // day with Chinese unit characters, after a fixed platform label.
        timeText.setText("示例平台" + " · " + TimeUtil.formatDate(entity.getCrtTime(),
                "yyyyMMddHHmmss", "yyyy年MM月dd日"));
        titleText.setText(entity.getMsgTitle());
        mPresenter.loadMessageDetail(entity.getId());
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The base activity inflates this layout id before initData runs, so the findViewById
        // calls there can find their views.
        return R.layout.activity_message_detail;
    }


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }


    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onLoadMessageDetail(MessageDetailEntity result) {
        // Any level of the result may be null. If one is, the body is simply left empty rather
        // than failing.
        if (result != null && result.getMsgDetail() != null && result.getMsgDetail().getMsgContent() != null) {
            contentText.setText(Html.fromHtml(result.getMsgDetail().getMsgContent()));
        }

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMessageDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
