/*
 * Converts body weights between the kilogram values the app keeps and the labels its pickers show.
 * getWeightTable is the single source of both the picker range, 40 to 100 kg, and the pound
 * figures. getWeightList turns its keys into ordered labels through formatWeight, and parseKgValue
 * takes a label back to its kilogram string. getDefaultWeight picks a starting kilogram value from
 * sex and stored country id. Every method builds its maps afresh on each call, so nothing is
 * shared between calls.
 */
package com.welvoto.international.api;

import android.text.TextUtils;

import com.library.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能：体重的转换工具
 */
public class WeightUtils {

    /**
     * 获取体重对照表数据(Kg -> lb)
     *
     * @return
     */
    public static Map<String, String> getWeightTable() {
        // Keys and values are both whole-number strings, one entry per kilogram from 40 to 100;
        // lookups must use the same unpadded form, e.g. "95" finds "209" but "095" or "95.0" finds
        // nothing.
        Map<String, String> map = new HashMap<>();
        map.put("40", "88");
        map.put("41", "90");
        map.put("42", "92");
        map.put("43", "94");
        map.put("44", "97");
        map.put("45", "99");
        map.put("46", "101");
        map.put("47", "103");
        map.put("48", "105");
        map.put("49", "108");
        map.put("50", "110");
        map.put("51", "112");
        map.put("52", "114");
        map.put("53", "116");
        map.put("54", "119");
        map.put("55", "121");
        map.put("56", "123");
        map.put("57", "125");
        map.put("58", "127");
        map.put("59", "130");
        map.put("60", "132");
        map.put("61", "134");
        map.put("62", "136");
        map.put("63", "138");
        map.put("64", "141");
        map.put("65", "143");
        map.put("66", "145");
        map.put("67", "147");
        map.put("68", "149");
        map.put("69", "152");
        map.put("70", "154");
        map.put("71", "156");
        map.put("72", "158");
        map.put("73", "160");
        map.put("74", "163");
        map.put("75", "165");
        map.put("76", "167");
        map.put("77", "169");
        map.put("78", "171");
        map.put("79", "174");
        map.put("80", "176");
        map.put("81", "178");
        map.put("82", "180");
        map.put("83", "183");
        map.put("84", "185");
        map.put("85", "187");
        map.put("86", "189");
        map.put("87", "191");
        map.put("88", "194");
        map.put("89", "196");
        map.put("90", "198");
        map.put("91", "200");
        map.put("92", "203");
        map.put("93", "205");
        map.put("94", "207");
        map.put("95", "209");
        map.put("96", "211");
        map.put("97", "213");
        map.put("98", "216");
        map.put("99", "218");
        map.put("100", "220");
        return map;
    }

    /**
     * 根据性别和国家获取默认体重
     *
     * @param isMale  是否为男性
     * @param country 国家
     * @return
     */
    public static String getDefaultWeight(boolean isMale, String country) {
        LogUtil.log("weightlog", "WeightUtils#isMale = " + isMale + " country = " + country);
        String weight;
        // The map is built per call with only the branch for the given sex filled in, so one
        // country id gives a different value for each sex, e.g. "Canada" gives "80" for men and
        // "65" for women.
        Map<String, String> map = new HashMap<>();
        if (isMale) {
            map.put("America", "88");
            map.put("Australia", "84");
            map.put("Canada", "80");
            map.put("HongKong", "66");
            map.put("India", "58");
            map.put("Indonesia", "58");
            map.put("Ireland", "77");
            map.put("NewZealand", "79");
            map.put("Pakistan", "64");
            map.put("Philippines", "65");
            map.put("Singapore", "64");
            map.put("SouthAfrica", "71");
            map.put("UnitedKingdom", "84");

            map.put("Mexico", "76");
            map.put("Colombia", "73");
            map.put("Spain", "77");
            map.put("Argentina", "79");
            map.put("Peru", "74");
            map.put("Venezuela", "77");
            map.put("Chile", "77");
        } else {
            map.put("America", "75");
            map.put("Australia", "70");
            map.put("Canada", "65");
            map.put("HongKong", "56");
            map.put("India", "48");
            map.put("Indonesia", "48");
            map.put("Ireland", "63");
            map.put("NewZealand", "65");
            map.put("Pakistan", "54");
            map.put("Philippines", "55");
            map.put("Singapore", "54");
            map.put("SouthAfrica", "61");
            map.put("UnitedKingdom", "69");

            map.put("Mexico", "62");
            map.put("Colombia", "59");
            map.put("Spain", "63");
            map.put("Argentina", "65");
            map.put("Peru", "60");
            map.put("Venezuela", "63");
            map.put("Chile", "63");
        }
        // An empty country and a country missing from the map both end at the fallback of "70" for
        // men and "60" for women; e.g. "France" gets null from get, and the check below then
        // replaces it.
        if (!TextUtils.isEmpty(country)) {
            weight = map.get(country);
        } else {
            weight = (isMale ? "70" : "60");
        }
        if (TextUtils.isEmpty(weight)) {
            weight = (isMale ? "70" : "60");
        }
        LogUtil.log("weightlog", "WeightUtils#defaultWeight = " + weight);
        return weight;
    }

    /**
     * 获取体重列表数据(Kg)
     *
     * @return
     */
    public static List<String> getWeightList() {
        // HashMap iteration order is not defined, so the keys are collected and sorted before use.
        Iterator<Map.Entry<String, String>> iter = getWeightTable().entrySet().iterator();
        List<String> list = new ArrayList<>();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            list.add(entry.getKey());
        }
        Collections.sort(list);// 按字符串升序排列
        // 字符串排序后"100"排在首位，将其移到最后面
        String temp = list.get(0);
        // This move relies on "100" being the only three-digit key; afterwards the list runs "40",
        // "41" ... "99", "100".
        list.remove(0);
        list.add(temp);
        List<String> listWeight = new ArrayList<>();
        // Each key becomes a display label, e.g. "40" gives "40Kg (88lb)"; the empty check drops
        // any key that has no pound entry.
        for (int i = 0; i < list.size(); i++) {
            String weight = formatWeight(list.get(i));
            if (!TextUtils.isEmpty(weight)) {
                listWeight.add(weight);
            }
        }
        return listWeight;
    }

    /**
     * 根据约定的格式构建最终需要显示的体重，例如：95Kg (209lb)
     *
     * @param source 源数据体重单位为Kg，例如：95
     * @return
     */
    public static String formatWeight(String source) {
        // The table is rebuilt on each call, so getWeightList builds one full table for every
        // label it formats.
        Map<String, String> map = getWeightTable();
        if (!TextUtils.isEmpty(source)) {
            // A weight outside the table gives "".
            String pounds = map.get(source);
            if (!TextUtils.isEmpty(pounds)) {
                return source + "Kg (" + pounds + "lb)";
            }
        }
        return "";
    }

    /**
     * 返回体重数值
     *
     * @param source 源数据体重单位为Kg，例如：46Kg (101lb)
     * @return
     */
    public static String parseKgValue(String source) {
        // Both unit markers must appear, otherwise null is returned; the kilograms are the text
        // before the first "K", e.g. "46Kg (101lb)" gives "46", which undoes formatWeight.
        if (!TextUtils.isEmpty(source) && source.contains("Kg") && source.contains("lb")) {
            int index = source.indexOf("K");
            return source.substring(0, index);
        }
        return null;
    }
}
