/*
 * Keeps a Facebook profile's fields as strings in one SharedPreferences file, "facebook_info",
 * reached through the application context from CommonUtils. Each field has a getter that falls
 * back to a fixed default and a setter that writes only a non-empty value, so a setter can never
 * erase a stored value, and nothing here removes a key. Numeric fields such as age and friend
 * count are kept as strings, leaving any parsing to callers.
 */
package com.welvoto.international.prefs;

import android.text.TextUtils;

import com.library.util.SharedPrefsUtil;

import static com.welvoto.international.api.CommonUtils.getAppContext;

/**
 * facebook相关信息的保存在SharedPreferences中，及使用的属性setter和getter
 */
public class FacebookPrefs {
    /**
     * SharedPreferences
     */
    private static final String SHARED_FACEBOOK = "facebook_info";
    /**
     * facebook id
     */
    private static final String KEY_FACEBOOK_ID = "facebook_facebook_id";
    /**
     * gender
     */
    private static final String KEY_FACEBOOK_GENDER = "facebook_gender";
    /**
     * nickname
     */
    private static final String KEY_FACEBOOK_NICKNAME = "facebook_nickname";
    /**
     * age
     */
    private static final String KEY_FACEBOOK_AGE = "facebook_age";
    /**
     * email
     */
    private static final String KEY_FACEBOOK_EMAIL = "facebook_email";
    /**
     * picture url
     */
    private static final String KEY_FACEBOOK_PIC = "facebook_pic_url";
    /**
     * friends count
     */
    private static final String KEY_FACEBOOK_FRIENDS_COUNT = "facebook_friend_count";

    /**
     * Returns "" until an id has been stored.
     */
    public static String getFacebookId() {
        return SharedPrefsUtil.getString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_ID, "");
    }

    public static void setFacebookId(String facebookId) {
        if (!TextUtils.isEmpty(facebookId)) {
            SharedPrefsUtil.putString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_ID, facebookId);
        }
    }

    public static String getGender() {
        // Falls back to "0" when no gender has been stored.
        return SharedPrefsUtil.getString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_GENDER, "0");
    }

    public static void setGender(String gender) {
        if (!TextUtils.isEmpty(gender)) {
            SharedPrefsUtil.putString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_GENDER, gender);
        }
    }

    public static String getNickname() {
        return SharedPrefsUtil.getString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_NICKNAME, "");
    }

    public static void setNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            SharedPrefsUtil.putString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_NICKNAME, nickname);
        }
    }

    public static String getAge() {
        // Returns "24" rather than an empty string when no age has been stored.
        return SharedPrefsUtil.getString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_AGE, "24");
    }

    public static void setAge(String age) {
        if (!TextUtils.isEmpty(age)) {
            SharedPrefsUtil.putString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_AGE, age);
        }
    }

    public static String getEmail() {
        return SharedPrefsUtil.getString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_EMAIL, "");
    }

    public static void setEmail(String email) {
        // As in the other setters, null or "" leaves the old value in place.
        if (!TextUtils.isEmpty(email))
            SharedPrefsUtil.putString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_EMAIL, email);
    }

    public static String getPicUrl() {
        return SharedPrefsUtil.getString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_PIC, "");
    }

    public static void setPicUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            SharedPrefsUtil.putString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_PIC, url);
        }
    }

    public static String getFriendCount() {
        // Returns "0" when no count has been stored, so the result still parses as a number.
        return SharedPrefsUtil.getString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_FRIENDS_COUNT, "0");
    }

    public static void setFriendCount(String count) {
        if (!TextUtils.isEmpty(count)) {
            SharedPrefsUtil.putString(getAppContext(), SHARED_FACEBOOK, KEY_FACEBOOK_FRIENDS_COUNT, count);
        }
    }
}
