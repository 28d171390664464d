/*
 * Holds device and client details as fifteen String fields, each filled and read through its own
 * setter and getter with no parsing or validation. Screen size is stored as text, and its
 * accessors are named getW/setW and getH/setH rather than after the screenWidth and screenHeight
 * fields. Bean-style property names for the screen values are therefore w and h. toString prints
 * every field quoted, using the w and h labels.
 */
package com.welvoto.international.entity;

public class PlatformInfo {
    /**屏幕宽度*/
    private String screenWidth;
    /**屏幕高度*/
    private String screenHeight;

    private String pid;
    private String imsi;
    private String version;
    private String phonetype;
    private String fid;
    private String product;
    /**网络类型*/
    private String netType;
    /**
     * Kept as text with no format check. Whatever the caller sets, whether dotted, colon-separated
     * or empty, is stored unchanged.
     */
    private String mobileIP;
    private String release;
    private String platform;
    private String systemVersion;
    private String language;
    private String country;

    public String getCountry() {
        return country;
    }

    public String getFid() {
        return fid;
    }

    /**
     * Reads screenHeight. Because of the H/W naming, a search for getScreenHeight finds nothing,
     * and getH is the height while getW is the width.
     */
    public String getH() {
        return screenHeight;
    }

    public String getImsi() {
        return imsi;
    }

    public String getLanguage() {
        return language;
    }

    public String getMobileIP() {
        return mobileIP;
    }

    public String getNetType() {
        return netType;
    }

    public String getPhonetype() {
        return phonetype;
    }

    public String getPid() {
        return pid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProduct() {
        return product;
    }

    public String getRelease() {
        return release;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Reads screenWidth, the counterpart of getH.
     */
    public String getW() {
        return screenWidth;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * Stores the height text as given, so "1920" stays a String. Any code that needs a number must
     * parse it and deal with non-numeric input itself.
     */
    public void setH(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMobileIP(String mobileIP) {
        this.mobileIP = mobileIP;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setPhonetype(String phonetype) {
        this.phonetype = phonetype;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setW(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public String toString() {
        // Output order differs from declaration. pid comes first and the screen values follow
        // imsi, so the string reads pid, imsi, w, h, then the rest.
        return "PlatformInfo{" +
                "pid='" + pid + '\'' +
                ", imsi='" + imsi + '\'' +
                ", w='" + screenWidth + '\'' +
                ", h='" + screenHeight + '\'' +
                ", version='" + version + '\'' +
                ", phonetype='" + phonetype + '\'' +
                ", fid='" + fid + '\'' +
                ", product='" + product + '\'' +
                ", netType='" + netType + '\'' +
                ", mobileIP='" + mobileIP + '\'' +
                ", release='" + release + '\'' +
                ", platform='" + platform + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
