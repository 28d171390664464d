/*
 * Stand-in for com.ashokvarma.bottomnavigation.BottomNavigationItem (not served).
 */
package com.ashokvarma.bottomnavigation;

/**
 * One tab of the bar: icon, label and an optional badge.
 */
public class BottomNavigationItem {

    final int iconRes;
    final String title;
    BadgeItem badge;

    public BottomNavigationItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public BottomNavigationItem setBadgeItem(BadgeItem badge) {
        this.badge = badge;
        return this;
    }
}
