/*
 * Supplies height values for a profile picker: a default per sex and country, the full list of
 * choices, and conversion between a bare cm value and its display label. Every list entry comes
 * from formatHeight, so parseHeightCm can turn any entry back into its cm number.
 */
package com.welvoto.international.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：身高的转换工具（cm，显示时附带英尺和英寸）
 */
public class HeightUtils {
    /**
     * 身高列表的范围(cm)
     */
    private static final int MIN_HEIGHT = 140;
    /**
     * Both bounds are inclusive, so the list has 81 entries.
     */
    private static final int MAX_HEIGHT = 220;

    /**
     * 根据性别和国家获取默认身高
     *
     * @param isMale  是否为男性
     * @param country 国家
     * @return
     */
    public static String getDefaultHeight(boolean isMale, String country) {
        String height = null;
        // Same country keys as WeightUtils.getDefaultWeight; an empty or unlisted country gives
        // 170 for men and 160 for women.
        Map<String, String> map = new HashMap<>();
        // The map is rebuilt on every call, and only the sex-specific branch is filled.
        if (isMale) {
            map.put("America", "176");
            map.put("Australia", "178");
            map.put("Canada", "177");
            map.put("HongKong", "171");
            map.put("India", "165");
            map.put("Indonesia", "163");
            map.put("Ireland", "177");
            map.put("NewZealand", "177");
            map.put("Pakistan", "167");
            map.put("Philippines", "163");
            map.put("Singapore", "171");
            map.put("SouthAfrica", "169");
            map.put("UnitedKingdom", "177");

            map.put("Mexico", "170");
            map.put("Colombia", "171");
            map.put("Spain", "176");
            map.put("Argentina", "174");
            map.put("Peru", "165");
            map.put("Venezuela", "171");
            map.put("Chile", "171");
        } else {
            map.put("America", "162");
            map.put("Australia", "164");
            map.put("Canada", "163");
            map.put("HongKong", "158");
            map.put("India", "152");
            map.put("Indonesia", "152");
            map.put("Ireland", "163");
            map.put("NewZealand", "164");
            map.put("Pakistan", "154");
            map.put("Philippines", "150");
            map.put("Singapore", "160");
            map.put("SouthAfrica", "159");
            map.put("UnitedKingdom", "163");

            map.put("Mexico", "157");
            map.put("Colombia", "158");
            map.put("Spain", "163");
            map.put("Argentina", "161");
            map.put("Peru", "153");
            map.put("Venezuela", "158");
            map.put("Chile", "159");
        }
        // An empty country skips the lookup, and an unlisted one returns null; both fall through
        // to the default below.
        if (!TextUtils.isEmpty(country)) {
            height = map.get(country);
        }
        if (TextUtils.isEmpty(height)) {
            height = (isMale ? "170" : "160");
        }
        return height;
    }

    /**
     * 获取身高列表数据，每项为formatHeight的结果
     *
     * @return
     */
    public static List<String> getHeightList() {
        List<String> listHeight = new ArrayList<>();
        for (int cm = MIN_HEIGHT; cm <= MAX_HEIGHT; cm++) {
            listHeight.add(formatHeight(String.valueOf(cm)));
        }
        return listHeight;
    }

    /**
     * 根据约定的格式构建最终需要显示的身高，例如：170cm (5'7")
     *
     * @param source 源数据身高单位为cm，例如：170（也接受"170.0"）
     * @return 非正数或无法解析时返回""
     */
    public static String formatHeight(String source) {
        if (!TextUtils.isEmpty(source)) {
            try {
                // Parsing as a double accepts "170.0"; rounding gives 170 for "170.4" and 171 for
                // "170.5".
                int cm = (int) Math.round(Double.parseDouble(source));
                // Zero or a negative value falls through to the empty string.
                if (cm > 0) {
                    // Total inches are rounded before being split, e.g. 170 / 2.54 = 66.93 → 67 →
                    // 5'7"; this way the inch part never reaches 12.
                    int inches = (int) Math.round(cm / 2.54);
                    return cm + "cm (" + (inches / 12) + "'" + (inches % 12) + "\")";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 返回身高数值
     *
     * @param source 源数据，例如：170cm (5'7")
     * @return 例如：170，格式不符时返回null
     */
    public static String parseHeightCm(String source) {
        if (!TextUtils.isEmpty(source) && source.contains("cm")) {
            // Takes everything before the first "cm" without checking that it is numeric, e.g.
            // "170cm (5'7")" → "170".
            return source.substring(0, source.indexOf("cm"));
        }
        return null;
    }
}
