/*
 * Wraps a single Area reference, which stays null until setArea is called; toString then prints
 * area=null.
 */
package com.welvoto.international.entity;

public class AreaBean {
	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	private Area area;

	@Override
	public String toString() {
		return "AreaBean{" +
				"area=" + area +
				'}';
	}
}
