/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, resuming only the page
 * currently shown.
 */
package com.torririo.app.ui.mine.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BuyVpAdapter(fm: FragmentManager, val list: List<Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

}
