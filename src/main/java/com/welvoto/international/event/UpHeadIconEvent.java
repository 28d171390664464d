package com.welvoto.international.event;

/**
 * 修改头像事件
 */
public class UpHeadIconEvent {
}
