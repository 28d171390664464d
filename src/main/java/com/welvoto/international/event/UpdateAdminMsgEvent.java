package com.welvoto.international.event;

public class UpdateAdminMsgEvent {
}
