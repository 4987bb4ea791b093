/*
 * Drives the goods publish screen under Robolectric with a paused main looper, against TestShop's
 * server, whose store the assertions read and sometimes seed. The helpers mirror how a user gets
 * there. openPublishScreen opens the screen from the main screen's publish button. publishScreen
 * fills in the address, the master photo and the first goods row, and setPrice and pickCategory
 * finish the form before the publish button is tapped. Results are checked in the store and on the
 * seller's wall, which myShop builds and wallRow searches. One test instead queues work straight
 * into the release parameter database for ReleaseService, and another calls ReleaseViewModel
 * directly.
 */
package com.torririo.app.ui.release

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.torririo.app.R
import com.torririo.app.ShopTestRunner
import com.torririo.app.TestShop
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ReleaseParameterBean
import com.torririo.app.db.ReleaseParameterDatabase
import com.torririo.app.db.release.ReleaseItemDatabase
import com.torririo.app.ui.CategoryListActivity
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.mine.logIn
import com.torririo.app.ui.mine.myshop.MyShopActivity
import com.torririo.app.ui.mine.texts
import com.torririo.app.ui.mine.viewWithText
import com.torririo.app.ui.mine.waitFor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReleaseNewActivityTest {
    /**
     * The server's store is shared by every test, so tests that add goods or reputation rows
     * remove them in a finally block.
     */
    private val store = TestShop.server.store
    private val app = RuntimeEnvironment.getApplication()

    private fun tap(view: View) {
        Thread.sleep(510) // the debouncer drops a second tap within 500 ms
        view.performClick()
        // With the looper paused, nothing the click posts runs until this idle, so callers can
        // assert right after tap returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun layout(activity: Activity) {
        val root = activity.window.decorView
        // The decor view is measured and laid out at an exact 1080 by 6000, so the RecyclerViews
        // attach child views that getChildAt and findViewById can reach.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 6000)
    }

    /**
     * The screen is laid out again on every call, so index is a position among the children
     * attached now, not an adapter position, and it reflects rows added or removed since the last
     * call.
     */
    private fun row(release: ReleaseNewActivity, index: Int = 0): View {
        layout(release)
        return release.findViewById<RecyclerView>(R.id.release_goods_rv)!!.getChildAt(index)
    }

    /**
     * The status text is the row's edit toggle: setPrice waits for "编辑", and a row without a price
     * keeps "完成".
     */
    private fun rowStatus(release: ReleaseNewActivity) = row(release).findViewById<TextView>(R.id.item_rg_status_tv)!!.text.toString()

    /**
     * Returns null when no stored goods has this master_title, so waitFor can poll it until the
     * publish request lands.
     */
    private fun published(name: String) = store.goods.firstOrNull { it.get("master_title")?.asString == name }

    /**
     * The publish screen as the main screen's publish button opens it, filled in as far as the price of its goods
     * row: the shop's address, a photo from the camera, the row's picture from the album, its height, name and stock.
     */
    private fun publishScreen(name: String): ReleaseNewActivity {
        val release = openPublishScreen()
        release.findViewById<EditText>(R.id.rs_name_et)!!.setText(name)

        // the seller's shop address, as the shop address screen hands it back
        tap(release.findViewById(R.id.activity_release_new_v3)!!)
        // The address tap starts an activity for result, and the test answers it with an empty OK
        // intent; the address text the next line waits for therefore does not come from this
        // intent.
        val address = shadowOf(release).nextStartedActivityForResult
        shadowOf(release).receiveResult(address.intent, Activity.RESULT_OK, Intent())
        assertTrue(waitFor { release.findViewById<TextView>(R.id.rs_loc_tv)!!.text.toString() == "杭州市西湖区花鸟市场8号" })

        // a master photo from the camera
        layout(release)
        tap(release.findViewById(R.id.release_add_iv)!!)
        // The latest dialog is the photo sheet, and the button whose text is "拍照" is its camera
        // entry.
        buttons(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text == "拍照" }.performClick()
        assertTrue(waitFor { release.findViewById<RecyclerView>(R.id.release_rv)!!.adapter!!.itemCount > 1 })

        // the row: its picture from the album, its height, name and stock
        tap(row(release).findViewById(R.id.item_rg_iv)!!)
        val gallery = shadowOf(release).nextStartedActivityForResult
        // PictureSelector.putIntentResult packs one LocalMedia, pointing at the file picture()
        // writes, into the form the album result intent carries.
        shadowOf(release).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = picture().path })))
        tap(row(release).findViewById(R.id.item_rg_goods_size)!!)
        // The size picker is found by its fragment tag, and its view is used directly without a
        // layout pass.
        val size = release.supportFragmentManager.findFragmentByTag("ReleaseSizeFragment")!!.requireView()
        // Checking the radio button tagged "29" leads to the row showing "30厘米", and the first
        // test asserts a stored height of "30".
        size.findViewWithTag<RadioButton>("29").isChecked = true
        size.findViewById<View>(R.id.commit_pop)!!.performClick()
        assertTrue(waitFor { texts(row(release)).contains("30厘米") })
        row(release).findViewById<EditText>(R.id.item_rg_goods_name)!!.setText("小盆")
        row(release).findViewById<EditText>(R.id.item_rg_goods_num)!!.setText("12")
        return release
    }

    /** The publish screen as the main screen's publish button opens it, once its first goods row is there. */
    private fun openPublishScreen(): ReleaseNewActivity {
        // Each call builds a fresh MainActivity and takes the intent its publish button started,
        // so the publish screen gets the same extras as in the app.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.activity_main_v7)!!.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(ReleaseNewActivity::class.java.name, open.component!!.className)
        // The publish screen is built from the very intent the main screen started, after the
        // class name check above.
        val release = Robolectric.buildActivity(ReleaseNewActivity::class.java, open).setup().get()
        // The first goods row counts as there once the adapter holds more than one item.
        assertTrue(waitFor { release.findViewById<RecyclerView>(R.id.release_goods_rv)!!.adapter!!.itemCount > 1 })
        return release
    }

    /** A picture in the album. */
    private fun picture() = File(app.cacheDir, "pot.png").apply {
        // Each call rewrites the same cache file as a 60 by 60 PNG, so the album always points at
        // a file that exists and decodes.
        outputStream().use { Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun setPrice(release: ReleaseNewActivity, price: String) {
        row(release).findViewById<EditText>(R.id.item_rg_goods_price)!!.setText(price)
        // The status tap commits the row, and the status turns to "编辑" only once the row is
        // accepted. Without a price it stays "完成", as the failure test checks.
        tap(row(release).findViewById(R.id.item_rg_status_tv)!!)
        assertTrue(waitFor { rowStatus(release) == "编辑" })
    }

    /** The category [name] picked on the category list and handed back. */
    private fun pickCategory(release: ReleaseNewActivity, name: String) {
        // The tap is repeated inside waitFor until an activity for result is queued. Each retry
        // waits over 500 ms in tap, so repeats are not dropped as double taps.
        assertTrue(waitFor {
            tap(release.findViewById(R.id.activity_release_new_v7)!!)
            // Peeking leaves the queued start in place, so the next line can still take it.
            shadowOf(release).peekNextStartedActivityForResult() != null
        })
        val pick = shadowOf(release).nextStartedActivityForResult
        val categories = Robolectric.buildActivity(CategoryListActivity::class.java, pick.intent).setup().get()
        layout(categories)
        (viewWithText(categories.window.decorView, name)!!.parent as View).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(categories).resultCode)
        // The category list's own result intent is handed to the publish screen, so the screen
        // receives what the list really returns.
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(categories).resultIntent)
        assertEquals(name, release.findViewById<TextView>(R.id.activity_release_new_v7)!!.text.toString())
    }

    /**
     * The shop screen opens for user "2001", the user_id the first test expects on goods that user
     * 13800000002 publishes.
     */
    private fun myShop() = Robolectric.buildActivity(
        MyShopActivity::class.java, Intent(app, MyShopActivity::class.java).putExtra("userId", "2001").putExtra("noticeNub", -1)
    ).setup().get()

    /** The wall's row that shows [title]. */
    private fun wallRow(shop: MyShopActivity, title: String): View? {
        layout(shop)
        val wall = shop.findViewById<RecyclerView>(R.id.my_shop_rv)!!
        // Only attached children are searched, so a row that sits outside the 6000-pixel layout is
        // not found, and the result is null.
        return (0 until wall.childCount).map { wall.getChildAt(it) }.firstOrNull { texts(it).contains(title) }
    }

    @Test
    fun aGoodsPublishedWithCategoryPriceAndPictureIsOnTheSellersWallAndInTheFeed() {
        logIn("13800000002")
        // The suffix from nanoTime modulo 10000 (at most four digits) keeps names apart across
        // tests that share the store, so published() does not match an older row.
        val name = "发布测试多肉" + System.nanoTime() % 10000
        val release = publishScreen(name)
        setPrice(release, "25")
        pickCategory(release, "多肉")

        tap(release.findViewById(R.id.activity_release_new_v8)!!)
        // Both the stored goods and the finishing screen are awaited, because the screen's result
        // code is only final once it finishes.
        assertTrue(waitFor { published(name) != null && release.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(release).resultCode)
        val goods = published(name)!!
        assertEquals("2001", goods.get("user_id").asString)
        assertEquals("多肉", goods.get("cate_name").asString)
        // The typed price "25" is stored as "25.00".
        assertEquals("25.00", goods.get("shop_price").asString)
        assertEquals("30", goods.get("height").asString)
        // The row's album picture was uploaded to the test server, since original_img points into
        // its uploads folder.
        assertTrue(goods.get("original_img").asString.startsWith(TestShop.server.baseUrl + "uploads/"))
        // Exactly one master image is stored: the single camera photo.
        assertEquals(1, goods.getAsJsonArray("goodsMasterImages").size())

        val shop = myShop()
        assertTrue(waitFor { wallRow(shop, name) != null })
        // goodsFor with an empty map is the feed query with no filters, and it must include the
        // new goods_id.
        assertTrue(store.goodsFor(emptyMap()).any { it.get("goods_id").asString == goods.get("goods_id").asString })
    }

    @Test
    fun twoStartsOfThePublishServicePublishEachWaitingGoodsOnceAndLeaveItsResultShowing() {
        logIn("13800000002")
        val names = (1..2).map { "排队发布$it-" + System.nanoTime() % 10000 }
        val dao = ReleaseParameterDatabase.getInstance().releaseParameterDao()
        names.forEach { name ->
            val parameters = mapOf("goods_name" to name, "master_title" to name, "cat_id" to "3", "shop_price" to "10", "store_count" to "5")
            // Two publish jobs are queued straight into the database, each with parameters as a
            // JSON string, no images ("[]") and the goods name the service reports on.
            runBlocking { dao.insertParameter(ReleaseParameterBean(parameters = Gson().toJson(parameters), imgs = "[]", goods_name = name)) }
        }
        try {
            // The same service instance is started twice, with start ids 1 and 2, while the two
            // jobs are queued.
            val service = Robolectric.buildService(ReleaseService::class.java).create().startCommand(0, 1).startCommand(0, 2)
            // The jobs count as done when both goods are in the store and neither name is left in
            // the queue.
            assertTrue(waitFor { names.all { published(it) != null } && runBlocking { dao.getParameters() }.none { it.goods_name in names } })
            // The looper runs 20 more times, 50 ms apart, so any second publish of a job has time
            // to reach the store before the count.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            // Each name must appear exactly once, so neither start published a job twice.
            assertEquals(listOf(1, 1), names.map { name -> store.goods.count { it.get("master_title")?.asString == name } })
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            assertTrue(notifications.any { shadowOf(it).contentText == "发布成功" })
            // done, the service stops itself, as of its last start
            assertTrue(waitFor { shadowOf(service.get()).stopSelfId == 2 })
        } finally {
            // the other tests' lists don't have these goods
            store.goods.removeAll { it.get("master_title")?.asString in names }
        }
    }

    @Test
    fun aGoodsRowWithoutIdIsNumberedFromOneWhenNoRowIsKept() {
        // The view model is built directly, without any screen, and the kept rows are cleared
        // first so numbering starts from nothing.
        val model = ReleaseViewModel()
        runBlocking { ReleaseItemDatabase.getInstance().getHotGoodDao().deleteAll() }
        model.sortGoods(listOf(HotGood()))
        assertTrue(waitFor { model.goodsList.value != null })
        // One HotGood without an id comes back as the single row, with id 1.
        assertEquals(1, model.goodsList.value!!.single().id)
    }

    @Test
    fun thePhotoSheetOffersCameraAndAlbumAndTheAlbumsPictureJoinsThePhotos() {
        logIn("13800000002")
        val release = openPublishScreen()
        layout(release)
        tap(release.findViewById(R.id.release_add_iv)!!)
        // The bottom button (action_dialog_botbtn) is filtered out, and the test expects exactly
        // the two choices, in view-tree order.
        val sheet = buttons(ShadowDialog.getLatestDialog().window!!.decorView).filter { it.id != R.id.action_dialog_botbtn }
        assertEquals(listOf("拍照", "本地相册"), sheet.map { it.text.toString() })
        // sheet[1] is the album entry, per the order asserted above.
        sheet[1].performClick()
        // The result is delivered through the listener registered on PictureSelectionConfig, the
        // way the picture library delivers an album pick.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = picture().absolutePath; mimeType = "image/png" }))
        assertTrue(waitFor { release.findViewById<RecyclerView>(R.id.release_rv)!!.adapter!!.itemCount > 1 })
    }

    @Test
    fun withoutPriceOrCategoryOrEnoughCreditNothingIsPublished() {
        logIn("13800000002")
        val name = "发布失败测试" + System.nanoTime() % 10000
        val release = publishScreen(name)
        // no price: the row stays open
        tap(row(release).findViewById(R.id.item_rg_status_tv)!!)
        assertEquals("完成", rowStatus(release))
        setPrice(release, "25")

        // no category: nothing is sent
        val saves = { TestShop.server.received.count { it.path.endsWith("apiv32/goods/save") } }
        val before = saves()
        tap(release.findViewById(R.id.activity_release_new_v8)!!)
        // With no category the publish tap sends no save request at all.
        assertEquals(before, saves())

        // a credit below 100 refuses the publish
        pickCategory(release, "多肉")
        // A reputation change of -50 for user 2001 is added and removed again in finally. Per the
        // comment above, it brings the credit below 100, and the credit alert fragment appears
        // instead of a publish.
        val penalty = JsonObject().apply { addProperty("user_id", "2001"); addProperty("re_change", -50) }
        store.table("reputations").add(penalty)
        try {
            tap(release.findViewById(R.id.activity_release_new_v8)!!)
            assertTrue(waitFor { release.supportFragmentManager.findFragmentByTag("ReleaseCreditAlertFragment") != null })
        } finally {
            store.table("reputations").remove(penalty)
        }
        // Checked after the finally, so even with the penalty gone the goods was never stored.
        assertNull(published(name))
    }

    @Test
    fun aPublishedGoodsOpenedFromTheWallLosesASpecRowAndIsSavedAgain() {
        logIn("13800000002")
        // The goods is seeded straight into the store with one spec row, with no publish step
        // involved.
        val goodsId = store.nextId("goods", "goods_id")
        val title = "编辑测试绿萝$goodsId"
        val picture = TestShop.server.baseUrl + "uploads/$goodsId.png"
        store.goods.add(JsonObject().apply {
            addProperty("id", goodsId.toInt()); addProperty("goods_id", goodsId); addProperty("user_id", "2001")
            addProperty("goods_name", "中盆"); addProperty("master_title", title); addProperty("shop_price", "19.90")
            addProperty("store_count", "8"); addProperty("height", "30"); addProperty("cat_id", "2"); addProperty("city_id", "330100")
            addProperty("original_img", picture); addProperty("last_update", "1900000000")
            addProperty("sales_sum", "0"); addProperty("credit", 103); addProperty("can_ship", true); addProperty("is_on_sale", "1")
            addProperty("lat", "30.21"); addProperty("lng", "120.11"); addProperty("address_info", "杭州市西湖区花鸟市场8号")
            add("goodsMasterImages", JsonArray().apply { add(JsonObject().apply { addProperty("image_url", picture) }) })
            add("specGoodsPrice", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("item_id", goodsId + "01"); addProperty("goods_id", goodsId); addProperty("goods_name", "小盆")
                    addProperty("price", "9.90"); addProperty("store_count", "5"); addProperty("height", "20")
                    addProperty("spec_img", picture)
                })
            })
        })
        val shop = myShop()
        assertTrue(waitFor { wallRow(shop, title) != null })
        wallRow(shop, title)!!.findViewById<View>(R.id.item_shops_my_editor_ll)!!.performClick()
        val edit = shadowOf(shop).nextStartedActivityForResult
        val release = Robolectric.buildActivity(ReleaseNewActivity::class.java, edit.intent).setup().get()
        // Right after opening, the list holds two items; the spec row only arrives in the next
        // step.
        assertTrue(waitFor { release.findViewById<RecyclerView>(R.id.release_goods_rv)!!.adapter!!.itemCount == 2 })
        // the goods and its spec row, as the goods' details give them once the main screen found where the device is
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(waitFor { release.findViewById<RecyclerView>(R.id.release_goods_rv)!!.adapter!!.itemCount == 3 })
        assertEquals(title, release.findViewById<EditText>(R.id.rs_name_et)!!.text.toString())
        assertTrue(texts(row(release, 1)).contains("小盆"))

        // Deleting the spec row takes effect on the server at once: the stored specGoodsPrice is
        // empty before the goods is saved again.
        tap(row(release, 1).findViewById(R.id.item_rg_delete_tv)!!)
        assertTrue(waitFor { release.findViewById<RecyclerView>(R.id.release_goods_rv)!!.adapter!!.itemCount == 2 })
        // goods is the live JsonObject in the store, so the later checks see the server's later
        // changes to it.
        val goods = store.goods.first { it.get("goods_id").asString == goodsId }
        assertEquals(0, goods.getAsJsonArray("specGoodsPrice").size())

        release.findViewById<EditText>(R.id.rs_name_et)!!.setText("$title 改")
        tap(release.findViewById(R.id.activity_release_new_v8)!!)
        assertTrue(waitFor { goods.get("master_title").asString == "$title 改" && release.isFinishing })
        // The release screen's result is handed back to the shop screen, which must then show the
        // renamed title on its wall.
        shadowOf(shop).receiveResult(edit.intent, shadowOf(release).resultCode, shadowOf(release).resultIntent)
        assertTrue(waitFor { wallRow(shop, "$title 改") != null })
    }

    /**
     * Collects Buttons depth-first in child order, so list order matches on-screen order for the
     * sheet check above.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
