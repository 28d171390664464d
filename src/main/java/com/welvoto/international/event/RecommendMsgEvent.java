package com.welvoto.international.event;

/**
 * 修改推荐消息事件
 */
public class RecommendMsgEvent {

    private String message;

    public RecommendMsgEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
