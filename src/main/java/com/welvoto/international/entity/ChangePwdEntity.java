/*
 * Points BaseModel's isSucceed and msg accessors at this class's own isSucceedValue and msgText
 * fields. The inherited public fields are left untouched by these methods, so read results through
 * the getters.
 */
package com.welvoto.international.entity;

public class ChangePwdEntity extends BaseModel {

	String isSucceedValue;
	String msgText;

	@Override
	public String getIsSucceed() {
		return isSucceedValue;
	}

	@Override
	public String getMsg() {
		return msgText;
	}

	@Override
	public void setIsSucceed(String isSucceed) {
		this.isSucceedValue = isSucceed;
	}

	@Override
	public void setMsg(String msg) {
		this.msgText = msg;
	}

	@Override
	public String toString() {
		return "ChangePwdEntity{" +
				"isSucceed='" + isSucceedValue + '\'' +
				", msg='" + msgText + '\'' +
				'}';
	}
}
