/*
 * Notice payload carrying msg and isSucceed like BaseModel without extending it. It also holds a
 * separate message text, a display time in seconds, an unread count, a notice type and a remote
 * user id. Each field moves only through its accessor, and toString prints all seven.
 */
package com.welvoto.international.entity;

public class HeadMsgNotice {
    private String msg;
    private String isSucceed;
    /**
     * msg and message are distinct fields, so setting one leaves the other as it was.
     */
    private String message;
    private int displaySecond;
    private int unreadMsg;
    private String noticeType;
    /**
     * remoteUserId is a String here, while ChatMsg stores it as a long, so matching the two needs
     * a conversion.
     */
    private String remoteUserId;

    public int getDisplaySecond() {
        return displaySecond;
    }

    public String getIsSucceed() {
        return isSucceed;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setDisplaySecond(int displaySecond) {
        this.displaySecond = displaySecond;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setRemoteUserId(String remoteUserId) {
        this.remoteUserId = remoteUserId;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

	@Override
	public String toString() {
		return "HeadMsgNotice{" +
				"Msg='" + msg + '\'' +
				", isSucceed='" + isSucceed + '\'' +
				", message='" + message + '\'' +
				", displaySecond=" + displaySecond +
				", unreadMsg=" + unreadMsg +
				", noticeType=" + noticeType +
				", remoteUserId=" + remoteUserId +
				'}';
	}
}
