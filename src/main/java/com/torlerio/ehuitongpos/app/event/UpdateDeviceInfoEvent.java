package com.torlerio.ehuitongpos.app.event;

/**
 * description: 更新设备的事件
 */

public class UpdateDeviceInfoEvent {
}
