/*
 * A payment dialog that collects a payer's bank card number, name, ID number and phone, then
 * returns them through a DialogCallBack. The whole view tree is built in code when the dialog is
 * constructed. Network lookups run on background threads and report back through sendMsg and the
 * Handler, so handleMessage updates the views on the thread that built the dialog. Leaving the
 * card field starts a card-type lookup that either fills the bank row or turns it into a picker
 * backed by BankTypeSelectDialog. Submitting validates the fields, fills returnParam and closes
 * the dialog through hideDialog, which hands returnParam to the callback only after a submit.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.bank.Bank;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankType;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeEntityItem;
import com.fenbetor.ylzpayment.sdk.cache.CacheUtil;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRightButtonSelector;
import com.fenbetor.ylzpayment.sdk.drawable.shape.DialogBgShape;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.IdnoUtil;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalItemTextView;
import com.fenbetor.ylzpayment.sdk.view.NormalItemView;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as the Handler.Callback for its own worker-thread messages and as the DialogCallBack that
 * receives the bank picked in BankTypeSelectDialog.
 */
public class BankInfoDialog extends BaseDialog implements Handler.Callback, DialogCallBack{
    /**
     * Posted by getBankType(String) with a message String when no card type could be found; the
     * handler then lets the user pick a bank by hand.
     */
    public static final int HANDLER_MESSAGE_GET_BANK_TYPE_ERROR = 101;
    /**
     * Posted with the BankTypeEntityItem found for the card; the handler shows its name and icon
     * and records its bank code.
     */
    public static final int HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS = 102;
    ScrollView mainSV;
    LinearLayout mainLayout;
    NormalTitleBarView titleLL;
    LinearLayout payInfoLL;
    ImageView payInfoIV;
    TextView payInfoDesTV;
    TextView payInfoAmountTV;
    TextView payInfoUnitTV;
    private BankTypeSelectDialog bankTypeSelectDialog;
    private DialogCallBack callBack;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the dialog, so every
     * message posted from the worker threads is handled there.
     */
    private Handler handler = new Handler(this);
    /**
     * Pixels taken off the full screen width. It is still 0 while setDefaultParam runs and is
     * applied afterwards by the three-argument constructor.
     */
    private int marginNum = 0;
    /**
     * Supplied from outside through setPayOrderMap; showDialog reads "totalFee" from it, and
     * sendMsg() adds the account fields to this same map.
     */
    private Map<String, String> payOrderMap;  // 支付信息
    /**
     * Stays null until a bank is resolved. It is filled with key "id" by a successful lookup, or
     * replaced by the picker's map, which also carries "name" and "imageUrl".
     */
    private Map<String, String> bankTypeSelectReturnMap;

    NormalItemView bankCard;
    NormalItemTextView bankType;
    View lineV2;
    NormalItemView name;
    NormalItemView idNo;
    NormalItemView phone;
    TextView service;
    Button payButton;

    /**
     * Result handed to the callback. "button" is "Y" only between a valid submit and the next
     * hideDialog, and that marker is what makes hideDialog deliver the map.
     */
    private HashMap<String, String> returnParam = new HashMap<>();

    /**
     * Without a callback, hideDialog only hides the window and nothing is ever delivered.
     */
    public BankInfoDialog(Context context) {
        this(context, null, 0);
    }

    /**
     * Width trace: on a 1080 px screen with marginWidth 100, setDefaultParam first sets 1080
     * (marginNum still 0), then this line subtracts 100, giving 980.
     */
    public BankInfoDialog(Context context, int theme, int marginWidth) {
        this(context, null, theme);
        marginNum = marginWidth;
        getWindow().getAttributes().width -= marginNum;
    }

    public BankInfoDialog(Context context, DialogCallBack back) {
        this(context, back, 0);
    }

