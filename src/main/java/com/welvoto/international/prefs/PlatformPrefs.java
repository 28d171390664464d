/*
 * Keeps device and client details in the "platform_info" preferences file and rebuilds them as a
 * PlatformInfo. Writes go through putValue, which skips null or empty values, so a save only adds
 * or replaces keys; the clear methods are the only way to remove country, language or fid. The
 * login token and the push token share the file but are not part of PlatformInfo, so they are read
 * and written only through their own methods. getPlatformInfoJson reads the stored fields afresh
 * on each call and wraps them under one key as JSON.
 */
package com.welvoto.international.prefs;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.entity.PlatformInfo;
import com.library.util.SharedPrefsUtil;

import java.util.HashMap;
import java.util.Map;

import static com.welvoto.international.api.CommonUtils.getAppContext;

/**
 * 功能：平台信息保存在SharedPreferences中，及使用的属性setter和getter
 */
public class PlatformPrefs {
    /**
     * SharedPreference中存放的path
     */
    private static final String SHARED_PLATFORM = "platform_info";
    /**
     * 设备id
     */
    private static final String KEY_PID = "pid";
    /**
     * 产品id
     */
    private static final String KEY_PRODUCT_ID = "productId";
    /**
     * sim卡唯一标示
     */
    private static final String KEY_IMSI = "imsi";
    /**
     * 屏幕宽度
     */
    private static final String KEY_WIDTH = "width";
    /**
     * 屏幕高度
     */
    private static final String KEY_HEIGHT = "height";
    /**
     * 渠道号
     */
    private static final String KEY_FID = "fid";
    /**
     * 客户端版本号
     */
    private static final String KEY_VERSION = "version";
    /**
     * 设备型号
     */
    private static final String KEY_PHONETYPE = "phonetype";
    /**
     * 登录用户的token
     */
    private static final String KEY_TOKEN = "token";
    /**
     * 网络信息，wifi or 4G
     */
    private static final String KEY_NET_TYPE = "netType";
    /**
     * 手机IP
     */
    private static final String KEY_MOBILE_IP = "mobileIP";
    /**
     * 版本发布日期
     */
    private static final String KEY_RELEASE = "releaseTime";
    /**
     * 平台
     */
    private static final String KEY_PLATFORM = "platform";
    /**
     * 系统版本
     */
    private static final String KEY_SYSTEM_VERSION = "systemVersion";
    /**
     * 语言
     */
    private static final String KEY_LANGUAGE = "language";
    /**
     * 语言对应的国家
     */
    private static final String KEY_COUNTRY = "country";
    /**
     * 推送token
     */
    private static final String KEY_PUSH_TOKEN = "push_token";

