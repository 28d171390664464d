/*
 * Every accessor goes through getParamsInit, which parses the stored JSON again only when its text
 * differs from the last one parsed. An updated initialisation response therefore shows up on the
 * next call without a restart. Each profile field has three accessors: a list of labels, a
 * code-to-label map from the Map getter, and a label-to-code lookup backed by the Map2 getter. The
 * per-sex greeting and question-tag lists have only list accessors. Missing lists and maps become
 * new empty ones, so callers never have to null-check.
 */
package com.welvoto.international.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.entity.ParamsInit;
import com.welvoto.international.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：个人资料选项（列表、编码 -> 文字、文字 -> 编码），数据来自系统初始化接口保存的参数
 * （UserPrefs.getParamsInit()）。每一项的xxxMap为编码 -> 文字，xxxMap2为文字 -> 编码；
 * 多选的值由调用者用"|"连接。参数未保存时返回空列表、空Map，不返回null。
 */
public class ProfileOptions {
    /**
     * 上次解析的Json及其结果，Json变化时重新解析
     */
    private static String cachedJson;
    /**
     * Once any accessor has run, this is never null; missing or empty JSON leaves an empty
     * ParamsInit here.
     */
    private static ParamsInit cachedParams;

    /**
     * 获取系统初始化参数
     *
     * @return
     */
    private static synchronized ParamsInit getParamsInit() {
        String json = UserPrefs.getParamsInit();
        // TextUtils.equals treats two nulls as equal, so absent prefs are parsed once and then
        // served from the cache.
        if (cachedParams == null || !TextUtils.equals(json, cachedJson)) {
            ParamsInit params = null;
            if (!TextUtils.isEmpty(json)) {
                // Malformed JSON makes fastjson throw out of this method, and the previous cache
                // stays in place.
                params = JSON.parseObject(json, ParamsInit.class);
            }
            // parseObject can return null (for example for the text "null"), so a blank ParamsInit
            // is cached instead.
            cachedParams = params != null ? params : new ParamsInit();
            cachedJson = json;
        }
        return cachedParams;
    }

    /**
     * The empty fallback is new on every call, so anything added to it is not kept.
     */
    private static List<String> nonNull(List<String> list) {
        return list != null ? list : new ArrayList<String>();
    }

    private static Map<String, String> nonNull(Map<String, String> map) {
        return map != null ? map : new HashMap<String, String>();
    }

    // ———————————————— 星座 ————————————————
    public static List<String> getConstellationList() {
        // Each accessor reads the prefs and compares strings before it returns, so repeated calls
        // in a loop repeat that work.
        return nonNull(getParamsInit().getConstellationList());
    }

    public static Map<String, String> getConstellationMap() {
        // Code-to-label direction, used to show a stored code as text.
        return nonNull(getParamsInit().getConstellationMap());
    }

    public static String getConstellationCode(String label) {
        // Returns null when the label is not a key, including labels from an older option set
        // after the JSON changes.
        return nonNull(getParamsInit().getConstellationMap2()).get(label);
    }

    // ———————————————— 饮酒 ————————————————
    public static List<String> getDrinkList() {
        return nonNull(getParamsInit().getDrinkList());
    }

    public static Map<String, String> getDrinkMap() {
        return nonNull(getParamsInit().getDrinkMap());
    }

    public static String getDrinkCode(String label) {
        // Codes for multi-select fields are joined by the caller; this lookup handles one label at
        // a time.
        return nonNull(getParamsInit().getDrinkMap2()).get(label);
    }

    // ———————————————— 学历 ————————————————
    public static List<String> getEducationList() {
        return nonNull(getParamsInit().getEducationList());
    }

    public static Map<String, String> getEducationMap() {
        return nonNull(getParamsInit().getEducationMap());
    }

    public static String getEducationCode(String label) {
        return nonNull(getParamsInit().getEducationMap2()).get(label);
    }

    // ———————————————— 人种 ————————————————
    public static List<String> getEthnicityList() {
        return nonNull(getParamsInit().getEthnicityList());
    }

    public static Map<String, String> getEthnicityMap() {
        return nonNull(getParamsInit().getEthnicityMap());
    }

    public static String getEthnicityCode(String label) {
        return nonNull(getParamsInit().getEthnicityMap2()).get(label);
    }

    // ———————————————— 运动习惯 ————————————————
    public static List<String> getExerciseHabitsList() {
        return nonNull(getParamsInit().getExerciseHabitsList());
    }

    public static Map<String, String> getExerciseHabitsMap() {
        return nonNull(getParamsInit().getExerciseHabitsMap());
    }

    public static String getExerciseHabitsCode(String label) {
        return nonNull(getParamsInit().getExerciseHabitsMap2()).get(label);
    }

    // ———————————————— 信仰 ————————————————
    public static List<String> getFaithList() {
        return nonNull(getParamsInit().getFaithList());
    }

    public static Map<String, String> getFaithMap() {
        return nonNull(getParamsInit().getFaithMap());
    }

