package com.welvoto.international.event;

public class CustomMsgEvent {
    private String message;

    public CustomMsgEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
