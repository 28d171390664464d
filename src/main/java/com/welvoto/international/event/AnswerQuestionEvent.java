package com.welvoto.international.event;

public class AnswerQuestionEvent {
}
