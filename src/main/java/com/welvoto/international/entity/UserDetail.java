/*
 * Wraps one full User record, held as userEnglish, together with a String setting for
 * message-writing interception, as a BaseModel subtype; toString nests the User's own string.
 */
package com.welvoto.international.entity;

public class UserDetail  extends BaseModel{
	private User userEnglish;
	private String showWriteMsgIntercept;
	public String getShowWriteMsgIntercept() {
		return showWriteMsgIntercept;
	}
	public User getUserEnglish() {
		return userEnglish;
	}
	public void setShowWriteMsgIntercept(String showWriteMsgIntercept) {
		this.showWriteMsgIntercept = showWriteMsgIntercept;
	}
	public void setUserEnglish(User userEnglish) {
		this.userEnglish = userEnglish;
	}
	@Override
	public String toString() {
		return "UserDetail{" +
				"userEnglish=" + userEnglish +
				", showWriteMsgIntercept='" + showWriteMsgIntercept +
				'}';
	}
}
