/*
 * Builds a bank-card payment information screen entirely in code: onCreate calls getLayout once
 * and sets its result as the content view. getLayout nests a vertical LinearLayout inside a
 * ScrollView inside an outer LinearLayout. Into it, it stacks a payment amount strip, a card
 * number field, a hidden bank selector, name, ID number and phone fields, an agreement row and a
 * next-step button. The view fields are assigned only inside getLayout, so they are null until
 * onCreate has run it.
 */
package com.fenbetor.ylzpayment.sdk.bank.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRightButtonSelector;
import com.fenbetor.ylzpayment.sdk.drawable.shape.DialogBgShape;
import com.fenbetor.ylzpayment.sdk.ui.BaseActivity;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalItemTextView;
import com.fenbetor.ylzpayment.sdk.view.NormalItemView;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;

import java.util.HashMap;

public class BankInfoActivity extends BaseActivity {
    /**
     * Each of these fields is assigned in getLayout. Code that reads one before onCreate has
     * called getLayout sees null.
     */
    NormalTitleBarView titleLL;
    LinearLayout payInfoLL;
    ScrollView mainSV ;
    ImageView payInfoIV;
    TextView payInfoDesTV;
    TextView payInfoAmountTV;
    TextView payInfoUnitTV;

    NormalItemView bankCard;
    NormalItemTextView bankType;
    NormalItemView name;
    NormalItemView idNo;
    NormalItemView phone;

    TextView service;
    LinearLayout mainLayout;
    Button payButton;
    /**
     * lineV2 is the only divider kept in a field, which makes it reachable after getLayout
     * returns. The other dividers are locals.
     */
    View lineV2;

