/*
 * Base response model carrying isSucceed and msg as Strings, inherited by AdminMsg,
 * ChangePwdEntity, ChatInfo, Fate and LikeMe.
 */
package com.welvoto.international.entity;

public class BaseModel {
    /**
     * Both fields are public as well as having accessors, so code can read or write them without
     * going through the methods.
     */
    public  String isSucceed;
    public  String msg;

    public String getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

	@Override
	public String toString() {
		return "BaseModel{" +
				"isSucceed='" + isSucceed + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}
}
