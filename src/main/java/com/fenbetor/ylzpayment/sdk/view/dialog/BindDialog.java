/*
 * Sends the bind parameters to the server on a worker thread and, depending on the returned
 * userState, opens either an account-open dialog or an account-verify dialog, or reports an error
 * to the ActivityCallBack. setBindMsgMap must be called before sendBindMsg, because the thread
 * reads that map and adds the response fields to it. Results return through a Handler with codes
 * 1, 2 and 99.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.activity.ActivityCallBack;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.CommonErrorCode;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.RSA;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.aes.AES;

import java.util.HashMap;
import java.util.Map;

public class BindDialog extends BaseDialog implements Handler.Callback{
    private Map<String,String> bindMsgMap; //绑定参数
    private ActivityCallBack acallBack; // 回调函数

    private Handler handler = new Handler(this);
    private Map bindMsgReturnMap;

    private AccountVerifyDialog bindDialog;//帐户认证
    private AccountOpenDialog openDialog;//开户认证
    public BindDialog(Context context, ActivityCallBack callBack) {
        super(context);
        this.acallBack = callBack;
    }
    private class sendBindMsg extends Thread {
        public void run() {
            Gson gson=new Gson();
            try{
                Map args=new HashMap();
                // The 20-character random key is always passed to sendHttpPost; when encryption is
                // on, the parameters are AES-encrypted with it, and the key itself is
                // RSA-encrypted with the public key.
                String key = RandomStrUtil.getRandomString(20);
                if(GlobalNames.isEncrypt){
                    args.put("param", AES.encrypt(key, gson.toJson(getBindMsgMap())));
                    args.put("key",RSA.encrypt(key, GlobalNames.publicKey, "UTF-8"));
                }else{
                    args.put("param",getBindMsgMap());
                }
                String str=HttpUtil.sendHttpPost(gson.toJson(args), GlobalNames.serverRoot,key);
                Map returnMap =gson.fromJson(str, Map.class);
                if(GlobalNames.successCode.equals(returnMap.get("errorcode"))){//返回成功的情况
                    bindMsgReturnMap=(Map)returnMap.get("entity");

                    // The response fields are written into the shared bind map, so the follow-up
                    // dialogs receive them; Gson parses a number such as 60 into a Map as a
                    // Double, so lockSecond becomes "60.0", and a missing value becomes "null".
                    getBindMsgMap().put("signTn", PayWomen.getSignTn);
                    getBindMsgMap().put("mobilePhone", (String)bindMsgReturnMap.get("mobilePhone"));//手机号
                    getBindMsgMap().put("userState", (String)bindMsgReturnMap.get("userState"));//状态码
                    getBindMsgMap().put("lockSecond", bindMsgReturnMap.get("lockSecond")+"");//锁定时长
                    String  code=(String)bindMsgReturnMap.get("userState");
                    // A missing userState, or one that is not exactly three characters, is
                    // reported as bad return data; the overlay is hidden here because the early
                    // return skips the final hide.
                    if(code==null||code.length()!=3){
                        sendMsg(99, gson.toJson(CommonUtil.responMap(null, CommonErrorCode.payReturnDataError,
                                CommonErrorCode.errorMsg
                                        .get(CommonErrorCode.payReturnDataError))));
                        waitDialog.hideProgressDialog();
                        return;
                    }
                    // "000" and "100" lead to the account-open dialog through code 2; any other
                    // three-character state leads to the verify dialog through code 1.
                    if("000".equals(code)||"100".equals(code)){
                        sendMsg(2, returnMap.get("message"));
                    }else{
                        sendMsg(1, returnMap.get("message"));
                    }
                }else{
                    // A non-success reply passes the raw response string straight to the callback.
                    sendMsg(99, str);
                }
            }catch(YlzHttpException e){
                sendMsg(99, gson.toJson(CommonUtil.responMap(null, CommonErrorCode.netError,
                        CommonErrorCode.errorMsg.get(CommonErrorCode.netError)+","+e.getMessage())));
            }catch(Exception e){
                sendMsg(99, gson.toJson(CommonUtil.responMap(null, CommonErrorCode.unknowError,
                        CommonErrorCode.errorMsg.get(CommonErrorCode.unknowError))));
            }
            // Runs after the normal paths and after both caught exceptions.
            waitDialog.hideProgressDialog();
        }
    };

    private void jumpAccountOpenDialog() {
        openDialog = new AccountOpenDialog(getContext(),acallBack);
        openDialog.setBindMsgMap(bindMsgMap);
        openDialog.showDialog();
    }

    private void jumpAccountVerifyDialog() {
        bindDialog = new AccountVerifyDialog(getContext(),acallBack);
        bindDialog.setBindMsgMap(bindMsgMap);
        bindDialog.showDialog();
    }

    private void sendMsg(int msgCode,Object obj){
        Message message = new Message();
        message.what = msgCode;
        message.obj = obj;
        handler.sendMessage(message);
    }
    public Map<String, String> getBindMsgMap() {
        return bindMsgMap;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                showToast((String)msg.obj);
                jumpAccountVerifyDialog();
                break;
            case 2:
                showToast((String)msg.obj);
                jumpAccountOpenDialog();
                break;
            case 99:
                acallBack.onActivityCallBack(CommonUtil.callBackMap("1", (String)msg.obj));
                break;
            default:
                break;
        }
        return false;
    }

    public void onDismiss() {
        if(bindDialog!=null){
            bindDialog.dismiss();
        }
        if(openDialog!=null){
            openDialog.dismiss();
        }
        if(waitDialog!=null){
            waitDialog.dismiss();
        }
    }

    public void sendBindMsg(){
        waitDialog.showProgressDialog("请求数据中");
        new sendBindMsg().start();
    }
    public void setBindMsgMap(Map<String, String> bindMsgMap) {
        // Writes "ol" into the caller's own map before storing it, so the map must be non-null and
        // mutable.
        bindMsgMap.put("ol", PayWomen.mOl);
        this.bindMsgMap = bindMsgMap;

    }
}
