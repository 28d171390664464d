/*
 * Builds a country-name to two-letter-code map by inverting CountryData's code-to-name table.
 */
package com.welvoto.international.api;

import com.welvoto.international.lookup.CountryData;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：国家对应的渠道号(fid)
 */
public class CountryCodes {

    /**
     * 获取国家 -> 渠道号对照表，键为应用内的国家名（如"America"、"HongKong"），
     * 渠道号为该国家的两位代码（如"US"、"HK"）
     *
     * @return
     */
    public static Map<String, String> getCountryCodes() {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> entry : CountryData.getCodeNames().entrySet()) {
            // If two codes share a name, the entry iterated last wins.
            map.put(entry.getValue(), entry.getKey());
        }
        // EN、SP、TR为语言代码，不是国家
        map.remove("English");
        map.remove("Spanish");
        map.remove("Traditional");
        return map;
    }
}
