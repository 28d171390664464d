package com.welvoto.international.event;

/**
 * 更新购买信息事件
 */
public class UpdatePurchaseEvent {
}
