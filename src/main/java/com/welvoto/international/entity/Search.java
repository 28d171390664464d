/*
 * Holds one page of user search results: paging counters plus a list of SearchUser entries, each
 * wrapping a UserBase. Values arrive only through the setters and leave through the getters.
 * toString builds its string from the fields declared here alone, with randomNum printed last.
 */
package com.welvoto.international.entity;

import java.util.List;

public class Search extends BaseModel{
	private int totalCount;
	private int pageSize;
	private int pageNum;
	private int resultType;
	private int randomNum;
	/**
	 * The getter hands back this same list instance, so edits made through it change this object;
	 * it stays null until setListSearch is called.
	 */
	private List<SearchUser> listSearch;
	
	public List<SearchUser> getListSearch() {
		return listSearch;
	}
	public int getPageNum() {
		return pageNum;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getRandomNum() {
		return randomNum;
	}
	public int getResultType() {
		return resultType;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setListSearch(List<SearchUser> listSearch) {
		this.listSearch = listSearch;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setRandomNum(int randomNum) {
		this.randomNum = randomNum;
	}
	public void setResultType(int resultType) {
		this.resultType = resultType;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	@Override
	public String toString() {
		return "Search{" +
				"totalCount=" + totalCount +
				", pageSize=" + pageSize +
				", pageNum=" + pageNum +
				", resultType=" + resultType +
				", listSearch=" + listSearch +
				", randomNum=" + randomNum +
				'}';
	}
}
