/*
 * Carries a success flag and a list of question tags. Both fields are public and also have
 * accessors, so either form of access gives the same value.
 */
package com.welvoto.international.entity;

import java.util.List;

public class MyQuestion {

  public String isSucceed;
  public List<TQuestionTag> questionTags;

  public String getIsSucceed() {
    return isSucceed;
  }

  public List<TQuestionTag> getQuestionTags() {
    return questionTags;
  }

  public void setIsSucceed(String isSucceed) {
    this.isSucceed = isSucceed;
  }

  public void setQuestionTags(List<TQuestionTag> questionTags) {
    this.questionTags = questionTags;
  }

  @Override public String toString() {
    return "MyQuestion{" +
        "isSucceed='" + isSucceed + '\'' +
        ", questionTags=" + questionTags +
        '}';
  }
}