    /**
     * Each call creates a complete new view tree and reassigns every field to the new views. A
     * second call would therefore point the fields away from whatever tree is already on screen.
     */
    private View getLayout() {
        // The 0 height given here is overwritten two lines down, so the outer layout ends up
        // MATCH_PARENT in both directions.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        LinearLayout mainLLout = new LinearLayout(this);
        param1.height = LinearLayout.LayoutParams.MATCH_PARENT;
        param1.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLLout.setLayoutParams(param1);

        mainSV = new ScrollView(this);
        // This one params object is set on both mainSV and mainLayout, so the two views share it.
        // A later change to it alters both layouts, and the width and height writes before
        // mainLayout uses it only repeat the same MATCH_PARENT values.
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layout_params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layout_params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainSV.setBackgroundDrawable(new DialogBgShape(this));
        mainSV.setLayoutParams(layout_params);

        mainLayout = new LinearLayout(this);
        layout_params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layout_params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayout.setLayoutParams(layout_params);
        mainLayout.setBackgroundDrawable(new DialogBgShape(this));
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        //标题栏
        HashMap<String, Object> titleParams = new HashMap<>();
        titleParams.put("title", "支付银行信息");
        titleLL = new NormalTitleBarView(this, titleParams);
        mainLayout.addView(titleLL);

        //支付信息
        payInfoLL = new LinearLayout(this);
        // The strip gets a fixed height of dip2px(50) and a white background. Its four children
        // are placed left to right in the order they are added further down: icon, label, amount,
        // unit.
        LinearLayout.LayoutParams payInfoLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        payInfoLLParams.height = DensityUtil.dip2px(this, 50);
        payInfoLLParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        payInfoLL.setLayoutParams(payInfoLLParams);
        payInfoLL.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        payInfoLL.setBackgroundColor(Color.parseColor("#ffffff"));
        payInfoLL.setOrientation(LinearLayout.HORIZONTAL);

        payInfoIV = new ImageView(this);
        LinearLayout.LayoutParams imgViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgViewParams.width = DensityUtil.dip2px(this, 20);
        imgViewParams.height = DensityUtil.dip2px(this, 20);
        // This left margin is 28 while the agreement icon below uses 27, so the two icons do not
        // start at exactly the same x.
        imgViewParams.leftMargin = DensityUtil.dip2px(this, 28);
        payInfoIV.setLayoutParams(imgViewParams);
        ResourceUtil resourceUtil = new ResourceUtil();
        // The icon is read from the package path; if it cannot be decoded, getBitmap gives null
        // and the view stays empty.
        Bitmap bitmap = resourceUtil.getBitmap("sdk_app_recharge.png");
        payInfoIV.setImageBitmap(bitmap);


        payInfoDesTV = new TextView(this);
        LinearLayout.LayoutParams payInfoDesParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        payInfoDesParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        payInfoDesParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        // The dip2px(10) margin is the only gap between the icon and the label. The amount and
        // unit TextViews have no margins and sit flush against the label.
        payInfoDesParams.leftMargin = DensityUtil.dip2px(this, 10);
        payInfoDesTV.setLayoutParams(payInfoDesParams);
        payInfoDesTV.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        payInfoDesTV.setTextColor(Color.parseColor("#000000"));
        payInfoDesTV.setText("支付金额");


        payInfoAmountTV = new TextView(this);
        LinearLayout.LayoutParams payInfoAmountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        payInfoAmountParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        payInfoAmountParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        payInfoAmountTV.setLayoutParams(payInfoAmountParams);
        payInfoAmountTV.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        payInfoAmountTV.setTextColor(Color.parseColor("#ff9c00"));
        payInfoAmountTV.setTextSize(17);
        payInfoAmountTV.setText("19.90");

        payInfoUnitTV = new TextView(this);
        LinearLayout.LayoutParams payInfoUnitTVParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        payInfoUnitTVParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        payInfoUnitTVParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        payInfoUnitTV.setLayoutParams(payInfoUnitTVParams);
        payInfoUnitTV.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        payInfoUnitTV.setTextColor(Color.parseColor("#000000"));
        payInfoUnitTV.setText("元");

        payInfoLL.addView(payInfoIV);
        payInfoLL.addView(payInfoDesTV);
        payInfoLL.addView(payInfoAmountTV);
        payInfoLL.addView(payInfoUnitTV);

        //银行卡 姓名 身份证号 手机号
        //增加间隔 --------------银行卡----------------
        View v0 = new View(this);
        // This spacer is dip2px(10) tall. Its color has zero alpha, so it is transparent and the
        // DialogBgShape of mainLayout shows through.
        LinearLayout.LayoutParams v0Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        v0Params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        v0Params.height = DensityUtil.dip2px(this, 10);
        v0.setLayoutParams(v0Params);
        v0.setBackgroundColor(Color.parseColor("#00bfbfbf"));

        HashMap<String, Object> bankCardValue = new HashMap<String, Object>();
        bankCardValue.put("label", "银行卡号");
        bankCardValue.put("hint", "请输入银行卡号");
        bankCard = new NormalItemView(this, bankCardValue, null);
        bankCard.setInputType(InputType.TYPE_CLASS_NUMBER);
        bankCard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        HashMap<String, Object> bankTypeMap = new HashMap<String, Object>();
        bankTypeMap.put("label", "银        行");
        bankTypeMap.put("hint", "请选择银行");
        // The bank selector is built, made clickable and then hidden with GONE, so it takes no
        // space. That puts lineV2 and bankType2NameLine back to back, and they draw a 2-pixel line
        // between the card number and name fields.
        bankType = new NormalItemTextView(this, bankTypeMap, null);
        bankType.getiEditTextView().setClickable(true);
        bankType.setVisibility(View.GONE);

        //增加间隔 --------------
        lineV2 = new View(this);
        LinearLayout.LayoutParams lineV2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lineV2Params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The height is 1 raw pixel rather than a dip2px value, so every divider like this stays
        // one pixel thick on any screen density.
        lineV2Params.height = 1;
        lineV2.setLayoutParams(lineV2Params);
        lineV2.setBackgroundColor(Color.parseColor("#bfbfbf"));


        HashMap<String, Object> nameMap = new HashMap<String, Object>();
        nameMap.put("label", "姓        名");
        nameMap.put("hint", "请输入姓名");
        name = new NormalItemView(this, nameMap, null);

        View bankType2NameLine = new View(this);
        LinearLayout.LayoutParams bankType2NameLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        bankType2NameLineParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        bankType2NameLineParams.height = 1;
        bankType2NameLine.setLayoutParams(bankType2NameLineParams);
        bankType2NameLine.setBackgroundColor(Color.parseColor("#bfbfbf"));


        HashMap<String, Object> idNoMap = new HashMap<String, Object>();
        idNoMap.put("label", "身份证号");
        idNoMap.put("hint", "请输入身份证号");
        // setFilters below replaces the EditText's whole filter array, so any filter set on it
        // earlier, including one set inside NormalItemView, is dropped in favour of the single
        // LengthFilter.
        idNo = new NormalItemView(this, idNoMap, null);
        //身份证号码输入框的最大长度为18
        idNo.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        View name2IdNoLine = new View(this);
        LinearLayout.LayoutParams name2IdNoLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        name2IdNoLineParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        name2IdNoLineParams.height = 1;
        name2IdNoLine.setLayoutParams(name2IdNoLineParams);
        name2IdNoLine.setBackgroundColor(Color.parseColor("#bfbfbf"));


        HashMap<String, Object> phoneMap = new HashMap<String, Object>();
        phoneMap.put("label", "手  机  号");
        phoneMap.put("hint", "请输入手机号");
        phone = new NormalItemView(this, phoneMap, null);
        // The LengthFilter below also trims pasted text: a 13-digit paste keeps only its first 11
        // characters.
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        //手机号码输入框的最大长度为11
        phone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});


        // The agreement row sits dip2px(10) below the phone field and lays out the tick icon, the
        // "同意" text and the blue agreement title left to right in add order.
        LinearLayout agreeLayout = new LinearLayout(this);
        LinearLayout.LayoutParams agreeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        agreeLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        agreeLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        agreeLayoutParams.topMargin = DensityUtil.dip2px(this, 10);
        agreeLayout.setLayoutParams(agreeLayoutParams);
        agreeLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView agreeIV = new ImageView(this);
        LinearLayout.LayoutParams agreeIVParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        agreeIVParams.width = DensityUtil.dip2px(this, 20);
        agreeIVParams.height = DensityUtil.dip2px(this, 20);
        agreeIVParams.leftMargin = DensityUtil.dip2px(this, 27);
        agreeIV.setLayoutParams(agreeIVParams);
        ResourceUtil res = new ResourceUtil();
        Bitmap mBitmap = res.getBitmap("sdk_right.png");
        agreeIV.setImageBitmap(mBitmap);


        TextView agreeMsg = new TextView(this);
        LinearLayout.LayoutParams agreeMsgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        agreeMsgParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The text views in this row have a fixed height of dip2px(20), the same as agreeIV, so
        // all three children share one row height.
        agreeMsgParams.height = DensityUtil.dip2px(this, 20);
        agreeMsgParams.leftMargin = DensityUtil.dip2px(this, 5);
        agreeMsg.setLayoutParams(agreeMsgParams);
        agreeMsg.setGravity(Gravity.LEFT);
        agreeMsg.setTextColor(Color.parseColor("#000000"));
        agreeMsg.setTextSize(15);
        agreeMsg.setText("同意");

        service = new TextView(this);
        LinearLayout.LayoutParams serviceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        serviceParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        serviceParams.height = DensityUtil.dip2px(this, 20);
        service.setLayoutParams(serviceParams);
        service.setGravity(Gravity.LEFT);
        service.setTextColor(Color.parseColor("#17b4eb"));
        service.setTextSize(15);
        service.setText("《服务协议》");


        agreeLayout.addView(agreeIV);
        agreeLayout.addView(agreeMsg);
        agreeLayout.addView(service);


        payButton = new Button(this);
        LinearLayout.LayoutParams payButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        payButtonParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        payButtonParams.height = DensityUtil.dip2px(this, 50);
        payButtonParams.leftMargin = DensityUtil.dip2px(this, 10);
        payButtonParams.rightMargin = DensityUtil.dip2px(this, 10);
        payButtonParams.topMargin = DensityUtil.dip2px(this, 10);
        payButton.setLayoutParams(payButtonParams);
        NormalRightButtonSelector normalRightButtonSelector = new NormalRightButtonSelector(this);
        payButton.setBackgroundDrawable(normalRightButtonSelector);
        payButton.setText("下一步");
        payButton.setTextColor(Color.parseColor("#ffffff"));
        payButton.setTextSize(18);
        // This comes after setBackgroundDrawable because setting a background can apply the
        // drawable's own padding. Clearing it here leaves the button with zero padding inside its
        // dip2px(50) height.
        payButton.setPadding(0, 0, 0, 0);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // This divider is created after the button, but the add order below places it between idNo
        // and phone.
        View idNo2PhoneLine = new View(this);
        LinearLayout.LayoutParams idNo2PhoneLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        idNo2PhoneLineParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        idNo2PhoneLineParams.height = 1;
        idNo2PhoneLine.setLayoutParams(idNo2PhoneLineParams);
        idNo2PhoneLine.setBackgroundColor(Color.parseColor("#bfbfbf"));

        // Children stack top to bottom in this add order, and each divider lands where it is added
        // here.
        mainLayout.addView(payInfoLL);
        mainLayout.addView(v0);
        mainLayout.addView(bankCard);
        mainLayout.addView(lineV2);
        mainLayout.addView(bankType);
        mainLayout.addView(bankType2NameLine);
        mainLayout.addView(name);
        mainLayout.addView(name2IdNoLine);
        mainLayout.addView(idNo);
        mainLayout.addView(idNo2PhoneLine);
        mainLayout.addView(phone);
        mainLayout.addView(agreeLayout);
        mainLayout.addView(payButton);
        // A ScrollView accepts a single direct child, so every row goes into mainLayout and only
        // that layout is added here.
        mainSV.addView(mainLayout);
        // The outer layout returned below is what onCreate installs. mainSV fills it in both
        // directions and scrolls when the rows are taller than the screen.
        mainLLout.addView(mainSV);
        return mainLLout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The BaseActivity setup runs first, and only then is the code-built tree installed. Each
        // time the activity is created, getLayout builds new views and reassigns every field.
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayout());
    }
}
