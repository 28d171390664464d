package com.welvoto.international.event;

public class Pull2BlackSuccessEvent {
}
