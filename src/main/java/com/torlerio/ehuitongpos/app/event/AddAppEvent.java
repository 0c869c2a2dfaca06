package com.torlerio.ehuitongpos.app.event;

/**
 * description: 添加应用的事件
 */

public class AddAppEvent {
}
