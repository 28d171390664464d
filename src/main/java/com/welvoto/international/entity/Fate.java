/*
 * Paged user-list response on BaseModel, holding a total record count, a page size, the current
 * page number and a list of FateUser entries, each moved through accessors; toString omits the
 * inherited isSucceed and msg.
 */
package com.welvoto.international.entity;

import java.util.List;

public class Fate extends BaseModel {

	/**
	 * These fields are package-private, so classes in this package can change them without the
	 * setters.
	 */
	int totalCount;// 	总记录数
	int pageSize;// 	每页条数
	int pageNum;// 	当前页码
	List<FateUser> listUser;

	public List<FateUser> getListUser() {
		return listUser;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setListUser(List<FateUser> listUser) {
		this.listUser = listUser;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	@Override
	public String toString() {
		return "Fate{" +
				"totalCount=" + totalCount +
				", pageSize=" + pageSize +
				", pageNum=" + pageNum +
				", listUser=" + listUser +
				'}';
	}
}
