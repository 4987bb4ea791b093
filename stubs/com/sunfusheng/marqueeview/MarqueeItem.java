// Stand-in for the MarqueeView library (com.sunfusheng:marqueeview, not served here): the item type its views show.
package com.sunfusheng.marqueeview;

public interface MarqueeItem {
    /** The text the marquee shows for this item. */
    CharSequence marqueeMessage();
}
