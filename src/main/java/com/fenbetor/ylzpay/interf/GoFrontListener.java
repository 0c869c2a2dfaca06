package com.fenbetor.ylzpay.interf;

/**
 * 支付结果页返回前台的回调，由接入方通过PayMan.setGoFrontListener设置
 */
public interface GoFrontListener {
    /**
     * @param isSuccess 是否支付成功
     */
    void goFront(boolean isSuccess);
}
