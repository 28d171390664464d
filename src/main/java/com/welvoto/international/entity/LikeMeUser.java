/*
 * One entry of LikeMe's list: a UserBase profile plus String flags for whether a greeting was sent
 * and whether a match exists, along with a language and a country. Fields are package-private and
 * set through accessors.
 */
package com.welvoto.international.entity;

public class LikeMeUser {

	/**
	 * These flags are Strings, not booleans, and nothing here checks their text, so their accepted
	 * values depend on whatever fills them.
	 */
	String isSayHello;// 	是否发送过招呼
	String isMatched;// 	是否已经匹配
	String language;
	String country;
	UserBase userBaseEnglish;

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

	public void setUserBaseEnglish(UserBase userBaseEnglish) {
		this.userBaseEnglish = userBaseEnglish;
	}

	@Override
	public String toString() {
		return "LikeMeUser{" +
				"isSayHello='" + isSayHello + '\'' +
				", isMatched='" + isMatched + '\'' +
				", language='" + language + '\'' +
				", country='" + country + '\'' +
				", userBaseEnglish=" + userBaseEnglish +
				'}';
	}
}
