package com.torlerio.ehuitongpos.app.event;

/**
 * description: 退款完成的事件，流水列表收到后刷新
 */

public class RefundEvent {
}
