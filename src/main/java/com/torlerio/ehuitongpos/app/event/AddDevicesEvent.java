package com.torlerio.ehuitongpos.app.event;

/**
 * description: 添加设备的事件
 */

public class AddDevicesEvent {
}