    public static String getFaithCode(String label) {
        return nonNull(getParamsInit().getFaithMap2()).get(label);
    }

    // ———————————————— 是否有孩子 ————————————————
    public static List<String> getHaveKidsList() {
        return nonNull(getParamsInit().getHaveKidsList());
    }

    public static Map<String, String> getHaveKidsMap() {
        return nonNull(getParamsInit().getHaveKidsMap());
    }

    public static String getHaveKidsCode(String label) {
        return nonNull(getParamsInit().getHaveKidsMap2()).get(label);
    }

    // ———————————————— 兴趣爱好 ————————————————
    public static List<String> getInterestList() {
        return nonNull(getParamsInit().getInterestList());
    }

    public static Map<String, String> getInterestMap() {
        // The interest options follow the same three-accessor pattern; a missing Map2 gives null
        // codes, not an exception.
        return nonNull(getParamsInit().getInterestMap());
    }

    public static String getInterestCode(String label) {
        return nonNull(getParamsInit().getInterestMap2()).get(label);
    }

    // ———————————————— 语言 ————————————————
    public static List<String> getLanguageList() {
        return nonNull(getParamsInit().getLanguageList());
    }

    public static Map<String, String> getLanguageMap() {
        return nonNull(getParamsInit().getLanguageMap());
    }

    public static String getLanguageCode(String label) {
        return nonNull(getParamsInit().getLanguageMap2()).get(label);
    }

    // ———————————————— 婚姻状况 ————————————————
    public static List<String> getMarriageList() {
        return nonNull(getParamsInit().getMarriageList());
    }

    public static Map<String, String> getMarriageMap() {
        return nonNull(getParamsInit().getMarriageMap());
    }

    public static String getMarriageCode(String label) {
        return nonNull(getParamsInit().getMarriageMap2()).get(label);
    }

    // ———————————————— 是否想要孩子 ————————————————
    public static List<String> getNeedBabeList() {
        return nonNull(getParamsInit().getNeedBabeList());
    }

    public static Map<String, String> getNeedBabeMap() {
        return nonNull(getParamsInit().getNeedBabeMap());
    }

    public static String getNeedBabeCode(String label) {
        return nonNull(getParamsInit().getNeedBabeMap2()).get(label);
    }

    // ———————————————— 宠物 ————————————————
    public static List<String> getPetsList() {
        return nonNull(getParamsInit().getPetsList());
    }

    public static Map<String, String> getPetsMap() {
        return nonNull(getParamsInit().getPetsMap());
    }

    public static String getPetsCode(String label) {
        return nonNull(getParamsInit().getPetsMap2()).get(label);
    }

    // ———————————————— 吸烟 ————————————————
    public static List<String> getSmokeList() {
        return nonNull(getParamsInit().getSmokeList());
    }

    public static Map<String, String> getSmokeMap() {
        return nonNull(getParamsInit().getSmokeMap());
    }

    public static String getSmokeCode(String label) {
        return nonNull(getParamsInit().getSmokeMap2()).get(label);
    }

    // ———————————————— 运动 ————————————————
    public static List<String> getSportList() {
        return nonNull(getParamsInit().getSportList());
    }

    public static Map<String, String> getSportMap() {
        return nonNull(getParamsInit().getSportMap());
    }

    public static String getSportCode(String label) {
        return nonNull(getParamsInit().getSportMap2()).get(label);
    }

    // ———————————————— 职业 ————————————————
    public static List<String> getWorkList() {
        return nonNull(getParamsInit().getWorkList());
    }

    public static Map<String, String> getWorkMap() {
        return nonNull(getParamsInit().getWorkMap());
    }

    public static String getWorkCode(String label) {
        // Label-to-code lookup for work; a null label returns null from the empty fallback map.
        return nonNull(getParamsInit().getWorkMap2()).get(label);
    }

    // ———————————————— 收入 ————————————————
    public static List<String> getWorkMoneyList() {
        return nonNull(getParamsInit().getWorkMoneyList());
    }

    public static Map<String, String> getWorkMoneyMap() {
        return nonNull(getParamsInit().getWorkMoneyMap());
    }

    public static String getWorkMoneyCode(String label) {
        // Income codes come from the same cached object, so they change together with the other
        // fields when the JSON changes.
        return nonNull(getParamsInit().getWorkMoneyMap2()).get(label);
    }

    // ———————————————— 打招呼语、问题标签（按性别） ————————————————
    public static List<String> getMaleSayHelloList() {
        // Greeting and question-tag lists are split by sex, and no maps or codes exist for them.
        return nonNull(getParamsInit().getMaleSayHelloList());
    }

    public static List<String> getFemaleSayHelloList() {
        return nonNull(getParamsInit().getFemaleSayHelloList());
    }

    public static List<String> getMaleQuestionTagList() {
        return nonNull(getParamsInit().getMaleQuestionTagList());
    }

    public static List<String> getFemaleQuestionTagList() {
        // A missing female question-tag list comes back as a new empty list.
        return nonNull(getParamsInit().getFemaleQuestionTagList());
    }
}
