/*
 * Carries account data: userName and password, a registration time, token and session id, a group
 * of String flags, two string lists, a list of UserBase entries and a single User. Every field is
 * set and read through plain accessors that store and return references unchanged. The class
 * extends BaseModel, but none of these methods touch inherited members. toString prints all
 * seventeen of this class's own fields, quoting the strings, and does not call the superclass
 * toString, so inherited state is absent from the output.
 */
package com.welvoto.international.entity;

import java.util.List;

public class Register extends BaseModel {

    private String userName;
    private String password;
    /**
     * The registration time is kept as text, so its format is whatever the setter received, and no
     * parsing or ordering check happens here.
     */
    private String regTime;
    private String token;
    /**
     * Flags here, such as this one, isInterceptSteps2, isShowOneYuanDialog,
     * isShowUploadAudioInformation, isQuickSayHello and isRegisted, are Strings rather than
     * booleans. This class neither limits nor interprets their values, and an unset flag is null,
     * not false.
     */
    private String isQaSwitch;
    /**
     * recallTags and listName are plain string lists. Their getters return the stored list itself,
     * so a caller's edits change this object.
     */
    private List<String> recallTags;
    private List<String> listName;
    /**
     * Holds UserBase elements, while userPandora holds a single User. The two types are kept
     * separate, and nothing here converts between them.
     */
    private List<UserBase> listUser;
    private User userPandora;
    private String introduceTemplate;
    private String isInterceptSteps2;

    private String isShowOneYuanDialog;
    private String isShowUploadAudioInformation;
    /**session id*/
    private String sessionId;
    private String type;
    /**是否支持快速打招呼*/
    private String isQuickSayHello;

    /**是否已经注册过*/
    private String isRegisted;

    /**
     * Accessors are arranged alphabetically, not in field order, so getIntroduceTemplate comes
     * first even though userName is the first field.
     */
    public String getIntroduceTemplate() {
        return introduceTemplate;
    }

    public String getIsInterceptSteps2() {
        return isInterceptSteps2;
    }

    public String getIsQaSwitch() {
        return isQaSwitch;
    }

    public String getIsQuickSayHello() {
        return isQuickSayHello;
    }

    public String getIsRegisted() {
        return isRegisted;
    }

    public String getIsShowOneYuanDialog() {
        return isShowOneYuanDialog;
    }

    public String getIsShowUploadAudioInformation() {
        return isShowUploadAudioInformation;
    }

    public List<String> getListName() {
        return listName;
    }

    public List<UserBase> getListUser() {
        return listUser;
    }

    public String getPassword() {
        return password;
    }

    public List<String> getRecallTags() {
        return recallTags;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public User getUserPandora() {
        return userPandora;
    }

    public void setIntroduceTemplate(String introduceTemplate) {
        this.introduceTemplate = introduceTemplate;
    }

    public void setIsInterceptSteps2(String isInterceptSteps2) {
        this.isInterceptSteps2 = isInterceptSteps2;
    }

    public void setIsQaSwitch(String isQaSwitch) {
        this.isQaSwitch = isQaSwitch;
    }

    public void setIsQuickSayHello(String isQuickSayHello) {
        this.isQuickSayHello = isQuickSayHello;
    }

    public void setIsRegisted(String isRegisted) {
        this.isRegisted = isRegisted;
    }

    public void setIsShowOneYuanDialog(String isShowOneYuanDialog) {
        this.isShowOneYuanDialog = isShowOneYuanDialog;
    }

    public void setIsShowUploadAudioInformation(String isShowUploadAudioInformation) {
        this.isShowUploadAudioInformation = isShowUploadAudioInformation;
    }

    public void setListName(List<String> listName) {
        this.listName = listName;
    }

    public void setListUser(List<UserBase> listUser) {
        this.listUser = listUser;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecallTags(List<String> recallTags) {
        this.recallTags = recallTags;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPandora(User userPandora) {
        this.userPandora = userPandora;
    }

    @Override
    public String toString() {
        // Strings are quoted, while lists and the User object render through their own toString.
        // For example, a token of abc prints as token='abc', and an unset listUser prints
        // listUser=null.
        return "Register{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", regTime='" + regTime + '\'' +
                ", token='" + token + '\'' +
                ", isQaSwitch='" + isQaSwitch + '\'' +
                ", recallTags=" + recallTags +
                ", listName=" + listName +
                ", listUser=" + listUser +
                ", userPandora=" + userPandora +
                ", introduceTemplate='" + introduceTemplate + '\'' +
                ", isInterceptSteps2='" + isInterceptSteps2 + '\'' +
                ", isShowOneYuanDialog='" + isShowOneYuanDialog + '\'' +
                ", isShowUploadAudioInformation='" + isShowUploadAudioInformation + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", type='" + type + '\'' +
                ", isQuickSayHello='" + isQuickSayHello + '\'' +
                ", isRegisted='" + isRegisted + '\'' +
                '}';
    }
}
