/*
 * Address record holding a full address string, province, city, city code, district, street,
 * street number, latitude and longitude. Each is a String that moves only through its accessors,
 * and toString prints all nine.
 */
package com.welvoto.international.entity;

public class LocationInfo {

    /**
     * addrStr is stored on its own and is not built from the province, city, district and street
     * fields, so they can disagree.
     */
    private String addrStr;// 地址信息
    private String province;// 省
    private String city;// 市
    /**
     * cityCode sits beside city as a separate field, and neither is derived from the other.
     */
    private String cityCode;// 市code
    private String district;// 区县
    private String street;//街道全称
    /**
     * streetNumber is kept apart from street, which holds the full street name.
     */
    private String streetNumber;//街道门牌号码
    /**
     * Latitude and longitude are Strings, so any distance or map calculation must parse them first
     * and handle null or malformed text.
     */
    private String latitude;//纬度=lat
    private String longitude;//经度=lng

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

	@Override
	public String toString() {
		return "LocationInfo{" +
				"addrStr='" + addrStr + '\'' +
				", province='" + province + '\'' +
				", city='" + city + '\'' +
				", cityCode='" + cityCode + '\'' +
				", district='" + district + '\'' +
				", street='" + street + '\'' +
				", streetNumber='" + streetNumber + '\'' +
				", latitude='" + latitude + '\'' +
				", longitude='" + longitude + '\'' +
				'}';
	}
}
