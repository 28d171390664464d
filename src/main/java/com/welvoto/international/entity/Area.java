/*
 * Location record with a country and three levels (province, city and area), each level held as an
 * int id and a String name, plus separate areaIndex and cityIndex ints. All state moves through
 * plain accessors, and toString prints every field, with the two index fields last.
 */
package com.welvoto.international.entity;

public class Area {
	private String country;
	private int provinceId;
	private String provinceName;
	private int cityId;
	private String cityName;
	private int areaId;
	private String areaName;

	public int getAreaId() {
		return areaId;
	}

	/**
	 * areaIndex is declared near the end of the class. Java lets methods use fields declared
	 * later, so this getter reads it normally.
	 */
	public int getAreaIndex() {
		return areaIndex;
	}

	public String getAreaName() {
		return areaName;
	}

	public int getCityId() {
		return cityId;
	}

	public int getCityIndex() {
		return cityIndex;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountry() {
		return country;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setAreaIndex(int areaIndex) {
		this.areaIndex = areaIndex;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityIndex(int cityIndex) {
		this.cityIndex = cityIndex;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * These index ints are apart from cityId and areaId, and nothing here ties an index to its id,
	 * so callers set each one on its own. Like every int field here, they stay 0 until set.
	 */
	private int areaIndex;
	private int cityIndex;

	@Override
	public String toString() {
		return "Area{" +
				"country='" + country + '\'' +
				", provinceId=" + provinceId +
				", provinceName='" + provinceName + '\'' +
				", cityId=" + cityId +
				", cityName='" + cityName + '\'' +
				", areaId=" + areaId +
				", areaName='" + areaName + '\'' +
				", areaIndex=" + areaIndex +
				", cityIndex=" + cityIndex +
				'}';
	}
}
