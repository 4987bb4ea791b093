/*
 * Exercises the address screens against the test server. It covers the buyer's address book, with
 * entries added from a map pick, made default and deleted; the checks on the add form; the
 * seller's shop address screen reached from the seller's mine tab; the map with location off and
 * after picking another city; and the route screen's distance. Robolectric passes no results
 * between activities built one by one, so each step takes the queued intent, builds the next
 * screen from it, and hands its result back with receiveResult. Outcomes are checked both on
 * screen and in the store's tables, and each test uses its own mobile, so other tests' rows stay
 * out of the way.
 */
package com.torririo.app.ui.map

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.common.support.ConfirmDialog
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.LatLonPoint
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import com.torririo.app.databinding.ActivityAddAddressBinding
import com.torririo.app.databinding.ActivityAddressBinding
import com.torririo.app.databinding.ActivityMapBinding
import com.torririo.app.databinding.ActivitySellerMainBinding
import com.google.gson.JsonObject
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.mine.viewWithText
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.city.CityPickerActivity
import com.torririo.app.ui.release.MapDriverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The address book, adding an address picked on the map, the seller's shop address, and the route to a shop. */
@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AddressJobsTest {
    /**
     * These are getters, so each read reaches the current application and server store.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = TestShop.server.store

    @After
    fun reset() {
        LoginInfoLiveData.getInstance().value = LoginInfo("", false)
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY)
    }

    /** A new buyer of their own, so that no other test's addresses are in the way. */
    private fun newBuyer(mobile: String): String {
        // Reuses the row for this mobile if there is one, so no second user with it is added. It
        // then logs in with a fresh token for that user.
        val user = store.userByMobile(mobile) ?: store.addUser(mobile, "x")
        LoginInfoLiveData.getInstance().value = LoginInfo(store.newToken(user), true, "")
        return user.get("user_id").asString
    }

    /**
     * Returns this user's rows of the addresses table in table order; the assertions below rely on
     * that order matching the order in which the addresses were added.
     */
    private fun addresses(userId: String) = store.table("addresses").filter { it.get("user_id").asString == userId }

    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun <B : ViewDataBinding> binding(activity: Activity): B =
        DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /**
     * ViewGroup is tested first so that containers are walked. Any TextView, including Buttons and
     * EditTexts, gives its text, and other views give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Lays the list out in a fixed 1080 by 4000 box first, so only the rows bound within that
     * height are read.
     */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    /**
     * Checks that the intent names type before building, so a step that opened the wrong screen
     * fails here rather than later.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** On the map screen: searches [word], taps the first place found and confirms it; returns what goes back. */
    private fun pickOnMap(map: MapActivity, word: String): Intent {
        val mapBinding = binding<ActivityMapBinding>(map)
        // Waits for the city label to be filled before searching.
        await { mapBinding.allUnreadNumber.text.isNotEmpty() }
        // Passing true submits the query at once.
        mapBinding.citySearch.setQuery(word, true)
        await { rows(mapBinding.rv).any { it.contains(word) } }
        // The first row found is taken as the picked place, so the search word must bring the
        // wanted place to the top.
        mapBinding.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        mapBinding.addressSave.performClick()
        assertTrue(map.isFinishing)
        // The map finishes on confirm, and its result intent is what the calling screen is given.
        return shadowOf(map).resultIntent
    }

    @Test
    fun anAddressPickedOnTheMapIsSavedListedAndCanBecomeTheDefaultOrGo() {
        val userId = newBuyer("13900000051")
        val book = Robolectric.buildActivity(AddressActivity::class.java).setup().get()
        val bookBinding = binding<ActivityAddressBinding>(book)

        fun addAddress(name: String, place: String) {
            bookBinding.saveButton.performClick()
            // The book starts the add screen for a result, so the intent is read from that queue
            // and not from the started-activity queue.
            val addIntent = shadowOf(book).nextStartedActivityForResult.intent
            val add = open(addIntent, AddAddressActivity::class.java)
            val form = binding<ActivityAddAddressBinding>(add)
            form.select.performClick()
            val mapIntent = shadowOf(add).nextStartedActivityForResult.intent
            // The map's result is fed back by hand to the add screen, which fills its region from
            // it.
            shadowOf(add).receiveResult(mapIntent, Activity.RESULT_OK, pickOnMap(open(mapIntent, MapActivity::class.java), place))
            assertTrue(form.regionEdit.text.contains(place))
            form.consigneeEdit.setText(name)
            form.phoneEdit.setText("13900000051")
            form.input.setText("3号门")
            form.save.performClick()
            await { add.isFinishing }
            // Hands the add screen's result to the book, which then shows the new entry.
            shadowOf(book).receiveResult(addIntent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        }

        addAddress("王花花", "植物园")
        addAddress("李草草", "花鸟城")
        await { rows(bookBinding.addressList).any { it.contains("李草草") } }
        val saved = addresses(userId)
        // Addresses are saved in the order they were added, and the picked place's name becomes
        // the town.
        assertEquals(listOf("王花花", "李草草"), saved.map { it.get("consignee").asString })
        assertEquals("杭州植物园", saved[0].get("town").asString)
        assertEquals("3号门", saved[0].get("address").asString)
        assertEquals("the first address is the default", listOf("1", "0"), saved.map { it.get("is_default").asString })

        val list = bookBinding.addressList
        // Tapping default on the second row moves the default there, so the store then holds
        // exactly one default.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_address_default)!!.performClick()
        await { addresses(userId)[1].get("is_default").asString == "1" }
        assertEquals(listOf("0", "1"), addresses(userId).map { it.get("is_default").asString })

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_address_delete)!!.performClick()
        // Idles so the confirm dialog is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming deletes the first address from the store, and the list then drops its row.
        await { addresses(userId).size == 1 }
        assertEquals(listOf("李草草"), addresses(userId).map { it.get("consignee").asString })
        await { !rows(list).any { it.contains("王花花") } }
        assertFalse(rows(list).any { it.contains("王花花") })
    }

    @Test
    fun anAddressWithoutNameOrPhoneIsNotSent() {
        val userId = newBuyer("13900000052")
        val add = Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()
        val form = binding<ActivityAddAddressBinding>(add)
        // With nothing typed, the name is checked first, and the toast is there right after the
        // click with no await.
        form.save.performClick()
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast())
        form.consigneeEdit.setText("王花花")
        // A seven-digit phone fails the format check.
        form.phoneEdit.setText("1390000")
        Thread.sleep(600) // a second tap within half a second is dropped as a repeat
        form.save.performClick()
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast())
        // Neither attempt reached the store.
        assertTrue(addresses(userId).isEmpty())
    }

    /** A seller of the test's own, with an approved shop that has no logo yet. */
    private fun newSeller(mobile: String): String {
        // shop_id is set to the user id so that shopOf can find the shop by user id.
        val userId = newBuyer(mobile)
        store.table("shops").add(JsonObject().apply {
            mapOf("shop_id" to userId, "user_id" to userId, "shop_name" to "晨露花坊", "shop_phone" to mobile, "user_name" to "周晨",
                "shop_status" to "1", "province" to "浙江省", "city" to "杭州市", "district" to "西湖区", "shop_address" to "文三路1号",
                "latitude" to "30.2800", "longitude" to "120.1300", "city_id" to "330100", "exemption" to "0", "shop_logo_img" to ""
            ).forEach { (key, value) -> addProperty(key, value) }
        })
        return userId
    }

    /**
     * first throws if the seller's shop is missing.
     */
    private fun shopOf(userId: String) = store.table("shops").first { it.get("shop_id").asString == userId }

    /** The seller's way in: the mine tab of the seller's main screen, its 地址 row, the book headed by the shop. */
    private fun sellersAddressBook(userId: String): AddressActivity {
        val main = Robolectric.buildActivity(SellerMainActivity::class.java).setup().get()
        binding<ActivitySellerMainBinding>(main).mainMineCart.performClick()
        // Waits until the user bean for this seller has loaded, so the mine list belongs to this
        // user before its third row is tapped.
        await { UserBeanLiveData.getInstance().value?.user_id == userId }
        main.findViewById<RecyclerView>(R.id.mine_rv)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val book = open(shadowOf(main).nextStartedActivity, AddressActivity::class.java)
        // The book is ready once the shop's name appears as a whole text in its list.
        await { rows(binding<ActivityAddressBinding>(book).addressList).contains("晨露花坊") }
        return book
    }

    /** The shop at the head of [book] tapped: its address screen, once the shop has loaded. */
    private fun openShopAddress(book: AddressActivity): Pair<Intent, ShopsAddressActivity> {
        book.findViewById<View>(R.id.item_shop_address_layout_v2)!!.performClick()
        val intent = shadowOf(book).nextStartedActivityForResult.intent
        val screen = open(intent, ShopsAddressActivity::class.java)
        // Waits for the shop to load, so the form fields hold its values.
        await { screen.viewModel.shopTotalLiveData.value != null }
        return intent to screen
    }

    private fun takeLogo(screen: ShopsAddressActivity) {
        screen.mBinding.logoImage.performClick()
        // Idles so the photo choice dialog is shown before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        (viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "拍照") as Button).performClick()
        // A taken photo gives a file: URL. It becomes an /uploads/ path in the store only after
        // the save below.
        await { screen.logoUrl?.startsWith("file:") == true }
    }

    @Test
    fun theSellerPicksTheShopsPlaceEditsItsAddressAndNoticeAndSeesThemAgain() {
        val userId = newSeller("13900000053")
        val book = sellersAddressBook(userId)
        val (intent, screen) = openShopAddress(book)
        val form = screen.mBinding
        // The form opens filled in from the shop row.
        assertEquals("晨露花坊", form.shopNameEdit.text.toString())
        assertEquals("文三路1号", form.addressInputEdit.text.toString())

        takeLogo(screen)
        form.selectText.performClick()
        val mapIntent = shadowOf(screen).nextStartedActivityForResult.intent
        // Uses the same map pick as the buyer's form, with the result passed back by hand.
        shadowOf(screen).receiveResult(mapIntent, Activity.RESULT_OK, pickOnMap(open(mapIntent, MapActivity::class.java), "植物园"))
        // The pick fills both the region and the street line.
        assertEquals("浙江省杭州市西湖区", form.regionEdit.text.toString())
        assertEquals("杭州植物园", form.addressInputEdit.text.toString())
        // Waits until the pick's city code has reached the view model; the stored city_id is
        // checked against it below.
        await { screen.viewModel.cityCodeLiveData.value != null }
        form.addressInputEdit.setText("桃源岭1号东门")
        form.shopAnnouncementEdit.setText("每天八点到十八点营业")
        // Ticks shipping before its amount and distance are typed; they are saved as exemption and
        // exemption_distance.
        form.shippingCheckBox.performClick()
        form.shippingEdit.setText("99")
        form.deliveryDistanceEdit.setText("5")
        form.saveText.performClick()
        await { screen.isFinishing }

        val shop = shopOf(userId)
        assertEquals("桃源岭1号东门", shop.get("shop_address").asString)
        assertEquals("每天八点到十八点营业", shop.get("notice").asString)
        // The coordinates are those of the picked place and replace the seeded 30.2800 and
        // 120.1300. The values 99 and 5 are the typed shipping amount and distance.
        assertEquals(listOf("30.256", "120.123", "330100", "99", "5"),
            listOf("latitude", "longitude", "city_id", "exemption", "exemption_distance").map { shop.get(it).asString })
        assertTrue(shop.get("shop_logo_img").asString.startsWith("/uploads/"))

        // The book gets the screen's result by hand and then shows the new street line.
        shadowOf(book).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        await { rows(binding<ActivityAddressBinding>(book).addressList).any { it.endsWith("桃源岭1号东门") } }
        // Reopening the screen reads every field back from the store.
        val again = openShopAddress(book).second.mBinding
        assertEquals("浙江省杭州市西湖区", again.regionEdit.text.toString())
        assertEquals("桃源岭1号东门", again.addressInputEdit.text.toString())
        assertEquals("每天八点到十八点营业", again.shopAnnouncementEdit.text.toString())
        assertTrue(again.shippingCheckBox.isChecked)
        assertEquals("99", again.shippingEdit.text.toString())
    }

    @Test
    fun aShopWithoutLogoOrNameIsNotSentAndAMalformedPhoneIsRefusedByTheServer() {
        val userId = newSeller("13900000054")
        val (_, screen) = openShopAddress(sellersAddressBook(userId))
        val form = screen.mBinding
        // With nothing changed, the missing logo is the first refusal.
        form.saveText.performClick()
        assertEquals("请上传店铺logo", ShadowToast.getTextOfLatestToast())

        takeLogo(screen)
        // With the logo now present, an empty name is refused on the client.
        form.shopNameEdit.setText("")
        Thread.sleep(510) // a second tap within half a second is dropped as a repeat
        form.saveText.performClick()
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast())

        form.shopNameEdit.setText("晨露花坊")
        // A five-digit phone passes the form, but the server refuses it, so this toast has to be
        // awaited.
        form.phoneEdit.setText("12345")
        Thread.sleep(510)
        form.saveText.performClick()
        await { ShadowToast.getTextOfLatestToast() == "联系电话格式不对" }
        assertEquals("联系电话格式不对", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // The refused save wrote nothing: the phone and the logo are still as seeded.
        assertEquals("13900000054", shopOf(userId).get("shop_phone").asString)
        assertEquals("", shopOf(userId).get("shop_logo_img").asString)
    }

    @Test
    fun withLocationOffTheMapListsNothingToConfirm() {
        // Sets AMapLocationClient.LOCATION_PROPERTY to off; reset() clears it after the test.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "off")
        LocationLiveData.instance.value = null // no position known yet
        val map = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        val mapBinding = binding<ActivityMapBinding>(map)
        // Runs five idle rounds with no sleep, since no network reply is waited for; the list is
        // expected to stay empty.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(0, mapBinding.rv.adapter!!.itemCount)
        // With no place listed, confirming is refused and the map stays open.
        mapBinding.addressSave.performClick()
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast())
        assertFalse(map.isFinishing)
    }

    @Test
    fun theRouteToAShopShowsItsDistanceAndTime() {
        val here = LatLonPoint(30.2741, 120.1551) // 杭州 湖滨
        val shop = LatLonPoint(30.2300, 120.1150) // 杭州花卉市场
        // start and end are passed as LatLonPoint extras.
        val intent = Intent(app, MapDriverActivity::class.java).putExtra("start", here).putExtra("end", shop)
        val route = Robolectric.buildActivity(MapDriverActivity::class.java, intent).setup().get()
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        val distance = route.findViewById<TextView>(R.id.Text_distance)!!.text.toString()
        // The number is taken from the distance text, and the !! fails if the text does not match.
        // The points are about 4.9 km apart north to south and 3.9 km east to west, so about 6.2
        // km in a straight line; 1.3 times that is about 8.1 km.
        val km = Regex("全程约([0-9.]+)km").find(distance)!!.groupValues[1].toDouble()
        assertTrue(distance, km in 6.0..9.0) // about 6 km straight, times 1.3 by road
        assertTrue(route.findViewById<TextView>(R.id.Text_Time)!!.text.startsWith("大约需要"))
    }

    @Test
    fun aCityPickedForTheMapMovesItsSearchThereAndTheHomeFeedShowsTheDevicesCity() {
        val map = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        val mapBinding = binding<ActivityMapBinding>(map)
        await { mapBinding.allUnreadNumber.text.isNotEmpty() }
        // The map opens in the device's city.
        assertEquals("杭州市", mapBinding.allUnreadNumber.text.toString())
        mapBinding.cityContainer.performClick()
        // The city container starts the picker for a result.
        val pickIntent = shadowOf(map).nextStartedActivityForResult.intent
        val picker = open(pickIntent, CityPickerActivity::class.java)
        val cities = picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // In the picker's layout, the city ListView is the second child of the root.
        val list = cities.getChildAt(1) as ListView
        // Finds the index of the row for 上海市; first throws if the list does not have it.
        val shanghai = (0 until list.adapter.count).first { list.adapter.getItem(it) == "上海市" }
        list.performItemClick(null, shanghai, shanghai.toLong())
        assertTrue(picker.isFinishing)
        // The picked city is passed back by hand.
        shadowOf(map).receiveResult(pickIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("上海市", mapBinding.allUnreadNumber.text.toString())
        await { rows(mapBinding.rv).any { it.startsWith("上海市") } } // the map moved there and listed its places
        mapBinding.citySearch.setQuery("植物园", true)
        await { rows(mapBinding.rv).any { it.contains("植物园") } }
        // The search now runs in the picked city: the Shanghai place is listed and the Hangzhou
        // one of the same name is not.
        assertTrue(rows(mapBinding.rv).toString(), rows(mapBinding.rv).contains("上海植物园"))
        assertFalse(rows(mapBinding.rv).contains("杭州植物园"))

        // A new MainActivity still shows 杭州市, so the city picked on the map does not change the
        // home screen's city label.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // error throws if the label is missing from the layout.
        val cityLabel = main.findViewById<TextView>(R.id.item_home_toolbar_layout_v2) ?: error("no city label")
        await { cityLabel.text.isNotEmpty() }
        assertEquals("杭州市", cityLabel.text.toString())
    }
}
