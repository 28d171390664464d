package com.welvoto.international.event;

/**
 * 更新消息未读数事件
 */
public class UpdateUnreadMsgEvent {
    private int count;

    public UpdateUnreadMsgEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
