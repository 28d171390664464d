/*
 * Static builders of string lists for pickers covering ages, numbered values, years and months,
 * each in a fixed order.
 */
package com.library.options;

import com.library.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OptionLists {

	public static List<String> ages() {
		List<String> list = new ArrayList<String>();
		// Forty-five entries, i from 0 to 44 plus 18, give ages "18" to "62".
		for (int i = 0; i < 45; i++) {
			list.add(String.valueOf(i + 18));
		}
		return list;
	}

	public static List<String> numbersUpTo(int n) {
		List<String> list = new ArrayList<String>();
		// An n of zero or less yields an empty list.
		for (int i = 1; i <= n; i++) {
			list.add(TimeUtil.padTwoDigits(i));
		}
		return list;
	}

	public static List<String> years() {
		List<String> list = new ArrayList<String>();
		// Counts down, so the list runs from "1999" to "1950", newest first, with fifty entries.
		for (int i = 1999; i >= 1950; i--) {
			list.add(String.valueOf(i));
		}
		return list;
	}

	public static List<String> months() {
		List<String> list = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			list.add(TimeUtil.padTwoDigits(i));
		}
		return list;
	}

}
