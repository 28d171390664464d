/*
 * Response model built on BaseModel, so it carries the inherited isSucceed and msg besides one
 * AdminChatInfo, a list of Message entries and a systemTime long. Its toString prints only its own
 * three fields, not the inherited ones.
 */
package com.welvoto.international.entity;

import java.util.List;

public class AdminMsg extends BaseModel{

    private AdminChatInfo adminChatInfo;// 	聊天用户信息
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through here.
     */
    private List<Message> adminChatMsgList;// 聊天消息列表
	private long systemTime;

	public AdminChatInfo getAdminChatInfo() {
		return adminChatInfo;
	}

	public List<Message> getAdminChatMsgList() {
		return adminChatMsgList;
	}

	public long getSystemTime() {
		return systemTime;
	}

	public void setAdminChatInfo(AdminChatInfo adminChatInfo) {
		this.adminChatInfo = adminChatInfo;
	}

	public void setAdminChatMsgList(List<Message> adminChatMsgList) {
		this.adminChatMsgList = adminChatMsgList;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}

	@Override
	public String toString() {
		return "AdminMsg{" +
				"systemTime=" + systemTime +
				", adminChatInfo=" + adminChatInfo +
				", adminChatMsgList=" + adminChatMsgList +
				'}';
	}
}
