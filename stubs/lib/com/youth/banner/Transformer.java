// Stand-in for Banner 1.4.x (com.youth.banner.Transformer), written from this app's calls:
// Transformer.Default, the page animation passed to Banner.setBannerAnimation (a plain slide).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** The ViewPager's own slide: pages are left as they are. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
