// Stand-in for BannerViewPager's generated resource class (com.zhpan.bannerview, not served): the id
// of the pager inside the banner, which callers look up to see whether the banner was filled.
package com.zhpan.bannerview;

import android.view.View;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int vp_main = View.generateViewId();
    }
}
