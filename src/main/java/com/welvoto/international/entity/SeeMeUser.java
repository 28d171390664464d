/*
 * Represents one viewer entry: when the viewing happened, whether greeting or matching has
 * occurred, the viewer's language and country, and their UserBase profile. Each field is a plain
 * property with a getter and setter, and nothing keeps the two time fields in step.
 */
package com.welvoto.international.entity;

public class SeeMeUser {
	private String time;
	/**
	 * Being a long primitive, this reads 0 when never set, whereas the String fields read null;
	 * setTime and setTimeMills are independent, so a caller must set both for them to agree.
	 */
	private long timeMills;
	private String isSayHello;// 是否打招呼
	private String isMatched;// 是否匹配
	private String language;// 语言
	private String country;// 国家
	private UserBase userBaseEnglish;
	
	public String getCountry() {
		return country;
	}
	public String getIsMatched() {
		return isMatched;
	}
	public String getIsSayHello() {
		return isSayHello;
	}
	public String getLanguage() {
		return language;
	}
	public String getTime() {
		return time;
	}
	public long getTimeMills() {
		return timeMills;
	}
	public UserBase getUserBaseEnglish() {
		return userBaseEnglish;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setIsMatched(String isMatched) {
		this.isMatched = isMatched;
	}
	public void setIsSayHello(String isSayHello) {
		this.isSayHello = isSayHello;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTimeMills(long timeMills) {
		this.timeMills = timeMills;
	}
	public void setUserBaseEnglish(UserBase userBaseEnglish) {
		this.userBaseEnglish = userBaseEnglish;
	}
	@Override
	public String toString() {
		return "SeeMeUser{" +
				"time='" + time + '\'' +
				", timeMills=" + timeMills +
				", isSayHello='" + isSayHello + '\'' +
				", isMatched='" + isMatched + '\'' +
				", language='" + language + '\'' +
				", country='" + country + '\'' +
				", userBaseEnglish=" + userBaseEnglish +
				'}';
	}
}
