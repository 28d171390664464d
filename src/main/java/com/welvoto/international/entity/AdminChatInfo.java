/*
 * Plain holder that pairs one chat summary (ChatMsg) with a user's base profile (UserBase) under
 * an int id; all three are filled through setters and printed by toString.
 */
package com.welvoto.international.entity;

public class AdminChatInfo {

	private ChatMsg chat;// 	聊天信息
	/**
	 * This int is separate from ChatMsg's own long id, and nothing here keeps the two in step.
	 */
	private int id;
	private UserBase userBaseEnglish;// 用户基本信息

	public ChatMsg getChat() {
		return chat;
	}

	public int getId() {
		return id;
	}

	public UserBase getUserBaseEnglish() {
		return userBaseEnglish;
	}

	public void setChat(ChatMsg chat) {
		this.chat = chat;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserBaseEnglish(UserBase userBaseEnglish) {
		this.userBaseEnglish = userBaseEnglish;
	}

	@Override
	public String toString() {
		return "AdminChatInfo{" +
				"id=" + id +
				", chat=" + chat +
				", userBaseEnglish=" + userBaseEnglish +
				'}';
	}
}
