package com.torlerio.ehuitongpos.app.event;

/**
 * description: 更换应用
 */

public class ChangeAppEvent {
}
