/*
 * Paged chat-list response on BaseModel, so it carries isSucceed and msg besides the page size and
 * number, a systemTime long, a totalUnread count, a list of Chat entries and a
 * showWriteMsgIntercept string. Each accessor only stores or returns its field. Nothing checks
 * that the list length fits pageSize or that totalUnread matches the per-chat unreadCount values,
 * and toString leaves out the inherited fields.
 */
package com.welvoto.international.entity;

import java.util.List;

/*
 * 聊天信息
 */
public class ChatInfo extends BaseModel {
    private int pageSize;
    private int pageNum;
    private long systemTime;
    private int totalUnread;
    private List<Chat> listChat;// 聊天信息列表
    /**
     * This is a String rather than a boolean, so what it means depends on the text that was
     * stored.
     */
    private String showWriteMsgIntercept;

    public List<Chat> getListChat() {
        return listChat;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getShowWriteMsgIntercept() {
        return showWriteMsgIntercept;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public void setListChat(List<Chat> listChat) {
        this.listChat = listChat;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShowWriteMsgIntercept(String showWriteMsgIntercept) {
        this.showWriteMsgIntercept = showWriteMsgIntercept;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setTotalUnread(int totalUnread) {
        this.totalUnread = totalUnread;
    }

	@Override
	public String toString() {
		return "ChatInfo{" +
				"pageSize=" + pageSize +
				", pageNum=" + pageNum +
				", systemTime=" + systemTime +
				", totalUnread=" + totalUnread +
				", listChat=" + listChat +
				", showWriteMsgIntercept='" + showWriteMsgIntercept + '\'' +
				'}';
	}
}
