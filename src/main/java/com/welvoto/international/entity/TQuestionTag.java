/*
 * Holds one question entry tied to a user: the question text plus its source channel, country,
 * language, status, type and add time. All fields are public as well as wrapped by getters and
 * setters, so callers can bypass the accessors and read or write them directly.
 */
package com.welvoto.international.entity;

/**
 * Every field, including id and addTime, is a String; nothing here parses or checks them, so any
 * text, or null, is stored as given.
 */
public class TQuestionTag {
	public String id;
	public String userId;
	public String questionContent;
	public String fromChannel;
	public String country;
	public String language;
	public String status;
	public String type;
	public String addTime;
	
	public String getAddTime() {
		return addTime;
	}
	public String getCountry() {
		return country;
	}
	public String getFromChannel() {
		return fromChannel;
	}
	public String getId() {
		return id;
	}
	public String getLanguage() {
		return language;
	}
	public String getQuestionContent() {
		return questionContent;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getUserId() {
		return userId;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setFromChannel(String fromChannel) {
		this.fromChannel = fromChannel;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Each value is wrapped in single quotes, so a null field prints as 'null'; for example, an
	 * entry with only id set gives id='...' followed by userId='null' and so on.
	 */
	@Override
	public String toString() {
		return "TQuestionTag{" +
				"id='" + id + '\'' +
				", userId='" + userId + '\'' +
				", questionContent='" + questionContent + '\'' +
				", fromChannel='" + fromChannel + '\'' +
				", country='" + country + '\'' +
				", language='" + language + '\'' +
				", status='" + status + '\'' +
				", type='" + type + '\'' +
				", addTime='" + addTime + '\'' +
				'}';
	}
}
