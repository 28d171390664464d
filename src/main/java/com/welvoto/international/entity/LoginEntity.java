/*
 * Carries a login result in one Serializable object: the same session, token, user, switch and
 * list fields as Login, plus a success flag and a message. The fields are public and also have
 * getters and setters that assign without checks, so code may read or write them either way with
 * the same effect. toString lists every field.
 */
package com.welvoto.international.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing a field changes it. A non-null userEnglish or list must itself be
 * serializable, or writing the object throws NotSerializableException.
 */
public class LoginEntity implements Serializable {

  public String checkInTemplate;
  public String introduceTemplate;
  public String isInterceptSteps2;//是否拦截漏斗第二步
  public String isShowOneYuanDialog;
  public String isShowPraiseDialog;
  public String isShowService;
  public String isShowUploadImg;
  /**
   * isSucceed and msg are plain Strings. Nothing in this class ties the message to the flag or
   * checks either value.
   */
  public String isSucceed;
  public String msg;
  public String sessionId;
  public String token;
  public User userEnglish;
  /**
   * Both lists are stored and returned by reference and stay null until set.
   */
  public List<String> leaveTemplates;
  public List<String> recallTags;

  public String getCheckInTemplate() {
    return checkInTemplate;
  }

  public String getIntroduceTemplate() {
    return introduceTemplate;
  }

  public String getIsInterceptSteps2() {
    return isInterceptSteps2;
  }

  public String getIsShowOneYuanDialog() {
    return isShowOneYuanDialog;
  }

  public String getIsShowPraiseDialog() {
    return isShowPraiseDialog;
  }

  public String getIsShowService() {
    return isShowService;
  }

  public String getIsShowUploadImg() {
    return isShowUploadImg;
  }

  public String getIsSucceed() {
    return isSucceed;
  }

  public List<String> getLeaveTemplates() {
    return leaveTemplates;
  }

  public String getMsg() {
    return msg;
  }

  public List<String> getRecallTags() {
    return recallTags;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getToken() {
    return token;
  }

  public User getUserEnglish() {
    return userEnglish;
  }

  public void setCheckInTemplate(String checkInTemplate) {
    this.checkInTemplate = checkInTemplate;
  }

  public void setIntroduceTemplate(String introduceTemplate) {
    this.introduceTemplate = introduceTemplate;
  }

  public void setIsInterceptSteps2(String isInterceptSteps2) {
    this.isInterceptSteps2 = isInterceptSteps2;
  }

  public void setIsShowOneYuanDialog(String isShowOneYuanDialog) {
    this.isShowOneYuanDialog = isShowOneYuanDialog;
  }

  public void setIsShowPraiseDialog(String isShowPraiseDialog) {
    this.isShowPraiseDialog = isShowPraiseDialog;
  }

  public void setIsShowService(String isShowService) {
    this.isShowService = isShowService;
  }

  public void setIsShowUploadImg(String isShowUploadImg) {
    this.isShowUploadImg = isShowUploadImg;
  }

  public void setIsSucceed(String isSucceed) {
    this.isSucceed = isSucceed;
  }

  public void setLeaveTemplates(List<String> leaveTemplates) {
    this.leaveTemplates = leaveTemplates;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setRecallTags(List<String> recallTags) {
    this.recallTags = recallTags;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUserEnglish(User userEnglish) {
    this.userEnglish = userEnglish;
  }

  /**
   * Prints userEnglish under the label user rather than its field name, so search logs for user=
   * when tracing this object. String fields are quoted, so a null one shows as 'null'.
   */
  @Override public String toString() {
    return "LoginEntity{" +
        "checkInTemplate='" + checkInTemplate + '\'' +
        ", introduceTemplate='" + introduceTemplate + '\'' +
        ", isInterceptSteps2='" + isInterceptSteps2 + '\'' +
        ", isShowOneYuanDialog='" + isShowOneYuanDialog + '\'' +
        ", isShowPraiseDialog='" + isShowPraiseDialog + '\'' +
        ", isShowService='" + isShowService + '\'' +
        ", isShowUploadImg='" + isShowUploadImg + '\'' +
        ", isSucceed='" + isSucceed + '\'' +
        ", msg='" + msg + '\'' +
        ", sessionId='" + sessionId + '\'' +
        ", token='" + token + '\'' +
        ", user=" + userEnglish +
        ", leaveTemplates=" + leaveTemplates +
        ", recallTags=" + recallTags +
        '}';
  }
}
