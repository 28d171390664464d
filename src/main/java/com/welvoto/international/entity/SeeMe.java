/*
 * Carries one page of records about users who viewed the current user: paging counts, a server
 * timestamp and a list of SeeMeUser entries. Fields are set and read only through plain accessors,
 * and toString prints the fields declared here.
 */
package com.welvoto.international.entity;

import java.util.List;

public class SeeMe extends BaseModel{
	private int totalCount;
	private int pageSize;
	private int pageNum;
	private long systemTime;// 系统当前时间
	/**
	 * Stays null until setSeeMeList is called; the getter returns the stored list itself, not a
	 * copy.
	 */
	private List<SeeMeUser> seeMeList;
	
	public int getPageNum() {
		return pageNum;
	}
	public int getPageSize() {
		return pageSize;
	}
	public List<SeeMeUser> getSeeMeList() {
		return seeMeList;
	}
	public long getSystemTime() {
		return systemTime;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setSeeMeList(List<SeeMeUser> seeMeList) {
		this.seeMeList = seeMeList;
	}
	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	@Override
	public String toString() {
		return "SeeMe{" +
				"totalCount=" + totalCount +
				", pageSize=" + pageSize +
				", pageNum=" + pageNum +
				", systemTime=" + systemTime +
				", seeMeList=" + seeMeList +
				'}';
	}
}
