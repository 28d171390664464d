/*
 * Country record holding a name, a language and a list of state names. setStateList keeps the
 * caller's list reference rather than a copy, so later edits to that list show up here.
 */
package com.welvoto.international.entity;

import java.util.List;

public class Country {
	private String name;// 名称
	private List<String> stateList;
	private String language;
	public String getLanguage() {
		return language;
	}
	public String getName() {
		return name;
	}
	public List<String> getStateList() {
		return stateList;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setStateList(List<String> stateList) {
		this.stateList = stateList;
	}
	@Override
	public String toString() {
		return "Country{" +
				"name='" + name + '\'' +
				", stateList=" + stateList +
				", language='" + language + '\'' +
				'}';
	}
}
