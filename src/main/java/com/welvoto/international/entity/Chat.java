/*
 * Same shape as AdminChatInfo: an int id, one ChatMsg summary and a UserBase profile, all set and
 * read by plain accessors; ChatInfo holds a list of these.
 */
package com.welvoto.international.entity;

/*
 * 聊天信息
 */
public class Chat {
	/**
	 * This plain int is stored apart from ChatMsg's long id.
	 */
	private int id;
	private ChatMsg chat;// 	聊天信息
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
		return "Chat{" +
				"id=" + id +
				", chat=" + chat +
				", userBaseEnglish=" + userBaseEnglish +
				'}';
	}
}
