/*
 * Holds one page of messages together with a server time, the id of the last message, an owner
 * icon URL and several payment and display switches. Fields are set and read by plain accessors,
 * and listMsg keeps whatever list reference the caller passes.
 */
package com.welvoto.international.entity;

import java.util.List;

public class MessageList extends BaseModel {
  private long systemTime;
  /**
   * lastMsgId is stored as given. Nothing here checks it against the ids in listMsg.
   */
  private String lastMsgId;
  private String ownerIconUrl;
  /**
   * This and the following switch and payment fields are Strings, so whoever fills them decides
   * the accepted values.
   */
  private String showWriteMsgIntercept;
  private String payType;
  private String isShowSendVipByPraise;
  private String payWay;
  private List<Message> listMsg;

  public String getIsShowSendVipByPraise() {
    return isShowSendVipByPraise;
  }

  public String getLastMsgId() {
    return lastMsgId;
  }

  public List<Message> getListMsg() {
    return listMsg;
  }

  public String getOwnerIconUrl() {
    return ownerIconUrl;
  }

  public String getPayType() {
    return payType;
  }

  public String getPayWay() {
    return payWay;
  }

  public String getShowWriteMsgIntercept() {
    return showWriteMsgIntercept;
  }

  public long getSystemTime() {
    return systemTime;
  }

  public void setIsShowSendVipByPraise(String isShowSendVipByPraise) {
    this.isShowSendVipByPraise = isShowSendVipByPraise;
  }

  public void setLastMsgId(String lastMsgId) {
    this.lastMsgId = lastMsgId;
  }

  public void setListMsg(List<Message> listMsg) {
    this.listMsg = listMsg;
  }

  public void setOwnerIconUrl(String ownerIconUrl) {
    this.ownerIconUrl = ownerIconUrl;
  }

  public void setPayType(String payType) {
    this.payType = payType;
  }

  public void setPayWay(String payWay) {
    this.payWay = payWay;
  }

  public void setShowWriteMsgIntercept(String showWriteMsgIntercept) {
    this.showWriteMsgIntercept = showWriteMsgIntercept;
  }

  public void setSystemTime(long systemTime) {
    this.systemTime = systemTime;
  }

  /**
   * systemTime is a long but is printed inside quotes, so a value of 1500 appears as
   * systemTime='1500'.
   */
  @Override public String toString() {
    return "MessageList{" +
        "systemTime='" + systemTime + '\'' +
        ", lastMsgId='" + lastMsgId + '\'' +
        ", ownerIconUrl='" + ownerIconUrl + '\'' +
        ", showWriteMsgIntercept='" + showWriteMsgIntercept + '\'' +
        ", payType='" + payType + '\'' +
        ", isShowSendVipByPraise='" + isShowSendVipByPraise + '\'' +
        ", payWay='" + payWay + '\'' +
        ", listMsg=" + listMsg +
        '}';
  }
}
