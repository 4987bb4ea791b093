/*
 * Robolectric test of the friends screen, opened from the mine tab's 我的花友 row for the seeded user.
 * It checks that an invited friend is listed on the first page and a fan on the second. It then
 * checks that tapping the fan opens their moments with their user id.
 */
package com.torririo.app.ui.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.torririo.app.R
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.circle_friends.MomentsDetailActivity
import com.torririo.app.ui.mine.friends.FriendFansFragment
import com.torririo.app.ui.mine.friends.FriendsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FriendsActivityTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun friendsAndFansListTheSeededUsersAndAFanOpensTheirMoments() {
        logIn("13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.activity_main_v6)!!.performClick()
        // The name only appears once the mine tab has loaded this user, so the menu below is
        // bound.
        assertTrue(waitFor { main.findViewById<TextView>(R.id.mine_fragment_v5)!!.text.startsWith("花友小林") })
        val menu = main.findViewById<RecyclerView>(R.id.mine_rv)!!
        assertTrue(texts(menu).contains("我的花友"))
        // Adapter position 1 is the 我的花友 row.
        menu.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val friends = opened(main, FriendsActivity::class.java)

        assertTrue(rowTexts(friends.findViewById(R.id.friend_ally_rv)!!, "邀请用户：花友小芳").isNotEmpty())
        // Switching to page 1 shows the fans; the idle lets its fragment create its view.
        friends.findViewById<ViewPager>(R.id.friend_vp)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val fansList = friends.supportFragmentManager.fragments.first { it is FriendFansFragment }.requireView()
            .findViewById<RecyclerView>(R.id.collect_shops_rv)!!
        val fans = rowTexts(fansList, "多肉控阿杰")
        // The fan's row also shows the shop name 花语鲜花店.
        assertTrue(fans.toString(), fans.contains("花语鲜花店"))
        fansList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val moments = shadowOf(friends).nextStartedActivity
        assertEquals(MomentsDetailActivity::class.java.name, moments.component!!.className)
        // The first fan's user id, 1004, is passed to the moments screen.
        assertEquals("1004", moments.getStringExtra("userId"))
    }
}
