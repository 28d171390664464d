/*
 * Holds login data: a session id and token, a user record, several display switches and lists of
 * template and tag strings. Each field is set and read through a plain getter and setter with no
 * checks, so callers get back exactly what was stored, including null. toString is the only method
 * that reads more than one field.
 */
package com.welvoto.international.entity;

import java.util.List;

/**
 * Extends BaseModel, so anything BaseModel declares is inherited here. Unlike LoginEntity, this
 * class has no success flag or message field of its own and is not declared Serializable.
 */
public class Login extends BaseModel {
  private String checkInTemplate;
  private String introduceTemplate;
  /**
   * This switch and the four after it are Strings rather than booleans. No value is rejected and
   * an unset switch reads as null, so callers must compare the text themselves.
   */
  private String isInterceptSteps2;//是否拦截漏斗第二步
  private String isShowOneYuanDialog;
  private String isShowPraiseDialog;
  private String isShowService;
  private String isShowUploadImg;
  private String sessionId;
  private String token;
  private User userEnglish;
  /**
   * The setters store the caller's list reference as given, so later changes to that list show
   * through the getter. Both lists stay null until set.
   */
  private List<String> leaveTemplates;
  private List<String> recallTags;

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

  public List<String> getLeaveTemplates() {
    return leaveTemplates;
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

  public void setLeaveTemplates(List<String> leaveTemplates) {
    this.leaveTemplates = leaveTemplates;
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
   * Wraps each String field in single quotes, so a null token prints as token='null'. userEnglish
   * and the two lists print through their own toString, and a null list prints as null.
   */
  @Override public String toString() {
    return "Login{" +
        "checkInTemplate='" + checkInTemplate + '\'' +
        ", introduceTemplate='" + introduceTemplate + '\'' +
        ", isInterceptSteps2='" + isInterceptSteps2 + '\'' +
        ", isShowOneYuanDialog='" + isShowOneYuanDialog + '\'' +
        ", isShowPraiseDialog='" + isShowPraiseDialog + '\'' +
        ", isShowService='" + isShowService + '\'' +
        ", isShowUploadImg='" + isShowUploadImg + '\'' +
        ", sessionId='" + sessionId + '\'' +
        ", token='" + token + '\'' +
        ", userEnglish=" + userEnglish +
        ", leaveTemplates=" + leaveTemplates +
        ", recallTags=" + recallTags +
        '}';
  }
}
