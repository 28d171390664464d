/*
 * Holds the basic profile of a user that User, SearchUser and SeeMeUser each nest: identity,
 * registration time, nickname, physical and social attributes, membership and lock flags, location
 * text, languages, and a nested Area and Image. It is a passive carrier: each field has a plain
 * getter and setter, and toString lists them all; no method checks or derives values. Unlike the
 * page holders, it does not extend BaseModel.
 */
package com.welvoto.international.entity;

public class UserBase {
    /**
     * The id is a String; nothing here requires it to be non-null or unique.
     */
    private String id;// 用户的唯一标识
    /**
     * A long primitive defaulting to 0 when unset, so a 0 can mean never set rather than a real
     * time.
     */
    private long regTime;// 注册时间
    private String nickName;// 昵称
    /**
     * Age is stored directly, not computed: this class has no birthday field, and the String
     * birthday on User is not read here.
     */
    private int age;// 年龄
    private int sex;// 性别
    /**
     * Both heights are Strings kept side by side; setting one does not update the other, so a
     * caller changing height also has to set heightCm if the two are to agree.
     */
    private String height;// 身高
    private String heightCm;// 以 cm 来显示的身高
    private String bodyType;// 体型
    /**
     * sign, education, occupation, income and maritalStatus are int codes that read 0 until set.
     */
    private int sign;// 星座
    private int education;// 学历
    private int occupation;// 职业
    private int income;// 收入
    private int maritalStatus;// 婚姻状况
    private String monologue;// 独白
    /**
     * These flags also appear on User as separate fields; each copy changes only through its own
     * setter.
     */
    private int isBeanUser;// 是否是会员
    private int isMonthly;// 是否是包月状态
    private int isVip;// 是否是大VIP
    private int level;// 用户级别
    private int isAuthentication;// 是否身份认证
    /**
     * Like the other flags an int; this class attaches no behaviour to it, so a locked profile can
     * still be changed through every setter.
     */
    private int isLock;// 是否被锁定
    /**
     * country, stat and district are free-text Strings alongside the structured area object;
     * nothing keeps the two in step.
     */
    private String country;// 国家
    private String stat;// 州
    private String district;// 区
    /** 使用的语言 */
    private String language;
    /** 说话的语言 */
    private String spokenLanguage;
    /**
     * area and image print through their own toString, with image before area in the output, the
     * reverse of their declaration order.
     */
    private Area area;
    private Image image;
    public int getAge() {
        return age;
    }
    public Area getArea() {
        return area;
    }
    public String getBodyType() {
        return bodyType;
    }
    public String getCountry() {
        return country;
    }
    public String getDistrict() {
        return district;
    }
    public int getEducation() {
        return education;
    }
    public String getHeight() {
        return height;
    }
    public String getHeightCm() {
        return heightCm;
    }
    public String getId() {
        return id;
    }
    public Image getImage() {
        return image;
    }
    public int getIncome() {
        return income;
    }
    public int getIsAuthentication() {
        return isAuthentication;
    }
    public int getIsBeanUser() {
        return isBeanUser;
    }
    public int getIsLock() {
        return isLock;
    }
    public int getIsMonthly() {
        return isMonthly;
    }
    public int getIsVip() {
        return isVip;
    }
    public String getLanguage() {
        return language;
    }
    public int getLevel() {
        return level;
    }
    public int getMaritalStatus() {
        return maritalStatus;
    }
    public String getMonologue() {
        return monologue;
    }
    public String getNickName() {
        return nickName;
    }
    public int getOccupation() {
        return occupation;
    }
    public long getRegTime() {
        return regTime;
    }
    public int getSex() {
        return sex;
    }
    public int getSign() {
        return sign;
    }
    public String getSpokenLanguage() {
        return spokenLanguage;
    }
    public String getStat() {
        return stat;
    }
    public void setAge(int age) {
        this.age = age;
    }
    public void setArea(Area area) {
        this.area = area;
    }
    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public void setDistrict(String district) {
        this.district = district;
    }
    public void setEducation(int education) {
        this.education = education;
    }
    public void setHeight(String height) {
        this.height = height;
    }
    public void setHeightCm(String heightCm) {
        this.heightCm = heightCm;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setImage(Image image) {
        this.image = image;
    }
    public void setIncome(int income) {
        this.income = income;
    }
    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }
    public void setIsBeanUser(int isBeanUser) {
        this.isBeanUser = isBeanUser;
    }
    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }
    public void setIsMonthly(int isMonthly) {
        this.isMonthly = isMonthly;
    }
    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }
    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }
    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }
    public void setSex(int sex) {
        this.sex = sex;
    }
    public void setSign(int sign) {
        this.sign = sign;
    }
    public void setSpokenLanguage(String spokenLanguage) {
        this.spokenLanguage = spokenLanguage;
    }
    public void setStat(String stat) {
        this.stat = stat;
    }
    /**
     * Strings are quoted, so a missing nickname appears as nickName='null', and nested image and
     * area print null when unset. Anything holding a UserBase, such as User, includes this whole
     * string in its own output.
     */
    @Override
    public String toString() {
        return "UserBase{" +
                "id='" + id + '\'' +
                ", regTime=" + regTime +
                ", nickName='" + nickName + '\'' +
                ", age=" + age +
                ", sex=" + sex +
                ", height='" + height + '\'' +
                ", heightCm='" + heightCm + '\'' +
                ", bodyType='" + bodyType + '\'' +
                ", sign=" + sign +
                ", education=" + education +
                ", occupation=" + occupation +
                ", income=" + income +
                ", maritalStatus=" + maritalStatus +
                ", monologue='" + monologue + '\'' +
                ", isBeanUser=" + isBeanUser +
                ", isMonthly=" + isMonthly +
                ", isVip=" + isVip +
                ", level=" + level +
                ", isAuthentication=" + isAuthentication +
                ", isLock=" + isLock +
                ", country='" + country + '\'' +
                ", stat='" + stat + '\'' +
                ", district='" + district + '\'' +
                ", language='" + language + '\'' +
                ", spokenLanguage='" + spokenLanguage + '\'' +
                ", image=" + image +
                ", area=" + area +
                '}';
    }
}
