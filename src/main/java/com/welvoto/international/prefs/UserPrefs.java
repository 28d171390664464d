/*
 * Stores the user's profile in the "user_info" shared-preferences file, using static methods that
 * all go through SharedPrefsUtil and the app context. Most string setters use saveValue, which
 * ignores null or empty values, so an earlier stored value stays in place instead of being
 * cleared. Getters return null when a key is absent, except where a default is given: "0" for
 * register state, monthly status and gender, false for the flags, and 0 for the counts. saveUser
 * copies a User and its nested UserBase, Image and Area into these keys in one pass. Integer and
 * boolean entries use put/get calls directly.
 */
package com.welvoto.international.prefs;

import android.text.TextUtils;

import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.entity.Area;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.User;
import com.welvoto.international.entity.UserBase;
import com.library.util.SharedPrefsUtil;

/**
 * 用户信息的本地存储
 */
public class UserPrefs {

    /**
     * Stored as an int. Only 1 (isFacebookLogin) and 2 (isAccountLogin) are checked here; the
     * default 0 matches neither.
     */
    private static final String REGISTER_TYPE = "register_type";
    /**
     * The single preferences file that every key in this class belongs to.
     */
    private static final String USER_INFO_NAME = "user_info";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String UID = "uid";
    private static final String AVATAR_URL = "avatarUrl";
    /**
     * The thumbnail URL, kept next to the full-size AVATAR_URL; both come from the same Image in
     * saveUser.
     */
    private static final String AVATAR_URL_C = "avatarUrlC";
    private static final String AVATAR_STATUS = "avatarStatus";
    private static final String COUNTRY = "country";
    private static final String LANGUAGE = "language";
    private static final String HEART = "heart";
    private static final String NICK_NAME = "nickName";
    private static final String BIRTHDAY = "birthday";
    private static final String CONSTELLATION = "constellation";
    private static final String PROVINCE_NAME = "provinceName";

    private static final String GENDER = "gender";
    private static final String AGE = "age";

    private static final String REGISTER_LOCATION = "register_location";

    private static final String INCOME = "income";
    private static final String ETHNICITY = "ethnicity";
    private static final String HEIGHT = "height";
    private static final String SPOKEN_LANGUAGE = "spoken_language";
    private static final String WEIGHT = "weight";
    private static final String WORK = "work";
    private static final String HAVE_KIDS = "have_kids";
    private static final String EDUCATION = "education";
    private static final String WANT_BABY = "wantBaby";
    private static final String MARRIAGE = "marriage";
    private static final String SMOKE = "smoke";
    private static final String DRINK = "drink";
    private static final String FAITH = "faith";
    private static final String REGISTER_STATE = "register_state";
    // 客户端初始化参数
    private static final String PARAMS_INIT = "paramsInit";
    // 客户端是否注册激活
    private static final String IS_CLIENT_ACTIVATE = "isClientActivate";


    private static final String SPORT = "sport";
    private static final String BOOK_CARTOON = "book_cartoon";
    private static final String TRAVEL = "travel";
    private static final String PETS = "pets";
    private static final String EXERCISE_HABITS = "exercise_habits";
    private static final String INTEREST = "interest";
    private static final String PERSONAL = "personal";

