/*
 * Gathers profile fields a user edits: work, area, monologue, hobby list, nickname and birthday.
 * Fields are public and also have getters and setters; nothing validates them, and the birthday
 * and hobby list are plain Strings.
 */
package com.welvoto.international.entity;

public class UpMyInfo {
	public String work;
	public Area area;
	public String monologue;
	public String listHoby;
	public String nickName;
	public String birthday;

	public Area getArea() {
		return area;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getListHoby() {
		return listHoby;
	}
	public String getMonologue() {
		return monologue;
	}
	public String getNickName() {
		return nickName;
	}
	public String getWork() {
		return work;
	}

	public void setArea(Area area) {
		this.area = area;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setListHoby(String listHoby) {
		this.listHoby = listHoby;
	}
	public void setMonologue(String monologue) {
		this.monologue = monologue;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setWork(String work) {
		this.work = work;
	}

	/**
	 * Prints area through its own toString, giving area=null when unset, while the String fields
	 * appear quoted.
	 */
	@Override
	public String toString() {
		return "UpMyInfo{" +
				"work='" + work + '\'' +
				", area=" + area +
				", monologue='" + monologue + '\'' +
				", listHoby='" + listHoby + '\'' +
				", nickName='" + nickName + '\'' +
				", birthday='" + birthday + '\'' +
				'}';
	}
}
