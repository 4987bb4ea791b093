/*
 * Checks two things BaseActivity does: which toast a ServerException brings, by its code and the
 * network's state, and how the shared user, city and location holders come back from saved state
 * when the activity is recreated.
 */
package com.torririo.app.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import com.amap.api.location.AMapLocation
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.bean.UserBean
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.lib_common.net.ServerException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(ShopTestRunner::class)
class BaseActivityTest {

    /**
     * The smallest concrete BaseActivity, with no views of its own.
     */
    class PlainActivity : BaseActivity() {
        override fun initViews(savedInstance: Bundle?) {}
    }

    /**
     * Sets the active network the shadow ConnectivityManager reports; null means there is none.
     */
    private fun network(info: NetworkInfo?) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(info)
    }

    private fun wifi(available: Boolean) = ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, available, NetworkInfo.State.CONNECTED
    )

    /**
     * Clears earlier toasts first, so null means this call showed none.
     */
    private fun toastAfter(activity: BaseActivity, exception: ServerException): String? {
        ShadowToast.reset()
        activity.onChanged(exception)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun errorsAreShownByTheirCodeAndTheStateOfTheNetwork() {
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()

        network(wifi(true))
        // Code 8888 shows nothing even on a working network, while code 1 shows the server's
        // message.
        assertNull(toastAfter(activity, ServerException(8888, "silent")))
        assertEquals("库存不足", toastAfter(activity, ServerException(1, "库存不足")))

        network(wifi(false))
        // A connected network that is not available replaces the message with a generic network
        // error.
        assertEquals("网络异常", toastAfter(activity, ServerException(1, "库存不足")))

        network(null)
        // With no active network at all the toast asks the user to check the network instead.
        assertEquals("请检查您的网络", toastAfter(activity, ServerException(1, "库存不足")))
    }

    @Test
    fun theTopActivityKeepsTheSharedHoldersAcrossARecreate() {
        val first = Robolectric.buildActivity(PlainActivity::class.java).setup()
        UserBeanLiveData.instance.value = UserBean(user_id = "42", nickname = "Lin")
        CityIdLiveData.instance.value = CityCodeBean("330100", "杭州", "330000")
        LocationLiveData.instance.value = AMapLocation("test").apply { latitude = 30.27; longitude = 120.15; city = "杭州" }

        val saved = Bundle()
        first.saveInstanceState(saved)
        // After the first activity is gone the holders are emptied, so only the saved bundle can
        // bring their values back.
        first.pause().stop().destroy()
        UserBeanLiveData.instance.value = null
        CityIdLiveData.instance.value = null
        LocationLiveData.instance.value = null

        // The new activity restores from the bundle; the longitude is compared with a tolerance
        // since it is a double.
        Robolectric.buildActivity(PlainActivity::class.java).setup(saved)
        assertEquals("42", UserBeanLiveData.instance.value?.user_id)
        assertEquals("杭州", CityIdLiveData.instance.value?.name)
        assertEquals(120.15, LocationLiveData.instance.value!!.longitude, 1e-9)
        assertEquals("杭州", LocationLiveData.instance.value!!.city)
    }
}
