package com.welvoto.international.event;

/**
 * 刷新定制消息事件
 */
public class RefreshCustomMsgEvent {
}
