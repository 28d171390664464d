/*
 * Summary of one conversation between a local and a remote user id. It holds a status, an unread
 * count, the last message's time and content, an add time kept both as a String and as a long
 * millisecond value, a source channel, a country and a language. Fields are private and move only
 * through accessors, and toString prints every one.
 */
package com.welvoto.international.entity;

/*
 * 聊天信息
 */
public class ChatMsg {
	private long id;
	private long localUserId;// 自己ID
	private long remoteUserId;// 	对方ID
	/**
	 * chatStatus and fromChannel are bare ints with no values defined in this class; they stay 0
	 * until set.
	 */
	private int chatStatus;// 	状态
	/**
	 * The setter takes any int, and no lower bound is enforced here.
	 */
	private int unreadCount;// 	未读消息
	/**
	 * lastTime and addTime are Strings whose format this class never parses or checks.
	 */
	private String lastTime;// 	最后一条消息时间
	private String lastContent;// 	最后一条消息内容
	/**
	 * addTime and addTimeMills are independent fields, so setting one leaves the other unchanged;
	 * set both to keep them in agreement.
	 */
	private String addTime;// 	发消息时间
	private long addTimeMills;// 	消息毫秒时间
	private int fromChannel;// 来源标识
	private String country;
	private String language;
	public String getAddTime() {
		return addTime;
	}

	public long getAddTimeMills() {
		return addTimeMills;
	}

	public int getChatStatus() {
		return chatStatus;
	}

	public String getCountry() {
		return country;
	}

	public int getFromChannel() {
		return fromChannel;
	}

	public long getId() {
		return id;
	}

	public String getLanguage() {
		return language;
	}

	public String getLastContent() {
		return lastContent;
	}

	public String getLastTime() {
		return lastTime;
	}

	public long getLocalUserId() {
		return localUserId;
	}

	public long getRemoteUserId() {
		return remoteUserId;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setAddTimeMills(long addTimeMills) {
		this.addTimeMills = addTimeMills;
	}

	public void setChatStatus(int chatStatus) {
		this.chatStatus = chatStatus;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setFromChannel(int fromChannel) {
		this.fromChannel = fromChannel;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setLocalUserId(long localUserId) {
		this.localUserId = localUserId;
	}

	public void setRemoteUserId(long remoteUserId) {
		this.remoteUserId = remoteUserId;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	@Override
	public String toString() {
		return "ChatMsg{" +
				"id=" + id +
				", localUserId=" + localUserId +
				", remoteUserId=" + remoteUserId +
				", chatStatus=" + chatStatus +
				", unreadCount=" + unreadCount +
				", lastTime='" + lastTime + '\'' +
				", lastContent='" + lastContent + '\'' +
				", addTime='" + addTime + '\'' +
				", addTimeMills=" + addTimeMills +
				", fromChannel=" + fromChannel +
				", country='" + country + '\'' +
				", language='" + language + '\'' +
				'}';
	}
}