    /**
     * 获取是否想要孩子
     *
     * @return
     */
    public static String getWantBaby() {
        // Returns null until a value has been saved, because the default is null.
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, WANT_BABY, null);
    }

    /**
     * 是否相信宗教,或者有宗教背景
     */
    public static void setFaith(String value) {
        // Goes through saveValue, so an empty value keeps the earlier stored value.
        saveValue(FAITH, value);
    }

    /**
     * 获取是否吸烟
     *
     * @return
     */
    public static String getSmoke() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, SMOKE, null);
    }

    /**
     * 多部分问题
     */
    public static void setPets(String value) {
        saveValue(PETS, value);

    }

    /**
     * 获取是否喝酒
     *
     * @return
     */
    public static String getDrink() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, DRINK, null);
    }

    /**
     * 多部分问题
     */
    public static void setExerciseHabits(String value) {
        saveValue(EXERCISE_HABITS, value);
    }

    /**
     * 获取是否相信宗教,或者有宗教背景
     *
     * @return
     */
    public static String getFaith() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, FAITH, null);
    }

    /**
     * 多部分问题
     */
    public static void setSport(String value) {
        saveValue(SPORT, value);

    }

    /**
     * 获取多部分问题
     *
     * @return
     */
    public static String getPets() {
        // Returns the raw string saved by setPets, or null if nothing was saved.
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, PETS, null);
    }

    /**
     * 多部分问题
     */
    public static void setPersonal(String value) {
        saveValue(PERSONAL, value);

    }

    /**
     * 获取多部分问题
     *
     * @return
     */
    public static String getExerciseHabits() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, EXERCISE_HABITS, null);
    }

    /**
     * 多部分问题
     */
    public static void setInterest(String value) {
        saveValue(INTEREST, value);

    }

    /**
     * 获取多部分问题
     *
     * @return
     */
    public static String getSport() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, SPORT, null);
    }

    /**
     * 多部分问题
     */
    public static void setBookCartoon(String value) {
        saveValue(BOOK_CARTOON, value);

    }

    /**
     * 获取多部分问题
     *
     * @return
     */
    public static String getInterest() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, INTEREST, null);
    }

    /**
     * 多部分问题
     */
    public static void setTravel(String value) {
        saveValue(TRAVEL, value);

    }

    /**
     * 设置客户端初始化参数
     */
    public static void setParamsInit(String value) {
        // Stored as a string; saveValue skips it when it is empty.
        saveValue(PARAMS_INIT, value);
    }

    /**
     * 客户端是否注册激活成功
     *
     * @return
     */
    public static boolean isClientActivate() {
        // Returns false until setClientActivate is called; this class has no method that sets it
        // back to false.
        return SharedPrefsUtil.getBoolean(CommonUtils.getAppContext(), USER_INFO_NAME, IS_CLIENT_ACTIVATE, false);
    }

    /**
     * 设置客户端已经注册激活
     */
    public static void setClientActivate() {
        // Can only write true.
        SharedPrefsUtil.putBoolean(CommonUtils.getAppContext(), USER_INFO_NAME, IS_CLIENT_ACTIVATE, true);
    }

    /**
     * 设置注册状态
     *
     * @param value
     */
    public static void setRegisterState(String value) {
        // Stored as a string; getRegisterState returns "0" when nothing has been saved.
        saveValue(REGISTER_STATE, value);
    }

    /**
     * 获取客户端初始化参数
     *
     * @return
     */
    public static String getParamsInit() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, PARAMS_INIT, null);
    }

    /**
     * 获取注册状态，默认为0
     *
     * @return
     */
    public static String getRegisterState() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, REGISTER_STATE, "0");
    }


    /**
     * 获取是否注册设置位置信息
     *
     * @return
     */
    public static Boolean getRegisterLocation() {
        // The boolean read is returned as a Boolean, false when never set.
        return SharedPrefsUtil.getBoolean(CommonUtils.getAppContext(), USER_INFO_NAME, REGISTER_LOCATION, false);
    }

    /**
     * 设置注册定位成功
     */
    public static void setRegisterLocation() {
        // Can only write true; this class never clears it.
        SharedPrefsUtil.putBoolean(CommonUtils.getAppContext(), USER_INFO_NAME, REGISTER_LOCATION, true);
    }

    public static boolean isFacebookLogin() {
        // True only for a stored type of 1; with nothing stored, the default 0 gives false.
        return (SharedPrefsUtil.getInt(CommonUtils.getAppContext(), USER_INFO_NAME, REGISTER_TYPE, 0) == 1);
    }

    public static boolean isAccountLogin() {
        // True only for a stored type of 2.
        return (SharedPrefsUtil.getInt(CommonUtils.getAppContext(), USER_INFO_NAME, REGISTER_TYPE, 0) == 2);
    }

    /************ Common Param **************/

    /**
     * set用户Bean余额
     */
    public static void setBeanCount(int count) {
        // Uses the literal key "beanCount", not a constant. putInt stores any int, including 0,
        // unlike the string setters.
        SharedPrefsUtil.putInt(CommonUtils.getAppContext(), USER_INFO_NAME, "beanCount", count);
    }

    /**
     * Does nothing for a null user. String fields pass through saveValue, so null or empty fields
     * leave the earlier stored values unchanged. Integer counts are written directly.
     */
    public static void saveUser(User user) {
        if (user != null) {
            // Both counts are ints written with putInt, so a count of 0 overwrites the stored
            // count.
            setBeanCount(user.getBeanCurrencyCount());
            setLikeCount(user.getLikeValueCurrentCount());
            // 用户登录，以及姓名、密码重新保存
            setUsername(user.getAccount());
            setPassword(user.getPassword());

            setBirthday(user.getBirthday());
            setEthnicity(user.getEthnicity());
            // setWeight skips "0", so a weight of 0 keeps the earlier stored weight.
            setWeight(String.valueOf(user.getWeight()));
            setHaveKids(String.valueOf(user.getHaveKids()));
            setSmoke(String.valueOf(user.getSmoke()));
            setDrink(String.valueOf(user.getDrink()));
            setFaith(String.valueOf(user.getFaith()));
            setWantBaby(String.valueOf(user.getWantsKids()));
            setSport(user.getSports());
            setBookCartoon(user.getBooks());
            setTravel(user.getTravel());
            setPets(user.getPets());
            setExerciseHabits(String.valueOf(user.getExerciseHabits()));
            setInterest(user.getListHobby());
            setPersonal(user.getCharacteristics());

            // When UserBase is null, only the fields above are saved. Avatar, id, gender, age and
            // the other base fields keep their earlier values.
            UserBase data = user.getUserBaseEnglish();
            if (data != null) {
                Image image = data.getImage();
                // Avatar URLs and status are updated only when an image is present, and each one
                // is still skipped if empty.
                if (image != null) {
                    saveValue(AVATAR_URL, image.getImageUrl());
                    saveValue(AVATAR_URL_C, image.getThumbnailUrl());
                    saveValue(AVATAR_STATUS, image.getStatus());
                }
                setUid(data.getId());
                setGender(String.valueOf(data.getSex()));
                setAge(String.valueOf(data.getAge()));
                setIsMonthly(String.valueOf(data.getIsMonthly()));
                setIsBeanUser(String.valueOf(data.getIsBeanUser()));
                setHeart(data.getMonologue());
                setNickName(data.getNickName());
                setConstellation(String.valueOf(data.getSign()));
                setCountry(data.getCountry());
                setLanguage(data.getLanguage());
                Area area = data.getArea();
                // The province is updated only when an Area is present.
                if (area != null) {
                    setProvinceName(area.getProvinceName());
                }
                setSpokenLanguage(data.getSpokenLanguage());
                setIncome(String.valueOf(data.getIncome()));
                setHeight(data.getHeightCm());
                setWork(String.valueOf(data.getOccupation()));
                setEducation(String.valueOf(data.getEducation()));
                setMarriage(String.valueOf(data.getMaritalStatus()));
            }
        }
    }

    /**
     * Stored as a string; isMonthly treats only "1" as true.
     */
    public static void setIsMonthly(String value) {
        saveValue(IS_MONTHLY, value);
    }

    private static void saveValue(String key, String value) {
        // Null or empty values return here without writing, so these setters cannot clear a key.
        // The second check adds nothing beyond TextUtils.isEmpty.
        if (TextUtils.isEmpty(value) || "".equals(value)) {
            return;
        }
        SharedPrefsUtil.putString(CommonUtils.getAppContext(), USER_INFO_NAME, key, value);
    }

    /**
     * A compile-time string constant, so declaring it below its first use does not change its
     * value.
     */
    private static final String IS_MONTHLY = "isMonthly";


    /*
   是否是包月用户
    */
    public static boolean isMonthly() {
        // Only "1" gives true. A missing key falls back to "0" and gives false.
        return "1".equals(SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, IS_MONTHLY, "0"));
    }

    /**
     * Written by setIsBeanUser; this class has no getter for it.
     */
    private static final String IS_BEAN_USER = "isBeanUser";
    private static final String LIKE_COUNT = "likeCount";

    /*
   用户like余额
    */
    public static int getLikeCount() {
        // Returns 0 when the count has never been stored.
        return SharedPrefsUtil.getInt(CommonUtils.getAppContext(), USER_INFO_NAME, LIKE_COUNT, 0);
    }

    public static void setLikeCount(int count) {
        SharedPrefsUtil.putInt(CommonUtils.getAppContext(), USER_INFO_NAME, LIKE_COUNT, count);
    }

    /**
     * 设置是否是bean用户
     *
     * @param value
     */
    public static void setIsBeanUser(String value) {
        saveValue(IS_BEAN_USER, value);
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public static String getUsername() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, USERNAME, null);
    }

    /**
     * 设置注册方式类型
     *
     * @param type
     */
    public static void setRegisterType(int type) {
        // Written directly with putInt, so 0 is stored and then counts as neither login type.
        SharedPrefsUtil.putInt(CommonUtils.getAppContext(), USER_INFO_NAME, REGISTER_TYPE, type);
    }

    /**
     * 设置用户名
     *
     * @param username
     */
    public static void setUsername(String username) {
        saveValue(USERNAME, username);
    }

    /**
     * 获取密码
     *
     * @return
     */
    public static String getPassword() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, PASSWORD, null);
    }

    /**
     * 设置密码
     *
     * @param password
     */
    public static void setPassword(String password) {
        saveValue(PASSWORD, password);
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public static String getUid() {
        // Holds the id from UserBase.getId() as saved by saveUser, or null before the first save.
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, UID, null);
    }

    /**
     * 设置用户id
     *
     * @param uid
     */
    public static void setUid(String uid) {
        saveValue(UID, uid);
    }

    /**
     * 设置性别
     *
     * @param gender
     */
    public static void setGender(String gender) {
        saveValue(GENDER, gender);
    }

    /**
     * 判断性别
     *
     * @return
     */
    public static boolean isGenderFemale() {
        // Both a stored "0" and a missing key give true, because the default is "0". A stored "1"
        // gives false.
        return "0".equals(SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, GENDER, "0"));
    }

    /**
     * 获取用户年龄
     *
     * @return
     */
    public static String getAge() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, AGE, null);
    }

    /**
     * 设置用户年龄
     *
     * @param age
     */
    public static void setAge(String age) {
        saveValue(AGE, age);
    }

    /**
     * 获取用户的心声
     *
     * @return
     */
    public static String getHeart() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, HEART, null);
    }

    /**
     * 设置用户心声
     *
     * @param heart
     */
    public static void setHeart(String heart) {
        saveValue(HEART, heart);
    }

    /**
     * 获取用户昵称
     *
     * @return
     */
    public static String getNickName() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, NICK_NAME, null);
    }

    /**
     * 设置用户昵称
     *
     * @param nickName
     */
    public static void setNickName(String nickName) {
        saveValue(NICK_NAME, nickName);
    }

    /**
     * 获取用户生日
     *
     * @return
     */
    public static String getBirthday() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, BIRTHDAY, null);
    }

    /**
     * 设置用户生日
     *
     * @param birthday
     */
    public static void setBirthday(String birthday) {
        saveValue(BIRTHDAY, birthday);
    }

    /**
     * 获取用户星座
     *
     * @return
     */
    public static String getConstellation() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, CONSTELLATION, null);
    }

    /**
     * 设置用户星座
     *
     * @param constellation
     */
    public static void setConstellation(String constellation) {
        saveValue(CONSTELLATION, constellation);
    }

    /**
     * 获取用户头像的缩略图
     *
     * @return
     */
    public static String getAvatarUrlC() {
        // Returns the thumbnail URL saved from the Image in saveUser, or null.
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, AVATAR_URL_C, null);
    }

    /**
     * 设置用户所在国家
     *
     * @param country
     */
    public static void setCountry(String country) {
        saveValue(COUNTRY, country);
    }

    /**
     * 获取用户头像
     *
     * @return
     */
    public static String getAvatarUrl() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, AVATAR_URL, null);
    }

    /**
     * 设置用户的语言
     *
     * @param language
     */
    public static void setLanguage(String language) {
        saveValue(LANGUAGE, language);
    }

    /**
     * 获取头像状态
     *
     * @return
     */
    public static String getAvatarStatus() {
        // Returns the avatar status saved from the Image in saveUser, or null.
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, AVATAR_STATUS, null);
    }

    /**
     * 设置省或自治区名称
     *
     * @param provinceName
     */
    public static void setProvinceName(String provinceName) {
        saveValue(PROVINCE_NAME, provinceName);
    }

    /**
     * 获取所在国家
     *
     * @return
     */
    public static String getCountry() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, COUNTRY, null);
    }

    /**
     * 设置种族
     *
     * @param ethnicity
     */
    public static void setEthnicity(String ethnicity) {
        saveValue(ETHNICITY, ethnicity);
    }

    /**
     * 获取语言
     *
     * @return
     */
    public static String getLanguage() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, LANGUAGE, null);
    }

    /**
     * 设置所会语言
     *
     * @param language
     */
    public static void setSpokenLanguage(String language) {
        saveValue(SPOKEN_LANGUAGE, language);
    }

    /**
     * 获取州
     *
     * @return
     */
    public static String getProvinceName() {
        // LocationWheelDialog uses this value to preselect a state on its wheel; it returns null
        // when no Area has ever been saved.
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, PROVINCE_NAME, null);
    }

    /**
     * 设置收入
     *
     * @param income
     */
    public static void setIncome(String income) {
        saveValue(INCOME, income);
    }

    /**
     * 获取种族
     *
     * @return
     */
    public static String getEthnicity() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, ETHNICITY, null);
    }

    /**
     * 设置身高
     *
     * @param height
     */
    public static void setHeight(String height) {
        // saveUser passes getHeightCm() here, so the value is whatever string that returns; empty
        // values are skipped.
        saveValue(HEIGHT, height);
    }

    /**
     * 获取所会语言
     *
     * @return
     */
    public static String getSpokenLanguage() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, SPOKEN_LANGUAGE, null);
    }

    /**
     * 设置体重
     *
     * @param weight
     */
    public static void setWeight(String weight) {
        // Ignores "0" as well as null or empty values. For example, saveUser passing
        // String.valueOf(0) keeps the earlier weight.
        if (!"0".equals(weight)) {
            saveValue(WEIGHT, weight);
        }
    }

    /**
     * 获取收入
     *
     * @return
     */
    public static String getIncome() {
        // saveUser stores String.valueOf of the UserBase income here, so the result is a string
        // form of that value, not a list entry.
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, INCOME, null);
    }

    /**
     * 设置职业
     *
     * @param work
     */
    public static void setWork(String work) {
        saveValue(WORK, work);
    }

    /**
     * 获取身高
     *
     * @return
     */
    public static String getHeight() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, HEIGHT, null);
    }

    /**
     * 设置教育程度
     *
     * @param education
     */
    public static void setEducation(String education) {
        saveValue(EDUCATION, education);
    }

    /**
     * 获取体重
     *
     * @return
     */
    public static String getWeight() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, WEIGHT, null);
    }

    /**
     * 设置婚姻状况
     *
     * @param marriage
     */
    public static void setMarriage(String marriage) {
        saveValue(MARRIAGE, marriage);
    }

    /**
     * 获取职业
     *
     * @return
     */
    public static String getWork() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, WORK, null);
    }

    /**
     * 设置是否有小孩
     *
     * @param haveKids
     */
    public static void setHaveKids(String haveKids) {
        saveValue(HAVE_KIDS, haveKids);
    }

    /**
     * 获取教育程度
     *
     * @return
     */
    public static String getEducation() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, EDUCATION, null);
    }

    /**
     * 设置是否想要孩子
     *
     * @param state
     */
    public static void setWantBaby(String state) {
        // saveUser fills this key from User.getWantsKids(), converted with String.valueOf.
        saveValue(WANT_BABY, state);
    }

    /**
     * 获取婚姻状况
     *
     * @return
     */
    public static String getMarriage() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, MARRIAGE, null);
    }

    /**
     * 设置是否抽烟
     *
     * @param smoke
     */
    public static void setSmoke(String smoke) {
        saveValue(SMOKE, smoke);
    }

    /**
     * 获取是否有小孩
     *
     * @return
     */
    public static String getHaveKids() {
        return SharedPrefsUtil.getString(CommonUtils.getAppContext(), USER_INFO_NAME, HAVE_KIDS, null);
    }

    /**
     * 设置是否喝酒
     *
     * @param drink
     */
    public static void setDrink(String drink) {
        saveValue(DRINK, drink);
    }
}
