package com.welvoto.international.event;

/**
 * 聊天界面消息更新事件
 */
public class ChatMsgUpdateEvent {
}
