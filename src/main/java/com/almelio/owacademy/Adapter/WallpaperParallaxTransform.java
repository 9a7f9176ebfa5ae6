package com.almelio.owacademy.Adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Parallax paging: a page's image scrolls inside the page at half the speed the page slides.
 */
public class WallpaperParallaxTransform implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float clamped = Math.max(-1, Math.min(1, position));
        page.setScrollX((int) (clamped * page.getWidth() / 2));
    }
}
