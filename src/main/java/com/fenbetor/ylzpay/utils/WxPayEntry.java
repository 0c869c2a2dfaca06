/*
 * Receives WeChat SDK callbacks for an Activity and turns each response into a RespBean handed to
 * PayMan's pay-result listener. The constructor builds the IWXAPI client with
 * PayConstants.wx_appid and at once dispatches the Activity's current intent. handlerIntent
 * repeats that dispatch. onResp dismisses PayMan's dialog, notifies the local OnRespListener, then
 * maps the SDK error code to a success flag, message and RespBean error code.
 */
package com.fenbetor.ylzpay.utils;

import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.fenbetor.ylzpay.bean.RespBean;

public class WxPayEntry implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI mWxApi;

    private Activity mActivity;

    /**
     * May be null; onResp then skips the notification.
     */
    private OnRespListener onRespListener;

    /**
     * @param mActivity     当前页面
     * @param onRespListener    回调响应监听器
     */
    public WxPayEntry(Activity mActivity,OnRespListener onRespListener) {
        this.onRespListener = onRespListener;
        this.mActivity = mActivity;
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(mActivity, PayConstants.wx_appid);
        // Passing this as handler is what lets the SDK call onReq or onResp for the intent that
        // opened the Activity.
        mWxApi.handleIntent(mActivity.getIntent(), this);
    }

    /**
     * Reads mActivity.getIntent() again, so a newer intent must already be set on the Activity
     * before this is called.
     */
    public void handlerIntent(){
        mWxApi.handleIntent(mActivity.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayMan payMan = PayMan.getInstance();
        // The dialog closes and the listener fires before any result is built, even when resp is
        // null.
        payMan.dismissDialog();

        if(onRespListener!=null){
            onRespListener.onResp();
        }

        RespBean respBean = new RespBean();
        String msg;
        if(resp!=null){
            // Replaced by msg after the switch; the raw errStr stays reachable through the sources
            // object.
            respBean.setMessage(resp.errStr);
            respBean.setSources(resp);
            respBean.setOpenid(resp.openId);
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    msg = "授权失败";
                    respBean.setSuccess(false);
                    respBean.setErrCode(RespBean.ERR_AUTH_DENIED);
                    respBean.setMethod("微信支付");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = "用户取消";
                    respBean.setSuccess(false);
                    respBean.setErrCode(RespBean.ERR_USER_CANCEL);
                    respBean.setMethod("微信支付");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    msg = "支付成功";
                    respBean.setSuccess(true);
                    respBean.setErrCode(RespBean.ERR_OK);
                    respBean.setMethod("微信支付");
                    break;
                default:
                    // Any unlisted code reports failure with errcode_unknown and a diagnostic text
                    // holding errStr, errCode and openid.
                    msg = "onResp  errStr" + resp.errStr + "  errcode:"
                            + resp.errCode + "  openid:" + resp.openId;
                    respBean.setSuccess(false);
                    respBean.setErrCode(RespBean.errcode_unknown);
                    respBean.setMethod("微信支付");
                    break;
            }
            respBean.setMessage(msg);
        }else {
            msg = "没有获取到返回结果";
            respBean.setErrCode(RespBean.ERR_NO_RESULT);
            respBean.setMessage(msg);
            respBean.setMethod("微信支付");
            respBean.setSources(null);
            respBean.setOpenid("");
            respBean.setSuccess(false);
        }
        // The result is dropped if no listener is registered on PayMan.
        if(payMan.getPayResuleListener1()!=null){
            payMan.getPayResuleListener1().payResp(respBean);
        }
    }

    /**
     * Called before the RespBean is built, so it carries no result data.
     */
    public interface OnRespListener{
        void onResp();
    }

}