    /**
     * 从SharedPreference中获取到平台信息Java bean
     *
     * @return
     */
    public static PlatformInfo getPlatformInfo() {
        PlatformInfo info = new PlatformInfo();
        // Each field defaults to null when its key is absent, so a field never saved stays null in
        // the bean.
        info.setPid(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_PID, null));
        info.setImsi(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_IMSI, null));
        // W and H are stored under "width" and "height", and product under "productId", so key
        // text and field names differ here.
        info.setW(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_WIDTH, null));
        info.setH(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_HEIGHT, null));
        info.setVersion(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_VERSION, null));
        info.setPhonetype(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_PHONETYPE, null));
        info.setFid(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_FID, null));
        info.setProduct(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_PRODUCT_ID, null));
        info.setNetType(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_NET_TYPE, null));
        info.setMobileIP(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_MOBILE_IP, null));
        info.setRelease(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_RELEASE, null));
        info.setPlatform(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_PLATFORM, null));
        info.setSystemVersion(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_SYSTEM_VERSION, null));
        info.setLanguage(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_LANGUAGE, null));
        info.setCountry(SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_COUNTRY, null));
        return info;
    }

    /**
     * 保存平台信息
     *
     * @param platformInfo
     */
    public static void savePlatformInfo(PlatformInfo platformInfo) {
        // platformInfo must not be null; a field left empty keeps whatever value was saved before,
        // e.g. a save with no country leaves an earlier country in place.
        putValue(KEY_PID, platformInfo.getPid());
        putValue(KEY_IMSI, platformInfo.getImsi());
        putValue(KEY_WIDTH, platformInfo.getW());
        putValue(KEY_HEIGHT, platformInfo.getH());
        putValue(KEY_VERSION, platformInfo.getVersion());
        putValue(KEY_PHONETYPE, platformInfo.getPhonetype());
        putValue(KEY_FID, platformInfo.getFid());
        putValue(KEY_PRODUCT_ID, platformInfo.getProduct());
        putValue(KEY_NET_TYPE, platformInfo.getNetType());
        putValue(KEY_MOBILE_IP, platformInfo.getMobileIP());
        putValue(KEY_RELEASE, platformInfo.getRelease());
        putValue(KEY_PLATFORM, platformInfo.getPlatform());
        putValue(KEY_SYSTEM_VERSION, platformInfo.getSystemVersion());
        putValue(KEY_LANGUAGE, platformInfo.getLanguage());
        putValue(KEY_COUNTRY, platformInfo.getCountry());
    }

    /**
     * 保存国家信息
     *
     * @param country
     */
    public static void setCountry(String country) {
        // An empty country is ignored; clearCountry is the way to remove it.
        putValue(KEY_COUNTRY, country);
    }

    /**
     * 保存到sharedpreference中
     *
     * @param key
     * @param value
     */
    private static void putValue(String key, String value) {
        // This check means no setter in the class can clear a key, which is why the clear methods
        // call remove directly.
        if (!TextUtils.isEmpty(value))
            SharedPrefsUtil.putString(getAppContext(), SHARED_PLATFORM, key, value);
    }

    /**
     * 清空国家信息
     */
    public static void clearCountry() {
        SharedPrefsUtil.remove(getAppContext(), SHARED_PLATFORM, KEY_COUNTRY);
    }

    /**
     * 保存语言信息
     *
     * @param language
     */
    public static void setLanguage(String language) {
        putValue(KEY_LANGUAGE, language);
    }

    /**
     * 清空语言信息
     */
    public static void clearLanguage() {
        SharedPrefsUtil.remove(getAppContext(), SHARED_PLATFORM, KEY_LANGUAGE);
    }

    /**
     * 保存fid到sharedpreference中
     *
     * @param fid
     */
    public static void setFid(String fid) {
        putValue(KEY_FID, fid);
    }

    /**
     * 清空本地fid
     */
    public static void clearFid() {
        SharedPrefsUtil.remove(getAppContext(), SHARED_PLATFORM, KEY_FID);
    }

    /**
     * 保存token
     */
    public static void setToken(String token) {
        // The token is kept outside PlatformInfo, so getPlatformInfo and getPlatformInfoJson never
        // include it.
        putValue(KEY_TOKEN, token);
    }

    /**
     * 返回当前平台信息的toJSONString
     *
     * @return
     */
    public static String getPlatformInfoJson() {
        // The result has the single top-level key "platformInfo" with the bean serialized by
        // fastjson beneath it, e.g. {"platformInfo":{...}}.
        Map<String, PlatformInfo> params = new HashMap<>();
        PlatformInfo info = getPlatformInfo();
        params.put("platformInfo", info);
        return JSON.toJSONString(params);
    }

    /**
     * 保存推送token
     *
     * @param pushToken
     */
    public static void setPushToken(String pushToken) {
        putValue(KEY_PUSH_TOKEN, pushToken);
    }

    /**
     * 获取token
     *
     * @return
     */
    public static String getToken() {
        // Returns "" until setToken has stored a non-empty token.
        return SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_TOKEN, "");
    }

    public static String getPushToken() {
        // The fallback here is "+" rather than the "" used by getToken, so an emptiness check does
        // not detect a missing push token.
        return SharedPrefsUtil.getString(getAppContext(), SHARED_PLATFORM, KEY_PUSH_TOKEN, "+");
    }
}
