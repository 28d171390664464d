package com.welvoto.international.event;

/**
 * 关闭MainActivity事件
 */
public class MainActivityCloseEvent {
}
