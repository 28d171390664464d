/*
 * Supplies fixed lookup data: an ordered list of country display names and a map from two-letter
 * codes to English names. Both methods build a new collection on every call, so a caller can
 * change its result without affecting later calls.
 */
package com.welvoto.international.lookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryData {

    /**
     * Twenty names in insertion order, some in Spanish spelling with accents, such as "España" and
     * "México".
     */
    public static List<String> getCountryNames() {
        final List<String> countryNames = new ArrayList<>();
        countryNames.add("United States");//美国
        countryNames.add("Australia");//澳大利亚
        countryNames.add("Canada");//加拿大
        countryNames.add("Hong Kong");//香港
        countryNames.add("India");//印度
        countryNames.add("Indonesia");//印度尼西亚
        countryNames.add("Ireland");//爱尔兰
        countryNames.add("New Zealand");//新西兰
        countryNames.add("Pakistan");//巴基斯坦
        countryNames.add("Philippines");//菲律宾
        countryNames.add("Singapore");//新加坡
        countryNames.add("South Africa");//南非
        countryNames.add("United Kingdom");//英国
        countryNames.add("Argentina");//阿根廷
        countryNames.add("Chile");//智利
        countryNames.add("Colombia");//哥伦比亚
        countryNames.add("España");//西班牙
        countryNames.add("México");//墨西哥
        countryNames.add("Perú");//秘鲁
        countryNames.add("Venezuela");//委内瑞拉
        return countryNames;
    }

    /**
     * A HashMap, so iteration order is not insertion order. Its values are spaceless English names
     * that don't match the list above: "ES" maps to "Spain" while the list has "España", and "GB"
     * maps to "UnitedKingdom" against "United Kingdom".
     */
    public static Map<String, String> getCodeNames() {
        final Map<String, String> codeNames = new HashMap<>();
        codeNames.put("EN", "English");
        codeNames.put("SP", "Spanish");
        codeNames.put("TR", "Traditional");
        codeNames.put("US", "America");
        codeNames.put("AU", "Australia");
        codeNames.put("IN", "India");
        codeNames.put("ID", "Indonesia");
        codeNames.put("GB", "UnitedKingdom");
        codeNames.put("CA", "Canada");
        codeNames.put("NZ", "NewZealand");
        codeNames.put("IE", "Ireland");
        codeNames.put("ZA", "SouthAfrica");
        codeNames.put("SG", "Singapore");
        codeNames.put("PK", "Pakistan");
        codeNames.put("PH", "Philippines");
        codeNames.put("HK", "HongKong");
        codeNames.put("MX", "Mexico");
        codeNames.put("CO", "Colombia");
        codeNames.put("ES", "Spain");
        codeNames.put("AR", "Argentina");
        codeNames.put("PE", "Peru");
        codeNames.put("VE", "Venezuela");
        codeNames.put("CL", "Chile");
        return codeNames;
    }
}
