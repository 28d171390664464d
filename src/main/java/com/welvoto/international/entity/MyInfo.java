/*
 * Wraps a user record with a success flag and a message. All three fields have plain accessors,
 * and toString quotes only the two Strings.
 */
package com.welvoto.international.entity;

public class MyInfo {
  private User userEnglish;
  /**
   * isSucceed is text, not a boolean, so callers compare its value themselves.
   */
  private String isSucceed;
  private String msg;

  public String getIsSucceed() {
    return isSucceed;
  }

  public String getMsg() {
    return msg;
  }

  public User getUserEnglish() {
    return userEnglish;
  }

  public void setIsSucceed(String isSucceed) {
    this.isSucceed = isSucceed;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setUserEnglish(User userEnglish) {
    this.userEnglish = userEnglish;
  }

  @Override public String toString() {
    return "MyInfo{" +
        "userEnglish=" + userEnglish +
        ", isSucceed='" + isSucceed + '\'' +
        ", msg='" + msg + '\'' +
        '}';
  }
}
