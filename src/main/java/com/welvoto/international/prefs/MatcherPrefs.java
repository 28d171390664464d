/*
 * Stores the user's search conditions in the "search_matchinfo" preferences file and rebuilds them
 * as a MatcherInfo. Until saveMatcherInfo has written a key, getMatcherInfo fills that field from
 * the user's own profile in UserPrefs and from HeightUtils, so the first search is built around
 * the user. After a save, the stored values take over. Both methods use the same eleven keys, one
 * per field.
 */
package com.welvoto.international.prefs;

import android.text.TextUtils;

import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.entity.Area;
import com.welvoto.international.entity.MatcherInfo;
import com.library.util.SharedPrefsUtil;

import static com.welvoto.international.api.CommonUtils.getAppContext;

/**
 * 类描述：征婚条件数据偏好存储类
 */

public class MatcherPrefs {
    private static final String SHARED_MATCH = "search_matchinfo";
    private static final String KEY_LOCATION = "key_LOCATION";
    private static final String KEY_MIN_AGE = "key_MIN_AGE";
    private static final String KEY_MAX_AGE = "key_MAX_AGE";
    private static final String KEY_MIN_HEIGHT = "key_MIN_HEIGHT";
    private static final String KEY_MAX_HEIGHT = "key_MAX_HEIGHT";
    private static final String KEY_OCCUPATION = "key_OCCUPATION";
    private static final String KEY_EDUCATION = "key_EDUCATION";
    private static final String KEY_CONSTELLATION = "key_CONSTELLATION";
    private static final String KEY_INCOME = "key_INCOME";
    private static final String KEY_MARRIAGE = "key_MARRIAGE";
    private static final String KEY_WANT_KIDS = "key_WANT_KIDS";

    /**
     * 获取查询条件数据
     *
     * @return
     */
    public static MatcherInfo getMatcherInfo() {
        //从本地获取查询条件的数据
        MatcherInfo matcherInfo = new MatcherInfo();
        // Only the province name of the area is read from or written to preferences.
        Area area = new Area();
        //默认为用户的默认省份/州的
        String provinceName = UserPrefs.getProvinceName();
        // The user's own province is the default location, and "all" is used when none is stored.
        if (TextUtils.isEmpty(provinceName) || "".equals(provinceName)) {
            provinceName = "all";
        }
        area.setProvinceName(SharedPrefsUtil.getString(getAppContext(), SHARED_MATCH, KEY_LOCATION, provinceName));
        matcherInfo.setArea(area);
        matcherInfo.setMinAge(SharedPrefsUtil.getInt(getAppContext(), SHARED_MATCH, KEY_MIN_AGE, 18));
        // The default upper age is the user's age plus three, e.g. a stored age of "27" gives 30;
        // UserPrefs.getAge() is parsed even when a saved value exists, so a non-numeric age throws
        // NumberFormatException.
        matcherInfo.setMaxAge(SharedPrefsUtil.getInt(getAppContext(), SHARED_MATCH, KEY_MAX_AGE, Integer.parseInt(UserPrefs.getAge()) + 3));
        // A woman searches for men and the reverse, so isGenderFemale goes in as isMale: the range
        // is centred on the other sex's height. A non-numeric result throws NumberFormatException.
        int defaultHeight = Integer.parseInt(HeightUtils.getDefaultHeight(UserPrefs.isGenderFemale(), UserPrefs.getCountry()));
        // The default range spans 20 cm either side of that height, e.g. 170 gives 150 to 190.
        matcherInfo.setMinHeightCm(SharedPrefsUtil.getInt(getAppContext(), SHARED_MATCH, KEY_MIN_HEIGHT, defaultHeight - 20));
        matcherInfo.setMaxHeightCm(SharedPrefsUtil.getInt(getAppContext(), SHARED_MATCH, KEY_MAX_HEIGHT, defaultHeight + 20));
        // For these int conditions -1 marks a choice not yet made, while income defaults to null.
        matcherInfo.setOccupation(SharedPrefsUtil.getInt(getAppContext(), SHARED_MATCH, KEY_OCCUPATION, -1));
        matcherInfo.setMinimumEducation(SharedPrefsUtil.getInt(getAppContext(), SHARED_MATCH, KEY_EDUCATION, -1));
        matcherInfo.setSign(SharedPrefsUtil.getInt(getAppContext(), SHARED_MATCH, KEY_CONSTELLATION, -1));
        matcherInfo.setIncome(SharedPrefsUtil.getString(getAppContext(), SHARED_MATCH, KEY_INCOME, null));
        matcherInfo.setRelationShip(SharedPrefsUtil.getInt(getAppContext(), SHARED_MATCH, KEY_MARRIAGE, -1));
        matcherInfo.setWantKids(SharedPrefsUtil.getInt(getAppContext(), SHARED_MATCH, KEY_WANT_KIDS, -1));
        return matcherInfo;
    }

    /**
     * 保存查询条件
     *
     * @param matcher
     */
    public static void saveMatcherInfo(MatcherInfo matcher) {
        // A null matcher writes nothing; a non-null one must have an area, since its province name
        // is read without a check, and every field is written, replacing all defaults from then
        // on.
        if (matcher != null) {
            SharedPrefsUtil.putString(getAppContext(), SHARED_MATCH, KEY_LOCATION, matcher.getArea().getProvinceName());
            SharedPrefsUtil.putInt(getAppContext(), SHARED_MATCH, KEY_MIN_AGE, matcher.getMinAge());
            SharedPrefsUtil.putInt(getAppContext(), SHARED_MATCH, KEY_MAX_AGE, matcher.getMaxAge());
            SharedPrefsUtil.putInt(getAppContext(), SHARED_MATCH, KEY_MIN_HEIGHT, matcher.getMinHeightCm());
            SharedPrefsUtil.putInt(getAppContext(), SHARED_MATCH, KEY_MAX_HEIGHT, matcher.getMaxHeightCm());
            SharedPrefsUtil.putInt(getAppContext(), SHARED_MATCH, KEY_OCCUPATION, matcher.getOccupation());
            SharedPrefsUtil.putInt(getAppContext(), SHARED_MATCH, KEY_EDUCATION, matcher.getMinimumEducation());
            SharedPrefsUtil.putInt(getAppContext(), SHARED_MATCH, KEY_CONSTELLATION, matcher.getSign());
            SharedPrefsUtil.putString(getAppContext(), SHARED_MATCH, KEY_INCOME, matcher.getIncome());
            SharedPrefsUtil.putInt(getAppContext(), SHARED_MATCH, KEY_MARRIAGE, matcher.getRelationShip());
            SharedPrefsUtil.putInt(getAppContext(), SHARED_MATCH, KEY_WANT_KIDS, matcher.getWantKids());
        }
    }
}
