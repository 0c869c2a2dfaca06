/*
 * A payment-method picker dialog. setDefaultParam builds a transparent, non-cancelable,
 * full-height window and a default result map that selects the balance (type 1). showDialog
 * fetches the card list on a worker thread when none is cached, and the Handler built at
 * construction then rebuilds the content from it. Item clicks set returnParam: balance and card
 * choices close the dialog, and hideDialog passes returnParam to the DialogCallBack (null on
 * back). The "other card" choice closes this dialog and opens a BankInfoDialog that shares the
 * same callback and payOrderMap.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.drawable.shape.DialogBgShape;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalBankListView;
import com.fenbetor.ylzpayment.sdk.view.NormalListItemView;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BankSelectDialog extends BaseDialog implements Handler.Callback {
    LinearLayout mainLayout;
    ScrollView mainSV;
    NormalTitleBarView titleLL;
    NormalListItemView balancePay;
    NormalBankListView bankListLL;
    NormalListItemView otherBankPay;

    private DialogCallBack callBack;
    private List<HashMap<String, String>> bankList;
    private Map<String, String> payOrderMap;
    private BankInfoDialog bankInfoDialog;
    /**
     * Pixels subtracted from the screen width when the window width is set; zero gives a
     * full-width dialog.
     */
    private int marginNum = 0;
    /**
     * Built with this class as its Callback, so messages posted from the worker threads through
     * sendMsg are handled by handleMessage on the Looper of the thread that built the dialog.
     */
    private Handler handler = new Handler(this);
    private HashMap<String, String> returnParam;

    /**
     * Reported to the callback as "change" Y or N. It starts true, so a close with no SMS request
     * reports Y.
     */
    public boolean hasSendSuccess = true;

    /***
     * 构造方法
     * @param context
     */
    public BankSelectDialog(Context context) {
        // No callback is set, so hideDialog only hides the dialog and reports nothing.
        this(context, null, 0);
    }

    /**
     * 构造方法
     * @param context
     * @param theme
     * @param marginNum
     */
    public BankSelectDialog(Context context, int theme, int marginNum) {
        // setDefaultParam has already run with marginNum 0, so the width is computed again here
        // with the given margin; for example, a 1080-pixel screen with marginNum 80 gives a
        // 1000-pixel window.
        this(context, null, theme);
        this.marginNum = marginNum;
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.getWindow().getAttributes().width = dm.widthPixels - marginNum;
    }

    /**
     * 构造方法
     * @param context
     * @param callBack
     */
    public BankSelectDialog(Context context, DialogCallBack callBack) {
        this(context, callBack, 0);
    }

    public BankSelectDialog(Context context, DialogCallBack callBack, int theme) {
        super(context, theme);
        this.callBack = callBack;
        setDefaultParam();
    }

    /**
     * 获取银行列表
     */
    public void getBankList() {
        // The request runs off the calling thread; results reach the UI only through sendMsg codes
        // 1 (build content) and 98 (toast).
        new Thread() {
            @Override
            public void run() {
                waitDialog.showProgressDialog("请稍后");
                try {
                    Gson gson = new Gson();
                    //随机获取秘钥
                    String key = RandomStrUtil.getRandomString(GlobalNames.keyLen);
                    // A TreeMap keeps the parameters sorted by key before SignUtil builds the
                    // signed request.
                    Map<String, String> params = new TreeMap<String, String>();
                    params.put("service", "queryBankCard");
                    //发送请求对数据，并解析返回数据，持久化到oMap中
                    Map oMap = gson.fromJson(HttpUtil.sendHttpPost(SignUtil.getRequest(params, key), key), Map.class);


                    if (GlobalNames.successCode.equals(oMap.get("errorcode"))) {   //请求成功
                        Map entity = (Map) oMap.get("entity");
                        bankList = new ArrayList<HashMap<String, String>>();
                        // The "bankcard" entries are Gson-decoded maps added unchecked into
                        // bankList. A missing entity or list throws, which the generic catch below
                        // handles.
                        List cardList = (List) entity.get("bankcard");
                        bankList.addAll(cardList);
                        sendMsg(1, "");
                    } else {    //请求失败
                        sendMsg(98, oMap.get("message"));
                    }
                } catch (YlzHttpException ee) {
                    sendMsg(98, ee.getMessage());
                } catch (Exception e) {
                    // Resetting bankList to null makes the next showDialog fetch again. The error
                    // branch and the YlzHttpException branch leave bankList as it was.
                    bankList = null;
                    sendMsg(98, "请求失败");
                }
                // Runs after every outcome, because each path inside the try and both catches
                // complete normally.
                waitDialog.hideProgressDialog();
            }
        }.start();
    }

    public Map<String, String> getPayOrderMap() {
        return payOrderMap;
    }

    /**
     * 处理程序中的消息
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //设置显示
                setContent();
                break;
            case 2:
                hideDialog();
                break;
            case 98:
                //显示toast
                String tip = (String) msg.obj;
                showToast(tip);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

    public void hideDialog() {
        hideDialog(false);
    }

    /**
     * isReturn true (back key or back button) gives the callback null instead of the selection;
     * "from" and "change" are written into returnParam in both cases.
     */
    public void hideDialog(boolean isReturn) {
        if (callBack != null) {
            returnParam.put("from", "s");
            returnParam.put("change", hasSendSuccess ? "Y" : "N");
            callBack.onDialogCallBack(isReturn ? null : returnParam);
        }
        // hide() keeps the dialog and its views alive, so a later showDialog reuses them and the
        // cached bankList.
        hide();

    }

    public void initSelect(Map<String, String> selectParam) {
        //初始时，选显示默认选项
        if (selectParam != null && mainSV != null) {
            balancePay.isShowBankIv("1".equals(selectParam.get("type")));
            otherBankPay.isShowBankIv("3".equals(selectParam.get("type")));
            if (bankListLL != null) {
                bankListLL.setSelect(selectParam.get("bankCardId"));
            }
        }
    }

    /**
     * 销毁dialog
     */
    public void onDismiss() {
        // Dismisses the child info dialog and the wait dialog along with this one.
        if (bankInfoDialog != null) {
            bankInfoDialog.onDismiss();
            bankInfoDialog.dismiss();
        }
        //waitDialog销毁
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    public void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Requires setPayOrderMap first; a null map throws at the put below, lands in the generic
     * catch and shows the failure toast.
     */
    public void sendMsg(final String bankCardId) {
        // The progress indicator is shown on the calling thread before the worker starts.
        waitDialog.showProgressDialog("请稍后");
        new Thread() {
            @Override
            public void run() {
                try {
                    Gson gson = new Gson();
                    payOrderMap.put("bankCardId", bankCardId);
                    //随机生成的秘钥
                    String key = RandomStrUtil.getRandomString(GlobalNames.keyLen);
                    //加签后的参数集
                    String params = gson.toJson(CommonUtil.getRequestMap(payOrderMap, "quickPayTradeSMS", key));
                    //发送请求对数据，并解析返回数据，持久化到oMap中
                    Map oMap = gson.fromJson(HttpUtil.sendHttpPost(params, GlobalNames.serverRoot, key), Map.class);


                    if (GlobalNames.successCode.equals(oMap.get("errorcode"))) {  //请求成功
                        Map entity = (Map) oMap.get("entity");
                        // The returned orderFormNo is stored as bankOrderFormNo, so the callback
                        // fired by message 2 receives it along with change=Y.
                        returnParam.put("bankOrderFormNo", (String) entity.get("orderFormNo"));
                        hasSendSuccess = true;
                        sendMsg(2, "");
                    } else {  //请求失败
                        sendMsg(98, oMap.get("message"));
                        // The flag is read only when hideDialog runs, and this failure path toasts
                        // instead of hiding, so its order after sendMsg has no effect. A
                        // YlzHttpException leaves the flag unchanged.
                        hasSendSuccess = false;
                    }
                } catch (YlzHttpException ee) {
                    sendMsg(98, ee.getMessage());
                } catch (Exception e) {
                    hasSendSuccess = false;
                    sendMsg(98, "请求失败");
                }
                waitDialog.hideProgressDialog();
            }
        }.start();
    }

    /**
     * 设置控件内容
     */
    public void setContent() {
        // Each call builds an entirely new view tree and replaces the placeholder or the earlier
        // list, together with the row fields that point into it.
        setContentView(setDialogLayout());
    }

    /**
     * 设置默认的整体布局
     */
    public void setDefaultParam() {
        // With these defaults, a close before any choice reports the balance (type 1) with change
        // Y.
        returnParam = new HashMap<String, String>();
        returnParam.put("type", "1");
        returnParam.put("from", "s");
        returnParam.put("change", "Y");

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFeatureDrawableAlpha(0, 0);// 去掉边框
        // Touches outside and the system cancel are both disabled; the back key is handled only by
        // the key listener below.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        LinearLayout mainLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams mainLayoutP = new LinearLayout.LayoutParams(0, 0);
        mainLayoutP.width = mainLayoutP.FILL_PARENT;
        mainLayoutP.height = mainLayoutP.FILL_PARENT;

        DialogBgShape bgShape = new DialogBgShape(getContext());
        mainLayout.setBackgroundDrawable(bgShape);
        mainLayout.setLayoutParams(mainLayoutP);

        this.setContentView(mainLayout);

        // 窗口背景透明
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(drawable);
        WindowManager.LayoutParams params = this.getWindow().getAttributes(); // 获取dialog的参数集
        DisplayMetrics dm = new DisplayMetrics(); // 取得窗口属性
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm); // 窗口的宽度
        params.width = dm.widthPixels - marginNum;
        // The window spans the full screen height; width is screen width minus marginNum, which is
        // still zero when called from the constructors.
        params.height = dm.heightPixels;

        /**
         * 设置dialog监听点击事件
         */
        OnKeyListener onKeyListener = new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                boolean flag = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Only ACTION_UP closes the dialog, but flag is true for both down and up,
                        // so back is always consumed and the default cancel never runs.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            hideDialog(true);
                        }
                        flag = true;
                        break;

                    default:
                        break;
                }
                return flag;
            }
        };
        this.setOnKeyListener(onKeyListener);
    }

    /**
     * 设置布局列表
     * @return
     */
    public View setDialogLayout() {
        // 更改主布局
        LinearLayout.LayoutParams lt = new LinearLayout.LayoutParams(0, 0);
        LinearLayout mainLayout2 = new LinearLayout(getContext());
        lt.width = lt.FILL_PARENT;
        lt.height = lt.FILL_PARENT;
        mainLayout2.setLayoutParams(lt);

        mainSV = new ScrollView(getContext());
        LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(0, 0);
        sp.width = sp.FILL_PARENT;
        sp.height = sp.FILL_PARENT;
        DialogBgShape bgShape = new DialogBgShape(getContext());
        mainSV.setBackgroundDrawable(bgShape);
        mainSV.setLayoutParams(sp);

        mainLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                0, 0);
        linearParams.width = linearParams.FILL_PARENT;
        linearParams.height = linearParams.FILL_PARENT;
        mainLayout.setLayoutParams(linearParams);
        mainLayout.setBackgroundDrawable(new DialogBgShape(getContext()));
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // One listener serves the balance row, the bank list and the other-card row, and tells
        // them apart by the "type" value in each row's map.
        ItemOnclick listener = new ItemOnclick();
        // If the bank list view cannot be built, the error is logged and bankListLL keeps its
        // earlier value; the null check below skips adding it when none exists.
        try {
            bankListLL = new NormalBankListView(getContext(), bankList, listener);
        } catch (Exception e) {
            Log.e("error", e.toString());
            e.printStackTrace();
        }
        HashMap<String, Object> titleParams = new HashMap<String, Object>();
        titleParams.put("title", "选择付款方式");
        titleLL = new NormalTitleBarView(getContext(), titleParams);
        mainLayout.addView(titleLL);
        titleLL.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(true);
            }
        });

        // balanceInfo drives how the row is shown; map carries the type "1" that the click
        // listener reads.
        HashMap<String, Object> balanceInfo = new HashMap<String, Object>();
        balanceInfo.put("show", "1");
        balanceInfo.put("cardTypeName", "账户余额付款");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "1");
        balancePay = new NormalListItemView(getContext(), balanceInfo, map);
        balancePay.setItemOnclick(listener);
        mainLayout.addView(balancePay);

        // A one-pixel grey divider between the balance row and the bank list.
        View view = new View(getContext());
        LinearLayout.LayoutParams viewP = new LinearLayout.LayoutParams(0, 0);
        viewP.width = viewP.FILL_PARENT;
        viewP.height = 1;
        view.setLayoutParams(viewP);
        view.setBackgroundColor(Color.parseColor("#bfbfbf"));
        mainLayout.addView(view);
        if (bankListLL != null) {
            mainLayout.addView(bankListLL);
        }

        HashMap<String, Object> map4 = new HashMap<String, Object>();
        HashMap<String, String> map3 = new HashMap<String, String>();
        map3.put("type", "3");
        // The other-card row gets an empty display map and type "3", which opens BankInfoDialog
        // when clicked.
        otherBankPay = new NormalListItemView(getContext(), map4, map3);
        otherBankPay.setItemOnclick(listener);
        mainLayout.addView(otherBankPay);
        View view2 = new View(getContext());
        LinearLayout.LayoutParams viewP2 = new LinearLayout.LayoutParams(0, 0);
        viewP2.width = viewP2.FILL_PARENT;
        viewP2.height = 1;
        view2.setLayoutParams(viewP2);
        view2.setBackgroundColor(Color.parseColor("#bfbfbf"));
        mainLayout.addView(view2);

        // The nesting is outer layout, then ScrollView, then vertical list, so a long card list
        // scrolls inside the fixed-size window.
        mainSV.addView(mainLayout);
        mainLayout2.addView(mainSV);

        return mainLayout2;
    }

    public void setPayOrderMap(Map<String, String> payOrderMap) {
        this.payOrderMap = payOrderMap;
    }

    public void showDialog(Map<String, String> selectParam) {
        /***
         * selectParam 已选择的参数 可以为空 Map<String, String> 类型为1，2，3 账户金额付款，银行卡支付，其他卡付款
         */

        if (selectParam != null) {
            // On the first show the content is not built yet, so this selection is not applied.
            initSelect(selectParam);
        }
        // The list is fetched only while bankList is null, so later shows reuse the cached cards
        // and skip the network.
        if (bankList == null) {
            getBankList();
        }
        show();
    }

    /**
     * 创建点击事件监听器
     */
    class ItemOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The cast requires every view this listener is attached to to be a
            // NormalListItemView.
            NormalListItemView listItem = (NormalListItemView) v;
            HashMap<String, String> map = listItem.getMap();
            if ("1".equals(map.get("type"))) {
                returnParam = map;
            } else if ("2".equals(map.get("type"))) {
                // A card choice (type 2) also copies its card id into payOrderMap, which
                // setPayOrderMap must have supplied, then falls through to hideDialog below.
                returnParam = map;
                payOrderMap.put("bankCardId", returnParam.get(GlobalNames.bc_bankCardId));
            } else {
                // Any type other than 1, 2 or 3 reaches the return below and changes nothing.
                if ("3".equals(map.get("type"))) {
                    // Each type-3 click closes this dialog, firing the callback with the current
                    // returnParam, and releases any earlier info dialog before BankInfoDialog opens.
                    if (bankInfoDialog != null) {
                        bankInfoDialog.onDismiss();
                        bankInfoDialog.dismiss();
                    }
                    hideDialog();
                    // The new info dialog gets the same callback and the same payOrderMap, so its
                    // result goes to the same receiver.
                    bankInfoDialog = new BankInfoDialog(getContext(), callBack);
                    bankInfoDialog.setPayOrderMap(payOrderMap);
                    bankInfoDialog.showDialog(null);
                }
                return;
            }

            // Only the type 1 and type 2 branches reach here; they close the dialog and pass the
            // clicked row's map to the callback.
            hideDialog();
        }
    }
}
