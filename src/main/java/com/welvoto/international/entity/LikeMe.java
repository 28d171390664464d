/*
 * Paged response on BaseModel listing LikeMeUser entries with a total count, a page size and the
 * current page number; toString prints these four fields but not the inherited isSucceed and msg.
 */
package com.welvoto.international.entity;

import java.util.List;

public class LikeMe extends BaseModel {

	int count;// 	总记录数
	int pageSize;// 	每页条数
	int pageNum;// 	当前页码
	/**
	 * The setter keeps the caller's list reference, so later changes to that list show up here.
	 */
	List<LikeMeUser> loveMeList;// 会员列表信息

	public int getCount() {
		return count;
	}

	public List<LikeMeUser> getLoveMeList() {
		return loveMeList;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLoveMeList(List<LikeMeUser> loveMeList) {
		this.loveMeList = loveMeList;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public String toString() {
		return "LikeMe{" +
				"count=" + count +
				", pageSize=" + pageSize +
				", pageNum=" + pageNum +
				", loveMeList=" + loveMeList +
				'}';
	}
}
