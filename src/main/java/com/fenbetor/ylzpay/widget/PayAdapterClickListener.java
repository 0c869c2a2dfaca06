/*
 * Receives the position of the clicked item as an int index.
 */
package com.fenbetor.ylzpay.widget;

/**
 * 支付渠道列表的点击回调
 */
public interface PayAdapterClickListener {
    void onClick(int position);
}
