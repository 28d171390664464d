/*
 * Animates ViewPager page changes: a page moving off to the left stays unchanged, and the incoming
 * page fades in and grows in place.
 */
package com.welvoto.international.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager切换动画：当前页向左滑出，下一页从后方淡入并放大
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) { // 左侧屏幕外
            page.setAlpha(0);
        } else if (position <= 0) { // 当前页向左滑出，不做变化
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) { // 下一页：淡入、抵消默认的平移并放大
            page.setAlpha(1 - position);
            // Cancels the ViewPager's own slide so the incoming page stays centred while it fades
            // in.
            page.setTranslationX(pageWidth * -position);
            // Scale rises linearly from 0.75 to 1 as the page arrives, e.g. position 0.5 gives
            // 0.75 + 0.25 × 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else { // 右侧屏幕外
            page.setAlpha(0);
        }
    }
}
