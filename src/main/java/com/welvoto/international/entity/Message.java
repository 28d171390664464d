/*
 * Represents one chat message: id and locale fields, a type, text content, optional audio, a
 * receive status, a creation time and optional question or image attachments. All fields are set
 * and read through plain accessors without checks.
 */
package com.welvoto.international.entity;

public class Message {
  private String id;
  private String language;
  private String country;
  private String uid;
  private String msgType;
  private String content;
  private String audioUrl;
  /**
   * audioTime is a String, so any duration format passes through unchanged.
   */
  private String audioTime;
  private String recevStatus;
  /**
   * createDate and createDateMills are stored separately, and no code here derives one from the
   * other. A caller that sets one must also set the other to keep them consistent; createDateMills
   * reads 0 until set.
   */
  private String createDate;
  private long createDateMills;
  /**
   * qaQuestion and chatImage stay null for messages that do not carry them, so callers must check
   * before using them.
   */
  private QaQuestion qaQuestion;
  private Image chatImage;

  public String getAudioTime() {
    return audioTime;
  }

  public String getAudioUrl() {
    return audioUrl;
  }

  public Image getChatImage() {
    return chatImage;
  }

  public String getContent() {
    return content;
  }

  public String getCountry() {
    return country;
  }

  public String getCreateDate() {
    return createDate;
  }

  public long getCreateDateMills() {
    return createDateMills;
  }

  public String getId() {
    return id;
  }

  public String getLanguage() {
    return language;
  }

  public String getMsgType() {
    return msgType;
  }

  public QaQuestion getQaQuestion() {
    return qaQuestion;
  }

  public String getRecevStatus() {
    return recevStatus;
  }

  public String getUid() {
    return uid;
  }

  public void setAudioTime(String audioTime) {
    this.audioTime = audioTime;
  }

  public void setAudioUrl(String audioUrl) {
    this.audioUrl = audioUrl;
  }

  public void setChatImage(Image chatImage) {
    this.chatImage = chatImage;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public void setCreateDateMills(long createDateMills) {
    this.createDateMills = createDateMills;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  public void setQaQuestion(QaQuestion qaQuestion) {
    this.qaQuestion = qaQuestion;
  }

  public void setRecevStatus(String recevStatus) {
    this.recevStatus = recevStatus;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  /**
   * Quotes every String field and prints createDateMills bare, for example createDateMills=0 when
   * it is unset.
   */
  @Override public String toString() {
    return "Message{" +
        "id='" + id + '\'' +
        ", language='" + language + '\'' +
        ", country='" + country + '\'' +
        ", uid='" + uid + '\'' +
        ", msgType='" + msgType + '\'' +
        ", content='" + content + '\'' +
        ", audioUrl='" + audioUrl + '\'' +
        ", audioTime='" + audioTime + '\'' +
        ", recevStatus='" + recevStatus + '\'' +
        ", createDate='" + createDate + '\'' +
        ", createDateMills=" + createDateMills +
        ", qaQuestion=" + qaQuestion +
        ", chatImage=" + chatImage +
        '}';
  }
}
