/*
 * Models the full profile of one user: a nested UserBase with basic fields, matching info, a list
 * of images, a list of question tags, and a long list of personal, lifestyle, membership and
 * verification attributes. Most attributes are ints used as codes or flags, the rest free-text
 * Strings. No method reads one field to compute another; the only logic is in toString, which
 * concatenates every field in declaration order and hides two of them. Unlike Search, SeeMe and
 * UserDetail, this class does not extend BaseModel.
 */
package com.welvoto.international.entity;

import java.util.List;

/**
 * 用户信息
 */
public class User{
	/**
	 * Same UserBase type that SearchUser and SeeMeUser wrap, so one profile shape serves details,
	 * search and viewer lists; it is null until setUserBaseEnglish is called, and toString then
	 * prints userBaseEnglish=null.
	 */
	private UserBase userBaseEnglish;
	/**
	 * MatcherInfo is only stored and printed here; toString calls its toString, or prints null
	 * when unset.
	 */
	private MatcherInfo matcherInfo;
	/**
	 * Both lists are stored by reference: the setters keep the caller's list and the getters
	 * return it, so later changes to that list show in this object and in its toString. Each is
	 * null until set.
	 */
	private List<Image> listImage;
	private List<TQuestionTag> questionTags;
	private String account;// 用户账号
	private String password;// 用户密码
	/**
	 * Login time is kept as a String, while UserBase.regTime is a long, so comparing the two needs
	 * a conversion.
	 */
	private String loginTime;// 上次登录时间
	private String cardNo;// 身份证号码
	private String mobile;// 手机号
	private String name;// 真实姓名
	private String birthday;
	/**
	 * An int code, like most attributes below; being primitives they read 0 until set, so an
	 * absent value cannot be told apart from a code of 0. SearchUser keeps the constellation as a
	 * String instead, and no mapping from code to name exists here.
	 */
	private int sign;// 星座
	private int occupation;// 职业ID
	/**
	 * Hobbies arrive as one String, not a list; any separator inside it is left to whatever fills
	 * and reads it.
	 */
	private String listHobby;// 爱好
	private int relationship;// 爱情状态
	private String homePlaceState;// 家乡
	private int bloodId;// 血型
	private int loverTypeId;// 恋爱倾向
	private int sexBefMarried;// 婚前性行为
	private int houseId;// 房屋状况
	private int liveWithParentId;// 是否与父母同住
	private int charm;// 魅力等级
	private int diffAreaLoveId;// 对异地恋的态度
	private int weight;// 体重
	/**
	 * These membership flags, like sign, occupation, level and isAuthentication, share names with
	 * fields in UserBase but are stored separately, so setIsVip here does not change
	 * userBaseEnglish.getIsVip(); the copies can disagree.
	 */
	private int isBeanUser;// 是否成为会员
	private int isMonthly;// 是否是包月状态
	private int isVip;// 是否是大VIP
	private int level;// 用户级别
	private int isAuthentication;// 是否身份认证
	private int onlineState;// 在线状态
	/**
	 * isFollow, isSayHello and isMatched are ints here, while SearchUser and SeeMeUser hold the
	 * same-named flags as Strings; moving values between them needs explicit parsing or
	 * formatting.
	 */
	private int isFollow;// 是否已经关注
	private int isBlackList;// 是否已经在黑名单
	private int isSayHello;// 是否已经打招呼
	private int isMatched;// 是否可以匹配
	private int followNum;// 被关注数量
	/**
	 * An int count with no bound check; a negative value is stored as given.
	 */
	private int beanCurrencyCount;
	private int likeValueCurrentCount;// 当前月魅力值
	private String nameState;// 用户名的标签
	/**
	 * Named monologue but exposed as getMonologueState and setMonologueState and printed as
	 * monologueState; it is an int, whereas UserBase.monologue is a String, so the two hold
	 * different values.
	 */
	private int monologue;// 独白标签
	private int isMatchmakerUser;// 是否是红娘用户
	private int isVerifyIdentity;// 是否认证身份证
	private int isVerifyServiceman;// 是否认证军官证
	private int isShowLoveInsurance;// 是否显示爱情保险图标
	private int infoLevel;// 资料完善程度
	private int isBuyInsurance;// 是否购买爱情保险
	private int isVerifyQQ;// 是否认证QQ
	private int isVerifyMobile;// 是否认证手机
	/**
	 * pets, sports, ethnicity, books, characteristics, foods, movies, music and travel are
	 * free-text Strings, each null until set, while the lifestyle answers between them are int
	 * codes.
	 */
	private String pets;
	private String sports;// 运动
	private int exerciseHabits;// 锻炼习惯
	private int smoke;// 抽烟情况
	private int drink;// 饮酒情况
	private int wantsKids;// 是否想要孩子
	/**
	 * Nothing ties howManyKids to haveKids, so any pair of values can be stored.
	 */
	private int haveKids;
	private int howManyKids;
	private int eyeColor;// 眼睛颜色
	private int hairColor;// 头发颜色
	private String ethnicity;// 人种
	private int faith;// 信仰
	private int politicalViews;// 政治观点
	private String books;// 书籍
	private String characteristics;// 性格特点
	private String foods;// 食物
	private String movies;// 电影
	private String music;// 音乐
	private String travel;// 旅游
	private int fbFriendCount;// Facebook上是我朋友的数目
	/**
	 * Accessors below are plain reads and writes with no checks, ordered alphabetically rather
	 * than by declaration.
	 */
	public String getAccount() {
		return account;
	}
	public int getBeanCurrencyCount() {
		return beanCurrencyCount;
	}
	public String getBirthday() {
		return birthday;
	}
	public int getBloodId() {
		return bloodId;
	}
	public String getBooks() {
		return books;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getCharacteristics() {
		return characteristics;
	}
	public int getCharm() {
		return charm;
	}
	public int getDiffAreaLoveId() {
		return diffAreaLoveId;
	}
	public int getDrink() {
		return drink;
	}
	public String getEthnicity() {
		return ethnicity;
	}
	public int getExerciseHabits() {
		return exerciseHabits;
	}
	public int getEyeColor() {
		return eyeColor;
	}
	public int getFaith() {
		return faith;
	}
	public int getFbFriendCount() {
		return fbFriendCount;
	}
	public int getFollowNum() {
		return followNum;
	}
	public String getFoods() {
		return foods;
	}
	public int getHairColor() {
		return hairColor;
	}
	public int getHaveKids() {
		return haveKids;
	}
	public String getHomePlaceState() {
		return homePlaceState;
	}
	public int getHouseId() {
		return houseId;
	}
	public int getHowManyKids() {
		return howManyKids;
	}
	public int getInfoLevel() {
		return infoLevel;
	}
	public int getIsAuthentication() {
		return isAuthentication;
	}
	public int getIsBeanUser() {
		return isBeanUser;
	}
	public int getIsBlackList() {
		return isBlackList;
	}
	public int getIsBuyInsurance() {
		return isBuyInsurance;
	}
	public int getIsFollow() {
		return isFollow;
	}
	public int getIsMatched() {
		return isMatched;
	}
	public int getIsMatchmakerUser() {
		return isMatchmakerUser;
	}
	public int getIsMonthly() {
		return isMonthly;
	}
	public int getIsSayHello() {
		return isSayHello;
	}
	public int getIsShowLoveInsurance() {
		return isShowLoveInsurance;
	}
	public int getIsVerifyIdentity() {
		return isVerifyIdentity;
	}
	public int getIsVerifyMobile() {
		return isVerifyMobile;
	}
	public int getIsVerifyQQ() {
		return isVerifyQQ;
	}
	public int getIsVerifyServiceman() {
		return isVerifyServiceman;
	}
	public int getIsVip() {
		return isVip;
	}
	public int getLevel() {
		return level;
	}
	public int getLikeValueCurrentCount() {
		return likeValueCurrentCount;
	}
	public String getListHobby() {
		return listHobby;
	}
	public List<Image> getListImage() {
		return listImage;
	}
	public int getLiveWithParentId() {
		return liveWithParentId;
	}
	public String getLoginTime() {
		return loginTime;
	}
	public int getLoverTypeId() {
		return loverTypeId;
	}
	public MatcherInfo getMatcherInfo() {
		return matcherInfo;
	}
	public String getMobile() {
		return mobile;
	}
	public int getMonologueState() {
		return monologue;
	}
	public String getMovies() {
		return movies;
	}
	public String getMusic() {
		return music;
	}
	public String getName() {
		return name;
	}
	public String getNameState() {
		return nameState;
	}
	public int getOccupation() {
		return occupation;
	}
	public int getOnlineState() {
		return onlineState;
	}
	/**
	 * Returns the raw stored value; only toString hides it.
	 */
	public String getPassword() {
		return password;
	}
	public String getPets() {
		return pets;
	}
	public int getPoliticalViews() {
		return politicalViews;
	}
	public List<TQuestionTag> getQuestionTags() {
		return questionTags;
	}
	public int getRelationship() {
		return relationship;
	}
	public int getSexBefMarried() {
		return sexBefMarried;
	}
	public int getSign() {
		return sign;
	}
	public int getSmoke() {
		return smoke;
	}
	public String getSports() {
		return sports;
	}
	public String getTravel() {
		return travel;
	}
	/**
	 * Returns the nested profile itself, so setters called on the result change what this User
	 * holds.
	 */
	public UserBase getUserBaseEnglish() {
		return userBaseEnglish;
	}
	public int getWantsKids() {
		return wantsKids;
	}
	public int getWeight() {
		return weight;
	}
	/**
	 * Setters accept any value, including null Strings and negative ints, and store it unchanged.
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	public void setBeanCurrencyCount(int beanCurrencyCount) {
		this.beanCurrencyCount = beanCurrencyCount;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setBloodId(int bloodId) {
		this.bloodId = bloodId;
	}
	public void setBooks(String books) {
		this.books = books;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setCharacteristics(String characteristics) {
		this.characteristics = characteristics;
	}
	public void setCharm(int charm) {
		this.charm = charm;
	}
	public void setDiffAreaLoveId(int diffAreaLoveId) {
		this.diffAreaLoveId = diffAreaLoveId;
	}
	public void setDrink(int drink) {
		this.drink = drink;
	}
	public void setEthnicity(String ethnicity) {
		this.ethnicity = ethnicity;
	}
	public void setExerciseHabits(int exerciseHabits) {
		this.exerciseHabits = exerciseHabits;
	}
	public void setEyeColor(int eyeColor) {
		this.eyeColor = eyeColor;
	}
	public void setFaith(int faith) {
		this.faith = faith;
	}
	public void setFbFriendCount(int fbFriendCount) {
		this.fbFriendCount = fbFriendCount;
	}
	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}
	public void setFoods(String foods) {
		this.foods = foods;
	}
	public void setHairColor(int hairColor) {
		this.hairColor = hairColor;
	}
	public void setHaveKids(int haveKids) {
		this.haveKids = haveKids;
	}
	public void setHomePlaceState(String homePlaceState) {
		this.homePlaceState = homePlaceState;
	}
	public void setHouseId(int houseId) {
		this.houseId = houseId;
	}
	public void setHowManyKids(int howManyKids) {
		this.howManyKids = howManyKids;
	}
	public void setInfoLevel(int infoLevel) {
		this.infoLevel = infoLevel;
	}
	public void setIsAuthentication(int isAuthentication) {
		this.isAuthentication = isAuthentication;
	}
	public void setIsBeanUser(int isBeanUser) {
		this.isBeanUser = isBeanUser;
	}
	public void setIsBlackList(int isBlackList) {
		this.isBlackList = isBlackList;
	}
	public void setIsBuyInsurance(int isBuyInsurance) {
		this.isBuyInsurance = isBuyInsurance;
	}
	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}
	public void setIsMatched(int isMatched) {
		this.isMatched = isMatched;
	}
	public void setIsMatchmakerUser(int isMatchmakerUser) {
		this.isMatchmakerUser = isMatchmakerUser;
	}
	public void setIsMonthly(int isMonthly) {
		this.isMonthly = isMonthly;
	}
	public void setIsSayHello(int isSayHello) {
		this.isSayHello = isSayHello;
	}
	public void setIsShowLoveInsurance(int isShowLoveInsurance) {
		this.isShowLoveInsurance = isShowLoveInsurance;
	}
	public void setIsVerifyIdentity(int isVerifyIdentity) {
		this.isVerifyIdentity = isVerifyIdentity;
	}
	public void setIsVerifyMobile(int isVerifyMobile) {
		this.isVerifyMobile = isVerifyMobile;
	}
	public void setIsVerifyQQ(int isVerifyQQ) {
		this.isVerifyQQ = isVerifyQQ;
	}
	public void setIsVerifyServiceman(int isVerifyServiceman) {
		this.isVerifyServiceman = isVerifyServiceman;
	}
	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setLikeValueCurrentCount(int likeValueCurrentCount) {
		this.likeValueCurrentCount = likeValueCurrentCount;
	}
	public void setListHobby(String listHobby) {
		this.listHobby = listHobby;
	}
	public void setListImage(List<Image> listImage) {
		this.listImage = listImage;
	}
	public void setLiveWithParentId(int liveWithParentId) {
		this.liveWithParentId = liveWithParentId;
	}
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
	public void setLoverTypeId(int loverTypeId) {
		this.loverTypeId = loverTypeId;
	}
	public void setMatcherInfo(MatcherInfo matcherInfo) {
		this.matcherInfo = matcherInfo;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * Writes the monologue field; bean-style access therefore sees a property named
	 * monologueState, not monologue.
	 */
	public void setMonologueState(int monologue) {
		this.monologue = monologue;
	}
	public void setMovies(String movies) {
		this.movies = movies;
	}
	public void setMusic(String music) {
		this.music = music;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNameState(String nameState) {
		this.nameState = nameState;
	}
	public void setOccupation(int occupation) {
		this.occupation = occupation;
	}
	public void setOnlineState(int onlineState) {
		this.onlineState = onlineState;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPets(String pets) {
		this.pets = pets;
	}
	public void setPoliticalViews(int politicalViews) {
		this.politicalViews = politicalViews;
	}
	public void setQuestionTags(List<TQuestionTag> questionTags) {
		this.questionTags = questionTags;
	}
	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}
	public void setSexBefMarried(int sexBefMarried) {
		this.sexBefMarried = sexBefMarried;
	}
	public void setSign(int sign) {
		this.sign = sign;
	}
	public void setSmoke(int smoke) {
		this.smoke = smoke;
	}
	public void setSports(String sports) {
		this.sports = sports;
	}
	public void setTravel(String travel) {
		this.travel = travel;
	}
	public void setUserBaseEnglish(UserBase userBaseEnglish) {
		this.userBaseEnglish = userBaseEnglish;
	}
	public void setWantsKids(int wantsKids) {
		this.wantsKids = wantsKids;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	/**
	 * Prints every field, including nested objects, so output grows with listImage and
	 * questionTags; the password and card number are masked.
	 */
	@Override
	public String toString() {
		// Built by string concatenation, so each nested object and list uses its own toString and
		// a null one prints as null, and lists print their elements in order. For example, with
		// password set and cardNo null the output contains password='***' and cardNo='null'. The
		// whole nested UserBase string is included, so the output length grows with every image
		// and question tag.
		return "User{" +
				"userBaseEnglish=" + userBaseEnglish +
				", matcherInfo=" + matcherInfo +
				", listImage=" + listImage +
				", questionTags=" + questionTags +
				", account='" + account + '\'' +
				", password='" + (password == null ? null : "***") + '\'' +
				", loginTime='" + loginTime + '\'' +
				", cardNo='" + (cardNo == null ? null : "***") + '\'' +
				", mobile='" + mobile + '\'' +
				", name='" + name + '\'' +
				", birthday='" + birthday + '\'' +
				", sign=" + sign +
				", occupation=" + occupation +
				", listHobby='" + listHobby + '\'' +
				", relationship=" + relationship +
				", homePlaceState='" + homePlaceState + '\'' +
				", bloodId=" + bloodId +
				", loverTypeId=" + loverTypeId +
				", sexBefMarried=" + sexBefMarried +
				", houseId=" + houseId +
				", liveWithParentId=" + liveWithParentId +
				", charm=" + charm +
				", diffAreaLoveId=" + diffAreaLoveId +
				", weight=" + weight +
				", isBeanUser=" + isBeanUser +
				", isMonthly=" + isMonthly +
				", isVip=" + isVip +
				", level=" + level +
				", isAuthentication=" + isAuthentication +
				", onlineState=" + onlineState +
				", isFollow=" + isFollow +
				", isBlackList=" + isBlackList +
				", isSayHello=" + isSayHello +
				", isMatched=" + isMatched +
				", followNum=" + followNum +
				", beanCurrencyCount=" + beanCurrencyCount +
				", likeValueCurrentCount=" + likeValueCurrentCount +
				", nameState='" + nameState + '\'' +
				", monologueState=" + monologue +
				", isMatchmakerUser=" + isMatchmakerUser +
				", isVerifyIdentity=" + isVerifyIdentity +
				", isVerifyServiceman=" + isVerifyServiceman +
				", isShowLoveInsurance=" + isShowLoveInsurance +
				", infoLevel=" + infoLevel +
				", isBuyInsurance=" + isBuyInsurance +
				", isVerifyQQ=" + isVerifyQQ +
				", isVerifyMobile=" + isVerifyMobile +
				", pets='" + pets + '\'' +
				", sports='" + sports + '\'' +
				", exerciseHabits=" + exerciseHabits +
				", smoke=" + smoke +
				", drink=" + drink +
				", wantsKids=" + wantsKids +
				", haveKids=" + haveKids +
				", howManyKids=" + howManyKids +
				", eyeColor=" + eyeColor +
				", hairColor=" + hairColor +
				", ethnicity='" + ethnicity + '\'' +
				", faith=" + faith +
				", politicalViews=" + politicalViews +
				", books='" + books + '\'' +
				", characteristics='" + characteristics + '\'' +
				", foods='" + foods + '\'' +
				", movies='" + movies + '\'' +
				", music='" + music + '\'' +
				", travel='" + travel + '\'' +
				", fbFriendCount='" + fbFriendCount + '\'' +
				'}';
	}
}