    /**
     * Order matters here: setDefaultParam builds the views and assigns titleLL, and bind needs
     * titleLL to attach the back handler.
     */
    public BankInfoDialog(Context context, DialogCallBack back, int theme) {
        super(context, theme);
        callBack = back;
        setDefaultParam();
        bind();
    }

    private void bind(){
        // titleLL is assigned in setDialogLayout, so by the time bind runs from the constructor it
        // is set.
        if(titleLL!=null){
            titleLL.setBackOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title bar's back action goes through hideDialog, the same path as the
                    // back key, so "button" is cleared and nothing is delivered unless a submit is
                    // pending.
                    hideDialog();
                }
            });
        }
    }

    /**
     * Bank card lookup run on submit. It reads the card number from returnParam, so ItemOnclick
     * must fill that first. successCode posts 2, which hides the dialog and, with "button" already
     * "Y", delivers returnParam. rechargeGetBankTypeError posts 3, and any other code or any
     * exception posts 98; both clear "button" and are shown as a toast. The progress dialog is
     * hidden in every case.
     */
    private void getBankType(){
        // The progress dialog is shown on the calling thread before the worker starts, and it is
        // hidden from the worker at the end.
        waitDialog.showProgressDialog("请稍后");
        new Thread() {
            public void run() {
                try {
                    // A TreeMap keeps the request fields sorted by key before they go to
                    // SignUtil.getRequest.
                    TreeMap reqCodeMap = new TreeMap();
                    reqCodeMap.put("service", "queryBankCardType");
                    reqCodeMap.put("bankCardNo", returnParam.get(GlobalNames.bc_accountNo));
                    // A fresh random key is made for each request, and the same key is passed both
                    // to build the request and to send it.
                    String key = RandomStrUtil.getRandomString(GlobalNames.keyLen);
                    String sendText = SignUtil.getRequest(reqCodeMap, key);
                    String returnMsg = HttpUtil.sendHttpPost(sendText, key);
                    Gson gson = new Gson();
                    // The reply is parsed into a plain Map, and "errorcode" is compared to the
                    // String constants with equals, so a missing code falls through to the generic
                    // 98 branch.
                    Map map = gson.fromJson(returnMsg, Map.class);
                    if(GlobalNames.successCode.equals(((Map) map).get("errorcode"))){
                        sendMsg(2, "");
                    }else if(GlobalNames.rechargeGetBankTypeError.equals(((Map) map).get("errorcode"))){
                        sendMsg(3, ((Map) map).get("message"));
                    }else{
                        sendMsg(98, ((Map) map).get("message"));
                    }
                } catch (YlzHttpException ex) {
                    sendMsg(98, ex.getMessage());
                } catch (Exception e) {
                    sendMsg(98, "获取银行卡类型失败");
                }

                waitDialog.hideProgressDialog();
            }
        }.start();
    }

    /**
     * The fields are checked in this order: name, ID number, phone, card, bank. The first empty
     * one shows its toast and returns false. The bank row starts hidden and empty, so a submit is
     * refused here until a lookup or the picker fills it.
     */
    private boolean isRequestText(){
        String errMsg = "";
        if("".equals(name.getItemText().toString()) || name.getItemText()==null){
            errMsg = "姓名不能为空";
        }else if("".equals(idNo.getItemText().toString()) || idNo.getItemText()==null){
            errMsg = "身份证号不能为空";
        }else if("".equals(phone.getItemText().toString()) || phone.getItemText()==null){
            errMsg = "手机号不能为空";
        }else if("".equals(bankCard.getItemText().toString()) || bankCard.getItemText()==null){
            errMsg = "银行卡号不能为空";
        }else if("".equals(bankType.getItemText().toString()) || bankType.getItemText()==null){
            errMsg = "银行卡类型不能为空";
        }else{
            return true;
        }

        showToast(errMsg);
        return false;
    }

    /**
     * Sends the SMS step of a quick-pay trade. It copies the account fields from returnParam into
     * payOrderMap and stores the returned order number in returnParam under "bankOrderFormNo"
     * before posting 2.
     */
    private void sendMsg(){
        waitDialog.showProgressDialog("请稍后");
        new Thread() {
            public void run() {
                try {
                    Gson gson = new Gson();
                    // Requires payOrderMap to have been set through setPayOrderMap; the fields are
                    // written into that caller-supplied map, not into a copy.
                    payOrderMap.put(GlobalNames.bc_accountIdno, returnParam.get(GlobalNames.bc_accountIdno));
                    payOrderMap.put(GlobalNames.bc_accountName, returnParam.get(GlobalNames.bc_accountName));
                    payOrderMap.put(GlobalNames.bc_accountNo, returnParam.get(GlobalNames.bc_accountNo));
                    payOrderMap.put(GlobalNames.bc_accountPhone, returnParam.get(GlobalNames.bc_accountPhone));
                    // The bank code is added only when a bank has been resolved. Otherwise the
                    // request goes out without "bankType".
                    if(bankTypeSelectReturnMap!=null){
                        payOrderMap.put("bankType", bankTypeSelectReturnMap.get("id"));
                    }
                    String key = RandomStrUtil.getRandomString(GlobalNames.keyLen);
                    // The service name and the random key go to CommonUtil.getRequestMap, and the
                    // resulting map is sent as JSON to GlobalNames.serverRoot with the same key.
                    Map reqCode = CommonUtil.getRequestMap(payOrderMap, "quickPayTradeSMS", key);
                    String returnMsg = HttpUtil.sendHttpPost(gson.toJson(reqCode), GlobalNames.serverRoot, key);
                    Map map = gson.fromJson(returnMsg, Map.class);
                    if(GlobalNames.successCode.equals(((Map) map).get("errorcode"))){
                        // On success the reply must contain an "entity" object, whose
                        // "orderFormNo" becomes returnParam's "bankOrderFormNo" before message 2
                        // closes the dialog.
                        Map entityMap = (Map) map.get("entity");
                        returnParam.put("bankOrderFormNo", (String) entityMap.get("orderFormNo"));
                        sendMsg(2, "");
                    }else if(GlobalNames.rechargeGetBankTypeError.equals(((Map) map).get("errorcode"))){
                        sendMsg(3, ((Map) map).get("message"));
                    }else{
                        sendMsg(98, ((Map) map).get("message"));
                    }
                } catch (YlzHttpException ex) {
                    sendMsg(98, ex.getMessage());
                } catch (Exception e) {
                }

                // The progress dialog is hidden on every path, including after the catch blocks.
                waitDialog.hideProgressDialog();
            }
        }.start();
    }

    /**
     * Configures the window before and after installing the content. requestWindowFeature has to
     * run before setContentView, which is why it comes first.
     */
    private void setDefaultParam(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        setContentView(setDialogLayout());
        // Neither an outside touch nor the system cancel closes the dialog; the back key is
        // handled by the listener below instead.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // 设置 Window背景
        GradientDrawable background = new GradientDrawable();
        // A colour with zero alpha makes the window background fully transparent, so only the
        // DialogBgShape backgrounds of the content are drawn.
        background.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(background);

        // 设置 WindowManager.LayoutParams参数
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        // marginNum is always 0 at this point because setDefaultParam runs from the constructor
        // before any margin is stored, so this sets the full screen width.
        layoutParams.width = localDisplayMetrics.widthPixels - marginNum;
        // The height is the full display height, so the dialog covers the screen and its content
        // scrolls inside mainSV.
        layoutParams.height = localDisplayMetrics.heightPixels;

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = false;
                // Back is consumed (returns true) and routed to hideDialog, so it hides the dialog
                // and clears any pending submit; other keys return false and keep their default
                // handling.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    result = true;
                    hideDialog();
                }

                return result;
            }
        });
    }

    /**
     * Builds the root layout, a ScrollView inside it and a vertical column of rows, and assigns
     * the view fields that the other methods read. Sizes given in dp go through
     * DensityUtil.dip2px.
     */
    private View setDialogLayout(){
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        LinearLayout jrmfLayout = new LinearLayout(getContext());
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        jrmfLayout.setLayoutParams(mainLayoutParams);

        mainSV = new ScrollView(getContext());
        // This same params object is handed to both mainSV and mainLayout, so both get
        // MATCH_PARENT in both directions.
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        mainSV.setBackgroundDrawable(new DialogBgShape(getContext()));
        mainSV.setLayoutParams(mainLayoutParams);

        mainLayout = new LinearLayout(getContext());
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setBackgroundDrawable(new DialogBgShape(getContext()));
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // A single listener instance is created here; only payButton uses it.
        ItemOnclick itemOnclick = new ItemOnclick();

        HashMap<String, Object> titleParamMap = new HashMap<String, Object>();
        titleParamMap.put("title", "支付银行信息");
        titleLL = new NormalTitleBarView(getContext(), titleParamMap);
        mainLayout.addView(titleLL);

        payInfoLL = new LinearLayout(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = DensityUtil.dip2px(getContext(), 50);
        payInfoLL.setLayoutParams(mainLayoutParams);
        payInfoLL.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        payInfoLL.setBackgroundColor(Color.parseColor("#ffffff"));
        payInfoLL.setOrientation(LinearLayout.HORIZONTAL);

        payInfoIV = new ImageView(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = DensityUtil.dip2px(getContext(), 20);
        mainLayoutParams.height = DensityUtil.dip2px(getContext(), 20);
        mainLayoutParams.leftMargin = DensityUtil.dip2px(getContext(), 28);
        payInfoIV.setLayoutParams(mainLayoutParams);
        // The icon is loaded by file name through ResourceUtil and not from Android resource ids.
        Bitmap rechargeBitmap = new ResourceUtil().getBitmap("sdk_app_recharge.png");
        payInfoIV.setImageBitmap(rechargeBitmap);

        payInfoDesTV = new TextView(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mainLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
        payInfoDesTV.setLayoutParams(mainLayoutParams);
        payInfoDesTV.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        payInfoDesTV.setTextColor(Color.parseColor("#000000"));
        payInfoDesTV.setText("支付金额");

        payInfoAmountTV = new TextView(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mainLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        payInfoAmountTV.setLayoutParams(mainLayoutParams);
        payInfoAmountTV.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        payInfoAmountTV.setTextColor(Color.parseColor("#ff9c00"));
        payInfoAmountTV.setTextSize(17);
        // Default amount that stays on screen unless showDialog finds a payOrderMap and replaces
        // it with the formatted "totalFee".
        payInfoAmountTV.setText("19.90");

        payInfoUnitTV = new TextView(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mainLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        payInfoUnitTV.setLayoutParams(mainLayoutParams);
        payInfoUnitTV.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        payInfoUnitTV.setTextColor(Color.parseColor("#000000"));
        payInfoUnitTV.setText("元");

        payInfoLL.addView(payInfoIV);
        payInfoLL.addView(payInfoDesTV);
        payInfoLL.addView(payInfoAmountTV);
        payInfoLL.addView(payInfoUnitTV);

        View lineV = new View(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = DensityUtil.dip2px(getContext(), 10);
        lineV.setLayoutParams(mainLayoutParams);
        // A 10 dp spacer whose colour has zero alpha, so it shows as an empty gap.
        lineV.setBackgroundColor(Color.parseColor("#00bfbfbf"));

        HashMap<String, Object> itemP = new HashMap<String, Object>();
        itemP.put("label", "银行卡号");
        itemP.put("hint", "请输入银行卡号");
        bankCard = new NormalItemView(getContext(), itemP, null, true);
        bankCard.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Leaving the card field starts the card-type lookup with the text typed so far. Short
        // input is ignored inside getBankType(String).
        bankCard.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    getBankType(bankCard.getItemText());
                }
            }
        });

        itemP = new HashMap<String, Object>();
        itemP.put("label", "银        行");
        itemP.put("hint", "请选择银行");
        bankType = new NormalItemTextView(getContext(), itemP, null);
        // The bank row stays hidden until the first lookup answers. It is clickable so that the
        // error path can attach the picker to it.
        bankType.getiEditTextView().setClickable(true);
        bankType.setVisibility(View.GONE);

        lineV2 = new View(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = 1;
        lineV2.setLayoutParams(mainLayoutParams);
        lineV2.setBackgroundColor(Color.parseColor("#bfbfbf"));

        itemP = new HashMap<String, Object>();
        itemP.put("label", "姓        名");
        itemP.put("hint", "请输入姓名");
        name = new NormalItemView(getContext(), itemP, null, true);

        View lineV1 = new View(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = 1;
        lineV1.setLayoutParams(mainLayoutParams);
        lineV1.setBackgroundColor(Color.parseColor("#bfbfbf"));

        itemP = new HashMap<String, Object>();
        itemP.put("label", "身份证号");
        itemP.put("hint", "请输入身份证号");
        idNo = new NormalItemView(getContext(), itemP, null, true);
        // Caps input at 18 characters, the length of a Chinese resident ID number.
        idNo.getEditText().setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(18)
        });

        View lineV3 = new View(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = 1;
        lineV3.setLayoutParams(mainLayoutParams);
        lineV3.setBackgroundColor(Color.parseColor("#bfbfbf"));

        itemP = new HashMap<String, Object>();
        itemP.put("label", "手  机  号");
        itemP.put("hint", "请输入手机号");
        phone = new NormalItemView(getContext(), itemP, null, true);
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Numeric input capped at 11 digits, the length of a mainland mobile number.
        phone.getEditText().setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(11)
        });

        LinearLayout serviceLayout = new LinearLayout(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mainLayoutParams.topMargin = DensityUtil.dip2px(getContext(), 10);
        serviceLayout.setLayoutParams(mainLayoutParams);
        serviceLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView serviceIcon = new ImageView(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = DensityUtil.dip2px(getContext(), 20);
        mainLayoutParams.height = DensityUtil.dip2px(getContext(), 20);
        mainLayoutParams.leftMargin = DensityUtil.dip2px(getContext(), 27);
        serviceIcon.setLayoutParams(mainLayoutParams);
        Bitmap serviceBitmap = new ResourceUtil().getBitmap("sdk_right.png");
        serviceIcon.setImageBitmap(serviceBitmap);

        TextView agreeText = new TextView(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mainLayoutParams.height = DensityUtil.dip2px(getContext(), 20);
        mainLayoutParams.leftMargin = DensityUtil.dip2px(getContext(), 5);
        agreeText.setLayoutParams(mainLayoutParams);
        agreeText.setGravity(Gravity.LEFT);
        agreeText.setTextColor(Color.parseColor("#000000"));
        agreeText.setTextSize(15);
        agreeText.setText("同意");

        service = new TextView(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mainLayoutParams.height = DensityUtil.dip2px(getContext(), 20);
        service.setLayoutParams(mainLayoutParams);
        service.setGravity(Gravity.LEFT);
        service.setTextColor(Color.parseColor("#17b4eb"));
        service.setTextSize(15);
        service.setText("《服务协议》");

        serviceLayout.addView(serviceIcon);
        serviceLayout.addView(agreeText);
        serviceLayout.addView(service);

        payButton = new Button(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = DensityUtil.dip2px(getContext(), 50);
        mainLayoutParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
        mainLayoutParams.rightMargin = DensityUtil.dip2px(getContext(), 10);
        mainLayoutParams.topMargin = DensityUtil.dip2px(getContext(), 10);
        payButton.setLayoutParams(mainLayoutParams);
        payButton.setBackgroundDrawable(new NormalRightButtonSelector(getContext()));
        payButton.setText("下一步");
        payButton.setTextColor(Color.parseColor("#ffffff"));
        payButton.setTextSize(18);
        payButton.setPadding(0,0,0,0);
        // The pay button is the only submit trigger and runs ItemOnclick.
        payButton.setOnClickListener(itemOnclick);

        View lineV5 = new View(getContext());
        mainLayoutParams = new LinearLayout.LayoutParams(0, 0);
        mainLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayoutParams.height = 1;
        lineV5.setLayoutParams(mainLayoutParams);
        lineV5.setBackgroundColor(Color.parseColor("#bfbfbf"));

        // The rows go in this order. The hidden bank row sits between the card row and the name
        // row, so it appears directly under the card when shown.
        mainLayout.addView(payInfoLL);
        mainLayout.addView(lineV);
        mainLayout.addView(bankCard);
        mainLayout.addView(lineV2);
        mainLayout.addView(bankType);
        mainLayout.addView(lineV1);
        mainLayout.addView(name);
        mainLayout.addView(lineV3);
        mainLayout.addView(idNo);
        mainLayout.addView(lineV5);
        mainLayout.addView(phone);
        mainLayout.addView(serviceLayout);
        mainLayout.addView(payButton);
        mainSV.addView(mainLayout);
        jrmfLayout.addView(mainSV);

        return jrmfLayout;
    }

    /**
     * Runs after isRequestText, on the fields already known to be non-empty. It checks the ID
     * number, then the phone, then the card, and stops at the first failure with a toast.
     */
    private boolean validateData() {
        String errorInfo = "身份证验证异常";
        try {
            errorInfo = IdnoUtil.IDCardValidate(idNo.getItemText().toString());
            // IdnoUtil returns "" for a valid number and an error text otherwise; that text is
            // shown as is.
            if (!"".equals(errorInfo)) {
                showToast(errorInfo);
                return false;
            }
        } catch (ParseException ex) {
            // When parsing fails, errorInfo still holds its initial value, so the fixed message is
            // shown.
            showToast(errorInfo);
            return false;
        }
        errorInfo = "请输入正确手机号";
        if (!CommonUtil.validatePhone(phone.getItemText().toString()))
        {
            showToast(errorInfo);
            return false;
        }

        errorInfo = "请输入正确银行卡号";
        // The card format check runs only after the ID and phone have passed.
        if (!CommonUtil.checkBankCard(bankCard.getItemText().toString())) {
            showToast(errorInfo);
            return false;
        }

        return true;
    }

    /**
     * Looks up a bank's image path by bank code in CacheUtil.bankTypeCache. It returns the first
     * match, or null when the cache, its entity or its list is null or no code matches.
     */
    public String getBankIcon(String code){
        String url = null;
        Bank bank = CacheUtil.bankTypeCache;
        if(bank!=null){
            if(bank.getEntity()!=null && bank.getEntity().getBank()!=null){
                for(BankItem itme:bank.getEntity().getBank()){
                    if(itme.getBankCode().equals(code)){
                        url = itme.getBankImageUrl();
                        break;
                    }
                }
            }
        }

        return url;
    }

    /**
     * Looks up the card type when the card field loses focus. It posts 102 with the found item, or
     * 101 with a message when the reply is unsuccessful, has no type, or throws.
     */
    public void getBankType(final String cardno) {
        // Cards shorter than 16 characters never reach the server; for example, 15 digits return
        // here and the bank row stays as it is.
        if (cardno == null || cardno.length() < 16) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                waitDialog.showProgressDialog("获取银行卡类型");
                try {
                    TreeMap<String, String> reqCode = new TreeMap<String, String>();
                    reqCode.put("service", "queryBankCardType");
                    reqCode.put("bankCardNo", cardno);
                    // The random key is 20 characters long here, where the no-argument lookup uses
                    // GlobalNames.keyLen.
                    String key = RandomStrUtil.getRandomString(20);
                    String sendMsg = SignUtil.getRequest(reqCode, key);
                    String returnMsg = HttpUtil.sendHttpPost(sendMsg, key);
                    // The reply is mapped through BeanUtil.getBankType into a typed object, unlike
                    // the raw Map used by the no-argument lookup.
                    BankType bankTypeEntity = BeanUtil.getBankType(returnMsg);

                    if (GlobalNames.successCode.equals(bankTypeEntity.getErrorcode())) {
                        // A success code alone is not enough: an entity with a non-null card type
                        // is needed, or the error message is posted.
                        if (bankTypeEntity.getEntity() != null && bankTypeEntity.getEntity().getBankCardType() != null) {
                            sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS,
                                    bankTypeEntity.getEntity().getBankCardType());
                        } else {
                            sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
                        }
                    } else {
                        sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
                    }
                } catch (Exception ex) {
                    sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
                    ex.printStackTrace();
                }

                waitDialog.hideProgressDialog();
            }
        }).start();
    }

    /**
     * Returns the map passed to setPayOrderMap, which sendMsg() may have changed by adding the
     * account fields.
     */
    public Map<String, String> getPayOrderMap() {
        return payOrderMap;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean result = false;
        Object object = message.obj;

        switch (message.what) {
            // 2 is posted after a successful submit lookup or SMS request. hideDialog then
            // delivers returnParam, because "button" is still "Y".
            case 2 :
                hideDialog();
                break;
            case 3 :
            case 98 :
                // Clearing "button" means a later close by back or title bar does not deliver the
                // submit that just failed.
                returnParam.remove("button");
                showToast((String) object);
                break;
            // Accepted and ignored.
            case 99 :
                break;
            case HANDLER_MESSAGE_GET_BANK_TYPE_ERROR :
                if(object!=null && object instanceof String){
                    showToast((String) object);
                }
                // The failed lookup resets the row to an empty, icon-less picker and drops any
                // earlier selection, so a stale bank code cannot be submitted.
                bankType.getItemImage().setVisibility(View.GONE);
                bankType.setVisibility(View.VISIBLE);
                bankType.getiEditTextView().setText("");
                bankTypeSelectReturnMap = null;
                bankType.getiEditTextView().setHint("请选择银行卡");
                bankType.getiEditTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker is created once, with this dialog as its callback, and reused
                        // on later taps; its choice arrives in onDialogCallBack.
                        if (bankTypeSelectDialog == null) {
                            bankTypeSelectDialog = new BankTypeSelectDialog(getContext(), BankInfoDialog.this);
                        }
                        bankTypeSelectDialog.showDialog(null);
                    }
                });
                break;
            case HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS:
                if(object!=null && object instanceof BankTypeEntityItem){
                    BankTypeEntityItem item = (BankTypeEntityItem) object;
                    // The icon path comes from the cached bank list, not from the lookup reply;
                    // when nothing is found there, the icon is hidden.
                    String imageUrl = getBankIcon(item.getBankCode());
                    if(!TextUtils.isEmpty(imageUrl)){
                        imageLoad.display(bankType.getItemImage(), GlobalNames.serverBase + imageUrl);
                        bankType.getItemImage().setVisibility(View.VISIBLE);
                    }else{
                        bankType.getItemImage().setVisibility(View.GONE);
                    }
                    bankType.setVisibility(View.VISIBLE);
                    // With a found type, the picker listener from an earlier failure is removed,
                    // so the row is display-only.
                    bankType.getiEditTextView().setOnClickListener(null);
                    bankType.setItemText(item.getBankName());
                    // The existing map is updated in place, so a "name" or "imageUrl" left by an
                    // earlier pick stays next to the new "id".
                    if(bankTypeSelectReturnMap==null){
                        bankTypeSelectReturnMap = new HashMap<String, String>();
                    }
                    bankTypeSelectReturnMap.put("id", item.getBankCode());
                }
                break;
        }

        return result;
    }

    /**
     * The single close path. When a callback exists, it tags returnParam with "from" = "i",
     * delivers it only if a submit set "button" to "Y", then removes "button" so it cannot be
     * delivered twice.
     */
    public void hideDialog(){
        if(callBack!=null){
            returnParam.put("from", "i");
            if("Y".equals(returnParam.get("button"))){
                callBack.onDialogCallBack(returnParam);
            }
            returnParam.remove("button");
        }
        // hide() keeps the dialog object and its field values for a later showDialog; onDismiss
        // releases the child dialogs.
        hide();
    }

    @Override
    public void onDialogCallBack(Map<String, String> returnMap) {
        bankTypeSelectReturnMap = returnMap;
        bankType.setItemText(returnMap.get("name"));
        String url = returnMap.get("imageUrl");
        if(!TextUtils.isEmpty(url)){
            bankType.getItemImage().setVisibility(View.VISIBLE);
            imageLoad.display(bankType.getItemImage(), GlobalNames.serverBase + url);
        }else{
            bankType.getItemImage().setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the bank picker (after its own onDismiss) and the progress dialog; either may be
     * null.
     */
    public void onDismiss(){
        if(bankTypeSelectDialog!=null){
            bankTypeSelectDialog.onDismiss();
            bankTypeSelectDialog.dismiss();
        }
        if(waitDialog!=null){
            waitDialog.dismiss();
        }
    }

    /**
     * Wraps the type and payload in a Message for the Handler. It is safe to call from worker
     * threads, since the Handler runs handleMessage on its own looper.
     */
    public void sendMsg(int type, Object object){
        Message message = new Message();
        message.what = type;
        message.obj = object;
        handler.sendMessage(message);
    }

    public void setPayOrderMap(Map<String, String> payOrderMap) {
        this.payOrderMap = payOrderMap;
    }

    /**
     * Refreshes the amount from payOrderMap's "totalFee" before showing; passParam is not read.
     */
    public void showDialog(Map<String, String> passParam){
        if(payOrderMap!=null){
            String amount = payOrderMap.get("totalFee");
            payInfoAmountTV.setText(CommonUtil.formatAmountBySpot(amount));
        }
        show();
    }

    /**
     * Submit handler: it checks the fields, fills returnParam, then either closes at once or first
     * confirms the card through the no-argument getBankType.
     */
    private class ItemOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(!isRequestText()){
                return;
            }
            if (!validateData()) {
                return;
            }
            // The account fields are copied now because the no-argument getBankType reads the card
            // number from returnParam, not from the view.
            returnParam.put("type", "3");
            returnParam.put(GlobalNames.bc_accountIdno, idNo.getItemText());
            returnParam.put(GlobalNames.bc_accountName, name.getItemText());
            returnParam.put(GlobalNames.bc_accountNo, bankCard.getItemText());
            returnParam.put(GlobalNames.bc_accountPhone, phone.getItemText());
            // Marks a pending submit; only this marker makes hideDialog deliver returnParam to the
            // callback.
            returnParam.put("button", "Y");

            // With no resolved bank code, the server lookup runs instead of closing, and its
            // message 2 then closes the dialog through hideDialog.
            if(bankTypeSelectReturnMap==null
                    || bankTypeSelectReturnMap.get("id")==null
                    || "".equals(bankTypeSelectReturnMap.get("id"))){
                getBankType();
            }else{
                // A known bank code, plus the displayed bank name when present, is added to the
                // result before closing.
                returnParam.put("bankType", bankTypeSelectReturnMap.get("id"));
                if(!TextUtils.isEmpty(bankType.getItemText())){
                    returnParam.put(GlobalNames.bc_bankName, bankType.getItemText());
                }
                hideDialog();
            }
        }
    }
}
