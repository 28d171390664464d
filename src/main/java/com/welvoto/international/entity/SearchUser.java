/*
 * Describes one user in a search result: flags about the viewer's relation to that user, display
 * extras such as labels, picture count and distance, and the UserBase profile they belong to.
 * Every extra is kept as a String, unlike the int flags with the same names on User.
 */
package com.welvoto.international.entity;

public class SearchUser {
	/**
	 * These yes/no flags are Strings with no parsing or checking, so whatever text the setter
	 * receives is stored and printed as is.
	 */
	private String isRecUser;// 是否是系统推荐用户
	private String isSayHello;// 是否已经打招呼
	private String isFollow;// 是否已经关注
	private String listLabel;// 标签
	private String imgCount;// 图片数量
	private String constellation;// 星座
	private String distance;// 距离
	private UserBase userBaseEnglish;
	
	public String getConstellation() {
		return constellation;
	}
	public String getDistance() {
		return distance;
	}
	public String getImgCount() {
		return imgCount;
	}
	public String getIsFollow() {
		return isFollow;
	}
	public String getIsRecUser() {
		return isRecUser;
	}
	public String getIsSayHello() {
		return isSayHello;
	}
	public String getListLabel() {
		return listLabel;
	}
	public UserBase getUserBaseEnglish() {
		return userBaseEnglish;
	}
	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setImgCount(String imgCount) {
		this.imgCount = imgCount;
	}
	public void setIsFollow(String isFollow) {
		this.isFollow = isFollow;
	}
	public void setIsRecUser(String isRecUser) {
		this.isRecUser = isRecUser;
	}
	public void setIsSayHello(String isSayHello) {
		this.isSayHello = isSayHello;
	}
	public void setListLabel(String listLabel) {
		this.listLabel = listLabel;
	}
	public void setUserBaseEnglish(UserBase userBaseEnglish) {
		this.userBaseEnglish = userBaseEnglish;
	}
	/**
	 * The constellation field is printed under the label sign, so logs show it as sign='...'; a
	 * null userBaseEnglish prints as userBaseEnglish=null, and null Strings print as 'null' inside
	 * quotes.
	 */
	@Override
	public String toString() {
		return "SearchUser{" +
				"isRecUser='" + isRecUser + '\'' +
				", isSayHello='" + isSayHello + '\'' +
				", isFollow='" + isFollow + '\'' +
				", listLabel='" + listLabel + '\'' +
				", imgCount='" + imgCount + '\'' +
				", sign='" + constellation + '\'' +
				", distance='" + distance + '\'' +
				", userBaseEnglish=" + userBaseEnglish +
				'}';
	}
}
