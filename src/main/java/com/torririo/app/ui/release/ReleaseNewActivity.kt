/*
 * Drives a form for publishing or editing a listing made of one master good and a list of spec
 * goods, together with master photos, a category, a shop location, an optional limited-time sale
 * window and a flowerpot choice. goodsList holds the rows: index 0 is the master good, with id
 * 10010, and every later index is a spec good. Edits made through the form, the row clicks and the
 * picker results change the HotGood beans in place. They then pass them to
 * releaseViewModel.markGoodDeleted, and LiveData observers redraw the rows. Publishing starts in
 * doRelease with saveDraft for the master good. The goodsResult, updatedGood, clearing and
 * saveAfterDelete observers then send each row still flagged edited through submitMasterGoods, one
 * at a time, until none remain. The overridden finish routes most exits through
 * releaseViewModel.clearLocalItems rather than closing at once.
 */
package com.torririo.app.ui.release

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.AddressListBean
import com.torririo.app.bean.CategoryItem1
import com.torririo.app.bean.FlowerpotBean
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ImagesBean
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.bean.ReleaseCategoryBean
import com.torririo.app.bean.SpecGoodsPrice
import com.torririo.app.databinding.ActivityReleaseNewBinding
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.CategoryListActivity
import com.torririo.app.ui.LoginActivity
import com.torririo.app.ui.map.AddressActivity
import com.torririo.app.ui.map.ShopsAddressActivity
import com.torririo.app.ui.picture.PictureShowActivity
import com.torririo.app.ui.rental.PalantRentalDesFragment
import com.torririo.app.viewmodel.CategoryListViewModel
import com.torririo.app.widget.CustomLayoutManager
import com.yalantis.ucrop.UCrop
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.moments.repo.MimeTypeConfig
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import ext.setOnClick as clickDelay
import helper.BindViewModelHelper
import keyboard.KeyboardUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.luck.picture.lib.PictureSelector
import app.dialog.ActionSheetDialog
import app.common.support.ConfirmDialog
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import com.luck.picture.lib.config.PictureMimeType as MimeUtils
import android.widget.Button
import app.dialog.ActionSheetListener
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import java.io.File

class ReleaseNewActivity : BaseActivity() {
    companion object {
        /**
         * Intent key for a HotGood that is being edited; when present, publishing ends in
         * finishWithResult. Several calls below read the same key as the literal "dataBean".
         */
        const val EXTRA_DATA_BEAN = "dataBean"
    }

    /**
     * Created lazily so that the first access, in initViews or in the observers it registers,
     * binds it to this activity's ViewModelStore.
     */
    private val releaseViewModel: ReleaseViewModel by lazy {
        ViewModelProvider(this)[ReleaseViewModel::class.java]
    }
    /**
     * Sent as city_id by doRelease, which aborts while it is empty; set from the shop info, the
     * cityCode lookup or the loaded good.
     */
    private var cityId: String = ""
    /**
     * "0" for a normal sale and "1" for a limited-time sale; set by the rsTypeGroup listener, sent
     * as is_limited, and it makes start and end times mandatory.
     */
    private var limitedFlag = "0"
    /**
     * Request code for AddressActivity, matched in onActivityResult.
     */
    private val REQUEST_ADDRESS = 17
    private var pageNum = 1
    private var editingGoodsId: String? = null
    /**
     * Source of the lat and lng that doRelease sends; while it is null, those two keys are left
     * out of the request.
     */
    private var address: AddressListBean? = null

    /**
     * The good passed in through the intent; observeLocation uses its goods_id to reload full
     * details whenever a location arrives.
     */
    var currentGood: HotGood? = null

    // 新增的盆栽
    private val flowerpotList = ArrayList<FlowerpotBean>()

    // 作为适配器的盆栽
    private val flowerpotDiffList = ArrayList<FlowerpotBean>()
    private var flowerpotAdapter: FlowerpotDiffAdapter? = null
    private lateinit var categoryViewModel: CategoryListViewModel
    private lateinit var photoAdapter: PhotoAdapter
    private lateinit var binding: ActivityReleaseNewBinding

    /**
     * Built over goodsList, and the code below reads releaseGoodsAdapter.data and goodsList with
     * the same indexes.
     */
    private lateinit var releaseGoodsAdapter: ReleaseGoodsAdapter
    // 播放音效需要的参数
    var soundPool: SoundPool? = null
    var streamId: Int? = null
    /**
     * Maps a local sound key to the id SoundPool.load returned; playSound looks keys up here, and
     * only key 1 is filled.
     */
    val soundIds = HashMap<Int, Int>()
    // 用户选择的图片（图程路径）
    private val photoUris: ArrayList<Uri> = ArrayList()
    /**
     * Master photos exactly as loaded from the good; hasMasterImageChanged compares their count
     * with photoUris.
     */
    private val originalPhotoUris: ArrayList<Uri> = ArrayList()//用于保存原始图片,若有改动则重新上传

    // 放置商品详情的信息
    private val goodsList = ArrayList<HotGood>()
    private var noShopDialog: ConfirmDialog? = null
    var goodsId: String? = null
    var goodsType: String? = "1"

    var confirmDialog: QMUIDialog? = null
    var categoryPicker: ActionSheetDialog? = null

    private var uploadFragment: ReleaseUploadFragment? = null

    /**
     * Set once the shop info screen returns OK; a later successful publish of a new good then
     * reports result code 10011 instead of RESULT_OK.
     */
    var shopInfoChanged = false
    /**
     * RadioGroup inside the list footer; the tag of its checked button is sent as flowerpot and
     * copied into the returned bean.
     */
    private var flowerpotGroup: RadioGroup? = null

    /**
     * True when the "recoverDb" extra asks to restore a local draft; the category label is then
     * matched against goodsList[0] instead of the intent good.
     */
    var recoverMode = false

    /**
     * Keeps the last location in the saved state so that initViews can put it back into
     * LocationLiveData after the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("AMapLocation", LocationLiveData.instance.value)
    }

    /**
     * True when creating a new good; it decides whether location observation runs and which result
     * the saveAfterDelete observer sets.
     */
    private fun hasNoIntentData(): Boolean = intent.getSerializableExtra("dataBean") == null

    // 初始化音频播放工具
    private fun initSoundPool() {
        // Pool of up to four music streams; the success sound is loaded under key 1 for playSound.
        soundPool = SoundPool(4, AudioManager.STREAM_MUSIC, 0)
        soundIds[1] = soundPool!!.load(this, R.raw.success, 1)
    }

    /**
     * Order matters: recoverMode must be read before initGoodsList, whose footer setup seeds a
     * blank master only when not recovering. The observers registered here index goodsList and use
     * photoAdapter, which exists only after initPhotoList. That works because LiveData delivers
     * values only once the activity is started.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restores the location saved by onSaveInstanceState.
            LocationLiveData.instance.value = savedInstanceState.getParcelable("AMapLocation")
        }
        initCategoryViewModel()
        recoverMode = intent.getBooleanExtra("recoverDb", false)
        if (recoverMode) {
            releaseViewModel.loadDraftGoods()
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_new)
        binding.setClick(ReleaseClickHandler())
        // Loads the market shop and personal shop; the shopTotal observer then fills address,
        // cityId and the location label.
        intent.getStringExtra("userId")?.let {
            releaseViewModel.loadMarketShopAndShop(it)
        }
        initTitleStyle()
        initSoundPool()
        initGoodsList()
        initShopTypeListener()
        observeViewModel()
        initPhotoList()
        observeLocation()
        // Mirrors the master name field into goodsList[0].master_title.
        binding.rsNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (goodsList.isNotEmpty()) {
                    val firstItem = goodsList[0]
                    // Changes only when the text really differs, so fillGoodsData setting the same
                    // title again does not flag the master as edited. Flagging it makes finish ask
                    // before leaving and makes doRelease resend it.
                    if (s?.toString() != firstItem.master_title) {
                        firstItem.master_title = s.toString()
                        firstItem.edited = true
                        firstItem.priceFocal = false
                        firstItem.nameFocal = false
                        firstItem.numberFocal = false
                        releaseViewModel.markGoodDeleted(firstItem)
                    }
                }
            }

        })
        // A null or logged-out login state sends the user to LoginActivity; the finish call goes
        // through the override below, not straight to close.
        LoginInfoLiveData.instance.observe(this, Observer {
            if (it == null || !it.isLogin) {
                LoginActivity.start(this)
                finish()
            }
        })
    }

    private fun initGoodsList() {
        releaseGoodsAdapter = ReleaseGoodsAdapter(goodsList)
        // A null animator turns off item animations for the frequent notifyItemChanged calls on
        // this list.
        binding.releaseGoodsRv.itemAnimator = null
        binding.releaseGoodsRv.layoutManager = LinearLayoutManager(this)
        binding.releaseGoodsRv.adapter = releaseGoodsAdapter
        addFooterView()
        // Handles child clicks in a goods row. The local edited actually holds
        // itemBean.notEditable, so it is true when the row is locked.
        releaseGoodsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemBean = goodsList[position]
            val edited = itemBean.notEditable
            when (view.id) {
                // Status button: a locked row is reopened only if no other row is open, and an
                // open row is read back, checked and then submitted.
                R.id.item_rg_status_tv -> {
                    if (edited) {
                        // For example, if row 2 is open and row 0's status is tapped, no row is
                        // unlocked and the toast is shown.
                        if (releaseGoodsAdapter.data.firstOrNull {
                                !it.notEditable
                            } == null) {
                            itemBean.notEditable = false
                            itemBean.priceFocal = false
                            itemBean.nameFocal = false
                            itemBean.numberFocal = false
                            releaseViewModel.markGoodDeleted(itemBean)
                        } else {
                            ToastUtils.show("同时只能编辑一个商品")
                        }
                    } else {
                        // Row inputs are found by tag inside the button's parent: "1" is the name,
                        // "3" the price and "4" the stock count.
                        val parent = view.parent as ViewGroup
                        val name = parent.findViewWithTag<EditText>("1").text.toString()
                        val price = parent.findViewWithTag<EditText>("3").text.toString()
                        val count = parent.findViewWithTag<EditText>("4").text.toString()
                        // A spec row with no name, price, count, image or size is removed locally
                        // instead of failing the checks below.
                        if (position != 0) {
                            if (EmptyChecker.isEmptyText(name) && EmptyChecker.isEmptyText(price)
                                && EmptyChecker.isEmptyText(count) && EmptyChecker.isEmptyText(itemBean.spec_img)
                                && EmptyChecker.isEmptyText(itemBean.height)
                            ) {
                                releaseViewModel.deleteLocalItem(
                                    itemBean.id, position
                                )
                                return@setOnItemChildClickListener
                            }
                        }


                        // Each field sets edited only when the typed value differs, so an
                        // untouched row is not uploaded again.
                        if (itemBean.goods_name != name) {
                            itemBean.edited = true
                            itemBean.goods_name = name
                        }

                        // The master row keeps its price in shop_price, and spec rows keep theirs
                        // in price.
                        if (position == 0) {
                            if (itemBean.shop_price != price) {
                                itemBean.edited = true
                                itemBean.shop_price = price
                            }

                        } else {
                            if (itemBean.price != price) {
                                itemBean.edited = true
                                itemBean.price = price
                            }
                        }

                        if (itemBean.store_count != count) {
                            itemBean.edited = true
                            itemBean.store_count = count
                        }


                        // Checks run in order and the first failure shows a toast and leaves the
                        // row open: image, name, size, price and stock. The master row needs
                        // images and a spec row needs spec_img.
                        if (position == 0 && itemBean.images.isEmpty()) {
                            ToastUtils.show("")
                            return@setOnItemChildClickListener
                        }
                        if (position != 0 && EmptyChecker.isEmptyText(itemBean.spec_img)) {
                            ToastUtils.show("")
                            return@setOnItemChildClickListener
                        }
                        if (EmptyChecker.isEmptyText(itemBean.goods_name)) {
                            ToastUtils.show("")
                            return@setOnItemChildClickListener
                        }
                        if (EmptyChecker.isEmptyText(itemBean.height)) {
                            ToastUtils.show("")
                            return@setOnItemChildClickListener
                        }
                        if (EmptyChecker.isEmptyText(itemBean.shop_price) && position == 0) {
                            ToastUtils.show("")
                            return@setOnItemChildClickListener
                        }
                        if (EmptyChecker.isEmptyText(itemBean.price) && position != 0) {
                            ToastUtils.show("")
                            return@setOnItemChildClickListener
                        }
                        if (EmptyChecker.isEmptyText(itemBean.store_count)) {
                            ToastUtils.show("")
                            return@setOnItemChildClickListener
                        }
                        if (position == 0) {
                            submitFirstGoodsItem(itemBean)
                        } else {
                            submitGoodsItem(itemBean)
                        }

                    }
                }
                // Size button on an open row: typed fields are saved into the bean first, so a
                // later row redraw, such as the one the total observer does, keeps them.
                R.id.item_rg_goods_size -> {
                    if (!edited) {
                        val parent = view.parent as ViewGroup
                        val name = parent.findViewWithTag<EditText>("1").text.toString()
                        val price = parent.findViewWithTag<EditText>("3").text.toString()
                        val count = parent.findViewWithTag<EditText>("4").text.toString()
                        Logger.print("name $name price $price count $count")
                        itemBean.goods_name = name
                        if (position == 0) {
                            itemBean.shop_price = price
                        } else {
                            itemBean.price = price
                        }

                        itemBean.store_count = count
                        val fragment = ReleaseSizeFragment()
                        fragment.show(supportFragmentManager, "ReleaseSizeFragment")
                    }

                }
                // Image on an open row saves the typed fields and goes to previewImage. On a
                // locked row it only shows a read-only external preview.
                R.id.item_rg_iv -> {
                    if (!edited) {
                        val parent = view.parent as ViewGroup
                        val name = parent.findViewWithTag<EditText>("1").text.toString()
                        val price = parent.findViewWithTag<EditText>("3").text.toString()
                        val count = parent.findViewWithTag<EditText>("4").text.toString()
                        Logger.print("name $name price $price count $count")
                        itemBean.goods_name = name
                        if (position == 0) {
                            itemBean.shop_price = price
                        } else {
                            itemBean.price = price
                        }
                        itemBean.store_count = count
                        previewImage(position)
                    } else {
                        val medias = ArrayList<LocalMedia>()
                        val localMedia = LocalMedia()
                        // A spec row shows its spec_img; the master row, or a spec row without
                        // one, shows images[0] of that row.
                        if (position != 0 && !EmptyChecker.isEmptyText(goodsList[position].spec_img)) {
                            localMedia.path = goodsList[position].spec_img
                        } else {
                            localMedia.path = goodsList[position].images[0].image_url
                        }
                        medias.add(localMedia)
                        PictureSelector.create(this@ReleaseNewActivity)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(true)
                            .imageEngine(MimeTypeConfig.create())
                            .openExternalPreview(0, medias)
                    }

                }
                // A row with no item_id was never saved on the server and is dropped locally;
                // otherwise deleteGoodsItem removes it remotely by item_id.
                R.id.item_rg_delete_tv -> {
                    if (EmptyChecker.isEmptyText(itemBean.item_id)) {
                        Logger.printWithTag(getLogTag(), "")
                        releaseViewModel.deleteLocalItem(itemBean.id, position)
                    } else {
                        Logger.printWithTag(getLogTag(), "")
                        releaseViewModel.deleteGoodsItem(itemBean.item_id, itemBean.id, position)
                    }
                }
            }
        }

        // Applies a picked size to every open row whose height differs. It sets priceFocal so the
        // redrawn row focuses the price field, and scrolls to the bottom.
        releaseViewModel.total.observe(this, Observer {
            if (it != null) {
                val size = it
                releaseGoodsAdapter.data.forEachIndexed { position, itemBean ->
                    if (!itemBean.notEditable && itemBean.height != size.toString()) {
                        itemBean.height = size.toString()
                        itemBean.edited = true
                        itemBean.priceFocal = true
                        itemBean.nameFocal = false
                        itemBean.numberFocal = false
                        releaseViewModel.markGoodDeleted(itemBean)
                        binding.releaseNewScroll.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        })

        // Removes the row at the posted index and redraws the whole list, because every later
        // row's position shifts.
        releaseViewModel.deletePosition.observe(this, Observer {
            if (it != null) {
                goodsList.removeAt(it)
                releaseGoodsAdapter.notifyDataSetChanged()
            }

        })


    }

    /**
     * Final check for a spec row before it is locked; nothing is sent to the server here.
     */
    private fun submitGoodsItem(itemBean: HotGood) {
        val size = itemBean.height
        if (EmptyChecker.isEmptyText(size)) {
            ToastUtils.show("")
            return
        }
        val price = itemBean.price
        if (EmptyChecker.isEmptyText(price)) {
            ToastUtils.show("")
            return
        }

        if (price.last() == '.') {
            price.substring(0, price.length - 1)
        }
        // An empty stock count defaults to "99"; a count above 59999 keeps the row open with a
        // toast.
        var nub = itemBean.store_count
        if (EmptyChecker.isEmptyText(nub)) {
            nub = "99"
        }
        if (nub.toInt() > 59999) {
            ToastUtils.show("最大可用库存59999")
            return
        }

        // Locks the first open row, which the click handlers keep as the row being submitted.
        goodsList.firstOrNull { !it.notEditable }?.apply {
            notEditable = true
            priceFocal = false
            nameFocal = false
            numberFocal = false
            releaseViewModel.markGoodDeleted(this)
        }
    }

    /**
     * The same check as submitGoodsItem, but for the master row, which reads shop_price instead of
     * price.
     */
    fun submitFirstGoodsItem(itemBean: HotGood) {
        val size = itemBean.height
        if (EmptyChecker.isEmptyText(size)) {
            ToastUtils.show("")
            return
        }
        val price = itemBean.shop_price
        if (EmptyChecker.isEmptyText(price)) {
            ToastUtils.show("")
            return
        }

        if (price.last() == '.') {
            price.substring(0, price.length - 1)
        }
        var nub = itemBean.store_count
        if (EmptyChecker.isEmptyText(nub)) {
            nub = "99"
        }
        if (nub.toInt() > 59999) {
            ToastUtils.show("最大可用库存59999")
            return
        }

        goodsList.firstOrNull { !it.notEditable }?.apply {
            notEditable = true
            priceFocal = false
            nameFocal = false
            numberFocal = false
            releaseViewModel.markGoodDeleted(this)
        }
    }

    /**
     * Prefixes the location label with "* " and colors that first character red. doRelease treats
     * a label that still contains the bodyLocation text as no location chosen.
     */
    private fun initTitleStyle() {
        val style = SpannableStringBuilder(getString(R.string.bodyLocation)).apply {
            insert(0, "* ")
            setSpan(
                ForegroundColorSpan(Color.RED), 0, 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.rsLocTv.text = style
    }

    // 显示分类选择器
    private fun showCategoryPicker(adapterPosition: Int = -1) {
        categoryPicker =
            ActionSheetDialog.ActionSheetBuilder(this)
                .setVisible(false)
                .setItemHeight(50)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.color_333333)
                .setItemTextSize(16)
                .setCancelText(getString(R.string.cancle))
                .setItemListener(ImagePickOptionListener(this, adapterPosition))
                .setTouchOutside(true)
                .build()
        categoryPicker?.setItems(arrayListOf("拍照", "本地相册"))
        categoryPicker?.show()
    }

    // 初始化分类目录
    private fun initCategoryViewModel() {
        // Loads the category tree and labels releaseCategoryTv with the matching path once it
        // arrives.
        categoryViewModel = ViewModelProvider(this)[CategoryListViewModel::class.java]
        categoryViewModel.loadCategoryTree()  // 请求分类数据
        categoryViewModel.categoryTree.observe(this, Observer {
            if (it != null) {
                // 隐藏错误信息
                binding.emptyView.visibility = View.GONE
                // The category id is looked for at all three tree levels. A match at level three
                // sets the label to the three names joined and the tag to that id, and the tag is
                // what doRelease sends as cat_id.
                if (recoverMode) {
                    goodsList[0]?.let { dataBean ->
                        it.forEach { itemBean ->
                            if (dataBean.cat_id == itemBean.id) {
                                binding.releaseCategoryTv.text = itemBean.name
                                binding.releaseCategoryTv.tag = itemBean.id
                            }
                            itemBean.child.forEach { twoBean ->
                                if (dataBean.cat_id == twoBean.id) {
                                    binding.releaseCategoryTv.text = itemBean.name + "" + twoBean.name
                                    binding.releaseCategoryTv.tag = dataBean.cat_id
                                }
                                twoBean.child.forEach { threeBean ->
                                    if (dataBean.cat_id == threeBean.id) {
                                        binding.releaseCategoryTv.text =
                                            itemBean.name + "" + twoBean.name + "" + threeBean.name
                                        binding.releaseCategoryTv.tag = dataBean.cat_id
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // When not recovering, the id comes from the HotGood in the intent, if there
                    // is one.
                    intent.getSerializableExtra(EXTRA_DATA_BEAN)?.let { data ->
                        (data as HotGood).apply {
                            it.forEach { itemBean ->
                                if (cat_id == itemBean.id) {
                                    binding.releaseCategoryTv.text = itemBean.name
                                    binding.releaseCategoryTv.tag = itemBean.id
                                }
                                itemBean.child.forEach { twoBean ->
                                    if (cat_id == twoBean.id) {
                                        binding.releaseCategoryTv.text = itemBean.name + "" + twoBean.name
                                        binding.releaseCategoryTv.tag = cat_id
                                    }
                                    twoBean.child.forEach { threeBean ->
                                        if (cat_id == threeBean.id) {
                                            binding.releaseCategoryTv.text =
                                                itemBean.name + "" + twoBean.name + "" + threeBean.name
                                            binding.releaseCategoryTv.tag = cat_id
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        })
        BindViewModelHelper.bindViewModel(categoryViewModel, this)
        // On a load error, shows the empty view, whose retry action requests the tree again.
        categoryViewModel.exceptionLiveData.observe(this, Observer {
            if (it != null) {
                // 显示网络错误或空数据
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.show(
                    false,
                    "",
                    it.msg,
                    ""
                ) {
                    categoryViewModel.loadCategoryTree()
                }
            }
        })
    }

    /**
     * Reads the "isHighQuality" extra; a missing value counts as "0", so only an explicit "1"
     * returns true.
     */
    private fun isHighQuality(): Boolean {
        return (intent.getStringExtra("isHighQuality") ?: "0") == "1"
    }


    // 初始化店铺类型选择
    private fun initShopTypeListener() {
        // Default type hides the sale window and sets "0"; selected type shows it and sets "1".
        // Any other checked id leaves the flag unchanged. In every case the master row is flagged
        // edited with the current flag.
        binding.rsTypeGroup.setOnCheckedChangeListener { group, checkedId ->

            if (checkedId == R.id.rs_type_default) {
                binding.releaseTime.visibility = View.GONE
                binding.rsView1.visibility = View.GONE
                limitedFlag = "0"
            } else if (checkedId == R.id.rs_type_select) {
                binding.releaseTime.visibility = View.VISIBLE
                binding.rsView1.visibility = View.VISIBLE
                limitedFlag = "1"

            }
            goodsList[0].apply {
                limited = limitedFlag
                edited = true
                priceFocal = false
                nameFocal = false
                numberFocal = false
                releaseViewModel.markGoodDeleted(this)
            }
        }
    }

    private fun observeViewModel() {
        // A restored draft replaces the whole list. limited is copied into is_limited because
        // fillGoodsData checks the radio button by is_limited.
        releaseViewModel.draftGoods.observe(this, Observer {
            if (it != null) {
                goodsList.clear()
                goodsList.addAll(it)
                releaseGoodsAdapter.notifyDataSetChanged()
                val bean = goodsList[0]
                bean.is_limited = bean.limited
                fillGoodsData(bean)
            }
        })
        // Once publishing is done, starts ReleaseService, as a foreground service on API 26 and
        // above as that platform level requires, then finishes.
        releaseViewModel.publishDone.observe(this, Observer {
            if (it) {
                val intent = Intent(this, ReleaseService::class.java)
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
                finish()
            }
        })
        // Appends rows and notifies only the new range; for example, 1 existing row and 2 new ones
        // gives an insert at position 1 with count 2.
        releaseViewModel.goodsList.observe(this, Observer {
            if (it != null) {
                goodsList.addAll(it)
                releaseGoodsAdapter.notifyItemRangeInserted(goodsList.size - it.size, it.size)
            }
        })
        // Redraws the row whose id matches the posted good, if it is still in the list.
        releaseViewModel.deletedGood.observe(this, Observer {
            if (it != null) {
                val item = it
                val index = goodsList.indexOfFirst { bean ->
                    item.id == bean.id
                }
                if (index > -1) {
                    releaseGoodsAdapter.notifyItemChanged(index)
                }
            }
        })
        // Delivery text uses "_____" for an empty or "0" exemption or distance. If
        // noPerfectShopInfo holds, the shop dialog is shown. Otherwise a market shop with
        // shop_status "1" sets address, cityId and the label, and the personal shop is used only
        // when that case does not apply.
        releaseViewModel.shopTotal.observe(this, Observer {
            if (it != null) {
                val totalInfoBean = it
                val shopInfo = totalInfoBean.shopsInfoBean
                if (shopInfo != null) {
                    val exemption =
                        if (EmptyChecker.isEmptyText(shopInfo.exemption) || shopInfo.exemption == "0") {
                            "_____"
                        } else {
                            shopInfo.exemption
                        }
                    val exemptionDistance =
                        if (EmptyChecker.isEmptyText(shopInfo.exemption_distance) || shopInfo.exemption_distance == "0") {
                            "_____"
                        } else {
                            shopInfo.exemption_distance
                        }
                    binding.shopInfoDetail.text = "本店一次购满${exemption}${exemptionDistance}公里免费配送，超出加收运费"
                }
                if (isHighQuality()) {
                    binding.releaseCtTv.visibility = View.VISIBLE
                } else {
                    binding.releaseCtTv.visibility = View.GONE
                }
                // 设置店铺信息
                val shopsInfoBean = totalInfoBean.shopsInfoBean
                val marketShopInfoBean = totalInfoBean.marketShopInfoBean
                when {
                    totalInfoBean.noPerfectShopInfo() -> showShopInfoDialog()
                    else -> {
                        noShopDialog?.dismiss()
                        when {
                            marketShopInfoBean != null && marketShopInfoBean.shop_status == "1" -> {
                                address = AddressListBean(
                                    latitude = marketShopInfoBean.latitude,
                                    longitude = marketShopInfoBean.longitude
                                )
                                cityId = marketShopInfoBean.city_id
                                binding.rsLocSeIv.visibility = View.GONE
                                binding.rsLocTv.text = marketShopInfoBean.shop_address
                            }
                            shopsInfoBean != null -> {
                                address = AddressListBean(
                                    latitude = shopsInfoBean.latitude,
                                    longitude = shopsInfoBean.longitude
                                )
                                cityId = shopsInfoBean.city_id
                                binding.rsLocSeIv.visibility = View.GONE
                                binding.rsLocTv.text = shopsInfoBean.addressDetailResult()
                            }
                        }
                    }
                }
            }
        })
        // Rebuilds the category pages whenever the category list changes.
        releaseViewModel.categories.observe(this, Observer {
            showCategoryList()
        })
        // Only an explicit false shows the credit alert; null is ignored.
        releaseViewModel.canPublish.observe(this, Observer {
            if (it != null && !it) {
                ReleaseCreditAlertFragment().show(supportFragmentManager, "ReleaseCreditAlertFragment")
            }
        })
        // City id returned for the place picked in the address screen.
        releaseViewModel.cityCode.observe(this, Observer {
            if (it != null) {
                cityId = it.id
            }
        })

        // Replaces every open row with the returned good, locked. When it has no images, its
        // original_img becomes images[0].
        releaseViewModel.goodResult.observe(this, Observer {
            val item = it.data
            if (item != null) {
                var index = 0
                goodsList.forEach {
                    if (!it.notEditable) {
                        item.notEditable = true
                        if (item.images.isEmpty()) {
                            item.images.add(
                                ImagesBean(
                                    image_url = item.original_img
                                )
                            )
                        }
                        goodsList[index] = item
                        releaseGoodsAdapter.notifyItemChanged(index)
                    }
                    index++
                }
            }
        })

        // 更新每一个HotGood
        releaseViewModel.updatedGood.observe(this, Observer {
            if (it != null) {
                val item = it
                var index = goodsList.indexOfFirst {
                    item.id == it.id
                }
                if (index > -1) {
                    item.spec_img = goodsList[index].spec_img
                    goodsList[index] = item
                    releaseGoodsAdapter.notifyItemChanged(index)
                }
                index = goodsList.indexOfFirst {
                    it.edited
                }
                Logger.printWithTag(getLogTag(), "${index}${item.toString()}")
                releaseViewModel.progress.value = (releaseViewModel.progress.value ?: 0) + 1
                if (index < 0) {
                    releaseViewModel.clearLocalItems()
                    return@Observer
                }
                submitMasterGoods(goodsList[index])
            }
        })

        // Decides the next step when clearing is true: with no edited row it finishes, with the
        // master still edited it restarts doRelease, and otherwise it submits the first edited
        // spec row.
        releaseViewModel.clearing.observe(this, Observer {
            if (it) {
                val firstNotUploadIndex =
                    goodsList.indexOfFirst {
                        it.edited
                    }
                Logger.printWithTag(getLogTag(), "$firstNotUploadIndex")
                if (firstNotUploadIndex == -1) {
                    finish()
                    return@Observer
                }
                if (firstNotUploadIndex == 0) {
                    doRelease()
                } else {
                    releaseViewModel.progress.value = releaseViewModel.progress.value ?: 0
                    submitMasterGoods(goodsList[firstNotUploadIndex])
                }
            }
        })
        //发布处理结果
        releaseViewModel.saveAfterDelete.observe(this, Observer {
            if (it) {
                Logger.printWithTag(getLogTag(), "")
                playSound(1, 0)
                if (hasNoIntentData()) {
                    //判断是否有修改店铺信息
                    if (shopInfoChanged) {
                        setResult(10011)
                    } else {
                        setResult(RESULT_OK)
                    }
                    ToastUtils.show("")
                    finish()
                } else {
                    ToastUtils.show("")
                    finishWithResult(goodsList[0])
                }
            } else {
                super.finish()
            }
        })
        // The master good came back: id 10010 lets updatedGood find row 0, and edited false keeps
        // it out of the remaining upload chain.
        releaseViewModel.goodsResult.observe(this, Observer {
            val item = it.data
            if (item != null) {
                Logger.printWithTag(getLogTag(), "${item.toString()}")
                item.id = 10010
                item.notEditable = true
                item.edited = false
                if (item.images.isEmpty() && !EmptyChecker.isEmptyText(item.original_img)) {
                    item.images.add(
                        ImagesBean(
                            image_url = item.original_img
                        )
                    )
                }
                releaseViewModel.markGoodUpdated(item)
            }
        })
        releaseViewModel.goodDetail.observe(this, NoOpHotGoodObserver)
        registerViewModel(releaseViewModel)
    }

    /**
     * Only for editing an existing good; every new location reloads its details.
     */
    private fun observeLocation() {
        if (hasNoIntentData()) {
            return
        }
        currentGood = intent.getSerializableExtra("dataBean") as HotGood?
        LocationLiveData.instance.observe(this, Observer {
            if (it != null) {
                val location = it
                if (currentGood != null && !EmptyChecker.isEmptyText(currentGood?.goods_id)) {
                    releaseViewModel.loadMerchandiseInfo(hashMapOf<String, Any>().apply {
                        put("id", currentGood?.goods_id!!)
                        put("lat", location.longitude)
                        put("lng", location.latitude)
                    })
                }
            }
        })
        // The loaded good becomes the locked master row and fills the form. Its specGoodsPrice
        // entries become locked spec rows with ids 0, 1, 2 and so on. The flowerpot radio is
        // checked by tag, with "0" when flowerpot is null.
        releaseViewModel.editGoods.observe(this, Observer {
            if (it != null) {
                val bean = it
                bean.id = 10010
                bean.notEditable = true
                goodsList[0] = bean
                releaseViewModel.markGoodDeleted(bean)
                fillGoodsData(bean)
                val specs = bean.specGoodsPrice
                val newList = ArrayList<HotGood>()
                specs?.forEachIndexed { index, specGoodsPrice ->
                    newList.add(HotGood().apply {
                        id = index
                        item_id = specGoodsPrice.item_id
                        goods_id = specGoodsPrice.goods_id
                        spec_img = specGoodsPrice.spec_img
                        price = specGoodsPrice.price
                        height = specGoodsPrice.height
                        goods_name = specGoodsPrice.goods_name
                        store_count = specGoodsPrice.store_count
                        notEditable = true
                    })
                }
                if (newList.isNotEmpty()) {
                    releaseViewModel.sortGoods(newList)
                }
                if (flowerpotGroup != null) {
                    val pot = bean.flowerpot
                    val potButton = flowerpotGroup!!.findViewWithTag<RadioButton>(pot ?: "0")
                    potButton?.isChecked = true
                }
            }
        })
    }

    // 填充HotGood数据
    private fun fillGoodsData(dataBean: HotGood?) {
        // Copies a good into the form; any exception is printed and the rest of the fill is
        // skipped.
        if (dataBean != null) {
            try {
                Logger.print(dataBean.toString())
                goodsId = dataBean.goods_id
                // A non-empty goods_id means an existing good, and the title text is replaced.
                if (!EmptyChecker.isEmptyText(goodsId)) {
                    findViewById<TextView>(R.id.release_title_tv).text = ""
                }
                goodsType = dataBean.rel_goods_type.toString()
                // Master images go into both photoUris and originalPhotoUris, so
                // hasMasterImageChanged starts false when they are all remote.
                dataBean.goodsMasterImages?.forEach {
                    photoUris.add(Uri.parse(it.image_url))
                    originalPhotoUris.add(Uri.parse(it.image_url))
                }
                photoAdapter.notifyDataSetChanged()

                // 填充限时推
                binding.rsTypeGroup.findViewWithTag<RadioButton>(dataBean.is_limited)?.isChecked = true
                // Start and end values longer than 11 characters are cut to their first 11;
                // shorter ones leave the labels unchanged.
                if (dataBean.is_limited == "1") {
                    if (!EmptyChecker.isEmptyText(dataBean.limit_start) && dataBean.limit_start!!.length > 11) {
                        binding.startTime.text = dataBean.limit_start!!.substring(0, 11)
                    }
                    if (!EmptyChecker.isEmptyText(dataBean.limit_time) && dataBean.limit_time!!.length > 11) {
                        binding.endTime.text = dataBean.limit_time!!.substring(0, 11)
                    }
                }

                cityId = dataBean.city_id

                binding.rsNameEt.setText(dataBean.master_title)
                // Posting the size runs the total observer, which applies it to any open row.
                releaseViewModel.total.value = dataBean.height.toIntOrNull()

                binding.rsIntroduceEt.setText(dataBean.goods_content)
                binding.rsLocTv.setText(dataBean.address_info)

                editingGoodsId = dataBean.goods_id
                val lat = dataBean.lat
                val lng = dataBean.lng

                address = AddressListBean(latitude = lng, longitude = lat)
                binding.rsLocTv.setText(dataBean.address_info)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Uploads one spec row through uploadDraft after the same size, price and stock checks as the
     * row submit.
     */
    private fun submitMasterGoods(itemBean: HotGood) {
        val size = itemBean.height
        if (EmptyChecker.isEmptyText(size)) {
            ToastUtils.show("")
            return
        }
        var price = itemBean.price
        if (EmptyChecker.isEmptyText(price)) {
            ToastUtils.show("")
            return
        }

        // A trailing dot is dropped, so "12." is sent as "12".
        if (price.last() == '.') {
            price = price.substring(0, price.length - 1)
        }
        var nub = itemBean.store_count
        if (EmptyChecker.isEmptyText(nub)) {
            nub = "99"
        }
        if (nub.toInt() > 59999) {
            ToastUtils.show("最大可用库存59999")
            return
        }

        val addItemParameter = HashMap<String, Any>().apply {
            // goods_id always comes from the master row, and item_id is added only when the spec
            // already exists on the server.
            put("goods_id", releaseGoodsAdapter.data[0].goods_id)
            put("goods_name", itemBean.goods_name)
            put("store_count", nub)
            put("price", price)
            put("height", size)
            if (!EmptyChecker.isEmptyText(itemBean.item_id)) {
                put("item_id", itemBean.item_id)
            }
        }
        // 本地图片才需要重新上传
        val modifyImg = !itemBean.spec_img.startsWith("http") && !itemBean.spec_img.startsWith("/")
        addItemParameter["editimg"] = if (modifyImg) "1" else "0"
        Logger.print("addItemParameter $addItemParameter")
        releaseViewModel.uploadDraft(
            itemBean.id,
            addItemParameter,
            arrayListOf(Uri.parse(itemBean.spec_img)),
            modifyImg
        )
    }

    /**
     * Checks the whole form, then starts publishing by saving the master good; spec rows follow
     * through the updatedGood and clearing observers.
     */
    private fun doRelease() {
        // 获取用户选择的地址和店铺信息
        val address = binding.rsLocTv.text
        val addressTip = getString(R.string.bodyLocation)
        // The label still holding the bodyLocation text means no location was picked.
        if (address.contains(addressTip)) {
            ToastUtils.show("")
            return
        }

        // 判断限时推
        if (limitedFlag == "1") {
            if (binding.startTime.text.equals("")) {
                ToastUtils.show("请选择出售时段开始时间")
                return
            }
            if (binding.endTime.text.equals("")) {
                ToastUtils.show("请选择出售时段结束时间")
                return
            }
        }

        val merchantCategory = binding.releaseCategoryTv.tag
        Logger.print("merchantCatagory :${merchantCategory}")
        if (merchantCategory == null) {
            ToastUtils.show("")
            return
        }

        if (EmptyChecker.isEmptyList(photoUris)) {
            ToastUtils.show("至少选择一张主商品图片")
            return
        }

        val masterName = binding.rsNameEt.text.toString().trim()
        if (masterName.length < 2) {
            ToastUtils.show("主商品名称最少为两个字")
            return
        }
        // Publishing is refused while any row is still open for editing.
        if (goodsList.filter {
                !it.notEditable
            }.isNotEmpty()) {
            ToastUtils.show("您还有没有编辑的商品")
            return
        }
        releaseGoodsAdapter.data[0].apply {
            val size = height
            if (EmptyChecker.isEmptyText(size)) {
                ToastUtils.show("")
                return
            }
            var price = shop_price
            if (EmptyChecker.isEmptyText(price)) {
                ToastUtils.show("")
                return
            }

            if (price.last() == '.') {
                price = price.substring(0, price.length - 1)
            }
            var nub = store_count
            if (EmptyChecker.isEmptyText(nub)) {
                nub = "99"
            }
            if (nub.toInt() > 59999) {
                ToastUtils.show("最大可用库存59999")
                return
            }

            val introduce = binding.rsIntroduceEt.text.toString().trim()

            // The return statements inside this apply block leave doRelease, because apply is
            // inline.
            val addItemParameter = HashMap<String, Any>().apply {
                if (!EmptyChecker.isEmptyText(goods_id)) {
                    put("goods_id", goods_id)
                }
                put("master_title", masterName)
                put("store_count", nub)
                put("shop_price", price)
                put("height", size)
                put("goods_name", goods_name)
                put("is_limited", limitedFlag)
                put("cat_id", merchantCategory as String)

                if (limitedFlag == "1") {
                    put("limit_time", binding.endTime.text)
                    put("limit_start", binding.startTime.text)
                }
                // Free shipping is always sent as 0.
                put("is_free_shipping", 0)
                if (this@ReleaseNewActivity.address != null) {
                    put(
                        "lat",
                        this@ReleaseNewActivity.address?.latitude
                            ?: "0.0"
                    )
                    put(
                        "lng",
                        this@ReleaseNewActivity.address?.longitude
                            ?: "0.0"
                    )
                }
                // Without a city id the shop info is requested again and publishing stops; the
                // user has to commit again.
                if (EmptyChecker.isEmptyText(cityId)) {
                    releaseViewModel.loadMarketShopAndShop(intent.getStringExtra("userId"))
                    ToastUtils.show("获取地址信息失败，请稍后重试")
                    return
                }
                Logger.print("cityId ${cityId}")
                put("city_id", cityId)
                put("goods_type", "0")
                put("goods_content", introduce)
                put("address_info", binding.rsLocTv.text)
                // The flowerpot value is the tag of whichever radio button is checked in the
                // footer group.
                if (flowerpotGroup != null) {
                    val pot =
                        flowerpotGroup!!.findViewById<RadioButton>(flowerpotGroup!!.checkedRadioButtonId)
                            .tag
                    put("flowerpot", pot as String)
                }
            }
            val modifyImg = hasImageChanged()
            addItemParameter["editimg"] = if (modifyImg) "1" else "0"

            Logger.printWithTag("", addItemParameter)

            // 主商品必传，其余只统计有改动的
            var totalCount = 0
            goodsList.forEachIndexed { index, hotGood ->
                if (index == 0) {
                    totalCount++
                } else if (hotGood.edited) {
                    totalCount++
                }
            }
            // The dialog is built once, with the count from the first publish attempt, and reused
            // afterwards.
            if (uploadFragment == null) {
                uploadFragment = ReleaseUploadFragment.newInstance(totalCount)
            }
            if (uploadFragment != null && !uploadFragment!!.isVisible) {
                uploadFragment?.show(supportFragmentManager, "ReleaseUploadFragment")
            }

            releaseViewModel.progress.setValue(0)
            // Master photos are attached only when hasMasterImageChanged is true; otherwise an
            // empty list is passed.
            releaseViewModel.saveDraft(
                addItemParameter,
                arrayListOf(Uri.parse(this.images[0].image_url)),
                modifyImg,
                if (hasMasterImageChanged()) photoUris else ArrayList()
            )

        }

    }

    /**
     * True if any master photo is not an http URI or the count changed; for example, two loaded
     * photos with one removed gives 1 against 2, which is true.
     */
    private fun hasMasterImageChanged(): Boolean {
        var masterImgChange = false
        for (it in photoUris) {
            if (!it.toString().startsWith("http")) {
                masterImgChange = true
                break
            }
        }
        masterImgChange = masterImgChange || photoUris.size != originalPhotoUris.size
        return masterImgChange
    }

    // 判断图片是否有更新
    private fun hasImageChanged(): Boolean {
        // 主商品图片是否有变化
        val masterImgChange = hasMasterImageChanged()
        val firstGoodsChange = !EmptyChecker.isEmptyList(goodsList)
                && !EmptyChecker.isEmptyList(goodsList[0].images)
                && !goodsList[0].images[0].image_url.startsWith("http")

        return masterImgChange || firstGoodsChange
    }

    // 显示商品类型
    private fun showCategoryList() {
        val merchantCategoryList = releaseViewModel.categories.value
        val shopTotal = releaseViewModel.shopTotal.value
        // Market shop details are passed on only when the shop reports marketed().
        val marketShopInfo =
            when {
                shopTotal == null -> null
                !shopTotal.marketed() -> null
                else -> shopTotal.marketShopInfoBean
            }
        if (null != merchantCategoryList) {
            val customLayoutManager = CustomLayoutManager(this)
            binding.releaseCategoryRv.layoutManager = customLayoutManager
            // Posting defers the adapter setup, so releaseCategoryRv.width is read when the
            // runnable runs rather than during this call.
            val categoryData = buildCategoryPages(merchantCategoryList, marketShopInfo)

            // 进行页面布局信息配置
            binding.releaseCategoryRv.post(
                CategoryAdapterSetupRunnable(
                    categoryData,
                    customLayoutManager,
                    this,
                    marketShopInfo
                )
            )

        }
    }

    /**
     * Builds a single page holding every category with a non-empty name, and marks check on the
     * one whose id equals the intent good's cat_id.
     */
    private fun buildCategoryPages(
        list: List<ReleaseCategoryBean>,
        marketInfo: MarketShopInfoBean?
    ): ArrayList<List<ReleaseCategoryBean>> {
        val result = ArrayList<List<ReleaseCategoryBean>>()

        val newList = ArrayList<ReleaseCategoryBean>()
        list.filter {
            it.name != ""
        }.forEach {
            newList.add(it)
        }
        result.add(newList)

        if (intent.getSerializableExtra(EXTRA_DATA_BEAN) is HotGood) {
            val hotGood = intent.getSerializableExtra(EXTRA_DATA_BEAN) as HotGood

            result.forEach { post ->
                post.forEach { categoryBean ->
                    if (hotGood.cat_id == categoryBean.id) {
                        Logger.printWithTag(getLogTag(), "${categoryBean.id}")
                        categoryBean.check = true
                    }
                }
            }
        }

        return result

    }


    /**
     * Three-column photo grid. A photo opens the full-screen viewer, the selected mark removes
     * that photo, and the add button opens the camera-or-album sheet for the master photos.
     */
    private fun initPhotoList() {
        val gridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        photoAdapter = PhotoAdapter(this, photoUris)
        binding.releaseRv.layoutManager = gridLayoutManager
        binding.releaseRv.adapter = photoAdapter
        binding.releaseRv.addItemDecoration(SpaceItemDecoration(10))
        photoAdapter.setListener(object : PhotoAdapter.OnItemClickListener2 {
            override fun onItemClick(view: View, position: Int) {
                if (view.id == R.id.iv_photo) {
                    val data = ArrayList<String>()
                    photoAdapter.photoPaths.forEach {
                        data.add(it.toString())
                    }
                    PictureShowActivity.LAUNCHER.launch(view.context, data, position)
                } else if (view.id == R.id.iv_selected) {
                    // After a removal, goodsMasterImages is rebuilt from the remaining photoUris
                    // and the master row is flagged edited.
                    photoUris.removeAt(position)
                    photoAdapter.notifyDataSetChanged()
                    goodsList[0].apply {
                        edited = true
                        goodsMasterImages?.clear()
                        photoUris.forEach {
                            goodsMasterImages?.add(
                                ImagesBean(
                                    image_url = it.toString()
                                )
                            )
                        }
                        priceFocal = false
                        nameFocal = false
                        numberFocal = false
                        releaseViewModel.markGoodDeleted(this)
                    }
                } else if (view.id == R.id.release_add_iv) {
                    showCategoryPicker()
                }
            }
        })
    }

    /**
     * Request codes: 17 address, UCrop crop, 18 shop info, 667 category, 34 spec item, 41 shop
     * address, 38 gallery pick and 39 preview replace.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // itemBean is the same object just stored in address, so swapping its longitude and
        // latitude also changes the coordinates doRelease sends.
        if (REQUEST_ADDRESS == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val itemBean = data.getParcelableExtra<AddressListBean>("address")
                address = itemBean
                if (itemBean != null) {
                    val longitude = itemBean.longitude
                    val latitude = itemBean.latitude
                    itemBean.longitude = latitude
                    itemBean.latitude = longitude
                    queryAddress(itemBean)
                    if (!TextUtils.isEmpty(itemBean.addressResult())) {
                        binding.rsLocTv.setText(itemBean.addressResult())
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                UCrop.getOutput(data)?.let {
                    photoUris.add(it)
                }
                photoAdapter.notifyDataSetChanged()
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            if (data != null) {
                UCrop.getError(data)?.let {
                    ToastUtils.show(it.message)
                }
            }
        } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            //店铺信息选择
            releaseViewModel.loadMarketShopAndShop(intent.getStringExtra("userId"))
            shopInfoChanged = true
            setResult(10011)
        } else if (requestCode == 667 && resultCode == Activity.RESULT_OK) {
            // 商品分类选择
            if (data != null) {
                val returnName = data.getStringExtra("returnName")
                val returnId = data.getStringExtra("returnId")
                binding.releaseCategoryTv.text = returnName
                binding.releaseCategoryTv.tag = returnId
                goodsList[0].apply {
                    cat_id = returnId!!
                    priceFocal = false
                    nameFocal = false
                    numberFocal = false
                    releaseViewModel.markGoodDeleted(this)
                }
            }
        } else if (requestCode == 34) {
            when {
                resultCode == 35 -> {
                    if (data != null) {
                        val item = data.getSerializableExtra("itemBean") as HotGood?
                        if (item != null) {
                            goodsList.add(item)
                            if (goodsList.size >= 15) {
                                releaseGoodsAdapter.removeAllFooterView()
                            }
                            releaseGoodsAdapter.notifyDataSetChanged()
                        }
                    }
                }
                resultCode == 36 -> {
                    if (data != null) {
                        val item = data.getSerializableExtra("itemBean") as HotGood?
                        if (item != null) {
                            goodsList.forEachIndexed { index, itemBean ->
                                if (item.goods_id == itemBean.goods_id) {
                                    goodsList[index] = item
                                    releaseGoodsAdapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 41 && resultCode == Activity.RESULT_OK) {
            // 选择商家所在地址
            releaseViewModel.loadMarketShopAndShop(intent.getStringExtra("userId"))
        } else if (requestCode == 38 && resultCode == RESULT_OK) {
            val editingIndex = goodsList.indexOfFirst { !it.notEditable }
            if (editingIndex > -1) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                val hotGood = releaseGoodsAdapter.data[editingIndex]
                val uri = (if (selectList[0].isCut) selectList[0].cutPath else selectList[0].path).let { if (MimeUtils.isContent(it)) Uri.parse(it) else Uri.fromFile(File(it)) }
                if (editingIndex == 0) {
                    hotGood.images?.clear()
                    hotGood.images?.add(ImagesBean(image_url = uri.toString()))
                    hotGood.edited = true
                } else {
                    hotGood.spec_img = uri.toString()
                    hotGood.edited = true
                }
                hotGood.priceFocal = false
                hotGood.nameFocal = true
                hotGood.numberFocal = false
                releaseViewModel.markGoodDeleted(hotGood)
                KeyboardUtils.hideKeyboard(this, binding.rsNameEt)
            }
        } else if (39 == requestCode && resultCode == Activity.RESULT_OK) {
            // 更新图片
            val editingIndex = goodsList.indexOfFirst { !it.notEditable }
            if (editingIndex > -1) {
                val hotGood = releaseGoodsAdapter.data[editingIndex]
                val uri: Uri? = data?.getParcelableExtra("realUri")
                if (editingIndex == 0) {
                    hotGood.images?.clear()
                    hotGood.images?.add(ImagesBean(image_url = uri.toString()))
                    hotGood.edited = true
                } else {
                    hotGood.spec_img = uri.toString()
                    hotGood.edited = true
                }
                hotGood.priceFocal = false
                hotGood.nameFocal = true
                hotGood.numberFocal = false
                releaseViewModel.markGoodDeleted(hotGood)
                KeyboardUtils.hideKeyboard(this, binding.rsNameEt)
            }
        }

    }

    // 已有图片时进入预览裁剪，否则打开相册选图
    private fun previewImage(position: Int) {
        if (position != 0 || goodsList[0].images.isNotEmpty()) {
            // The preview also needs the master's first image URL, even for a spec row.
            if (!EmptyChecker.isEmptyText(goodsList[0].images[0].image_url)
                && (position == 0 || !EmptyChecker.isEmptyText(goodsList[position].spec_img))
            ) {
                val intent = Intent(this, ReleasePreviewImgActivity::class.java)
                val localMedia = LocalMedia()
                if (position != 0 && !EmptyChecker.isEmptyText(goodsList[position].spec_img)) {
                    localMedia.path = goodsList[position].spec_img
                } else {
                    localMedia.path = goodsList[position].images[0].image_url
                }
                intent.putExtra("media", localMedia)
                startActivityForResult(intent, 39)
                return
            }
        }
        // Single-choice gallery with cropping; its result comes back with request code 38.
        PictureSelector.create(this)
            .openGallery(MimeUtils.ofImage())
            .isWeChatStyle(true)
            .imageEngine(MimeTypeConfig.create())
            .selectionMode(1)
            .isSingleDirectReturn(true)
            .maxSelectNum(9)
            .minSelectNum(3)
            .imageSpanCount(4)
            .isPreviewImage(false)
            .isCamera(false)
            .isEnableCrop(true)
            .isCompress(true)
            .isCompress(false)
            .isSingleDirectReturn(true)
            .minimumCompressSize(1000)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .showCropGrid(false)
            .showCropFrame(true)
            .rotateEnabled(true)
            .queryMaxFileSize(50.0f)
            .forResult(38)
    }

    // 查询经纬度
    private fun queryAddress(itemBean: AddressListBean) {
        // Looks up a city id for the picked city and province; the cityCode observer stores it in
        // cityId.
        releaseViewModel.loadCityCode(hashMapOf(
            "city_name" to itemBean.city,
            "province" to itemBean.province
        ))
    }

    /**
     * Builds the edited good for the caller. specGoodsPrice is rebuilt from rows 1 onward with
     * only price and spec_img, price takes shop_price, and cat_id comes from the category label's
     * tag.
     */
    private fun finishWithResult(releaseBean: HotGood?) {
        if (releaseBean != null) {
            releaseBean.specGoodsPrice.clear()
            goodsList.forEachIndexed { index, hotGood ->
                if (index != 0) {
                    releaseBean.specGoodsPrice.add(
                        SpecGoodsPrice(
                            price = hotGood.price,
                            spec_img = hotGood.spec_img
                        )
                    )
                }
            }
            if (flowerpotGroup != null) {
                val pot =
                    flowerpotGroup!!.findViewById<RadioButton>(flowerpotGroup!!.checkedRadioButtonId)
                        .tag
                releaseBean.flowerpot = pot as String
            }
            releaseBean.price = releaseBean.shop_price
            releaseBean.shop_goods = null
            releaseBean.showpot = "1"
            releaseBean.cat_id = binding.releaseCategoryTv.tag as String

            val intent = Intent()
            intent.putExtra("dataBean", releaseBean)
            setResult(Activity.RESULT_OK, intent)
            // Goes through the overridden finish below.
            finish()
        }
    }

    // 当店铺信息不完整时提示
    private fun showShopInfoDialog() {
        // A positive answer opens ShopsAddressActivity with fromType 2 under request 18. A
        // negative one dismisses the dialog and leaves.
        noShopDialog =
            ConfirmDialog(this, "", "您尚未完善个人店铺信息，是否前往?", "", "", false,
                object : ConfirmDialog.ConfirmCallback {
                    override fun onResult(isPositive: Boolean) {
                        if (isPositive) {
                            val intent = Intent(this@ReleaseNewActivity, ShopsAddressActivity::class.java)
                            intent.putExtra("fromType", 2)
                            this@ReleaseNewActivity.startActivityForResult(intent, 18)
                        } else {
                            noShopDialog?.dismiss()
                            finish()
                        }
                    }
                }, false)
        noShopDialog?.show()
    }

    /**
     * Plays the sound stored under key sound at full volume on both channels; an unknown key plays
     * nothing and leaves streamId null.
     */
    private fun playSound(sound: Int, loop: Int) {
        val am = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        val volume = 1f * currentVolume / maxVolume
        streamId = this.soundIds[sound]?.let {
            soundPool!!.play(it, 1f, 1f, 1, loop, 1f)
        }
    }


    /**
     * Frees the sound pool and closes the exit dialog so neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        soundIds.clear()
        soundPool?.release()
        confirmDialog?.dismiss()
    }


    /**
     * With an edited row, asks first: cancel discards the local items through
     * clearLocalItems(false), and confirm closes at once. With no edited row,
     * clearLocalItems(false) is called directly. Either way closing then depends on the
     * saveAfterDelete observer.
     */
    override fun finish() {
        goodsList.firstOrNull { it.edited }?.let {
            confirmDialog = QMUIDialog.MessageDialogBuilder(this@ReleaseNewActivity).apply {
                this.setMessage("")
                this.addAction(
                    getString(R.string.cancel),
                    object : QMUIDialogAction.ActionListener {
                        override fun onClick(dialog: QMUIDialog, index: Int) {
                            dialog.dismiss()
                            // 删除
                            releaseViewModel.clearLocalItems(false)
                        }
                    })
                this.addAction(
                    getString(R.string.confirm),
                    object : QMUIDialogAction.ActionListener {
                        override fun onClick(dialog: QMUIDialog?, index: Int) {
                            dialog?.dismiss()
                            super@ReleaseNewActivity.finish()
                        }
                    }
                )
            }.create()
            confirmDialog?.show()
        } ?: run {
            releaseViewModel.clearLocalItems(false)
        }

    }

    // 添加底部布局
    private fun addFooterView() {
        val footerView = LayoutInflater.from(this)
            .inflate(R.layout.item_release_goods_footer_layout,
                null)
        releaseGoodsAdapter.headerWithEmptyEnable = true
        releaseGoodsAdapter.footerWithEmptyEnable = true
        releaseGoodsAdapter.addFooterView(footerView)
        val btn = footerView.findViewById<View>(R.id.item_release_goods_footer_btn)
        flowerpotGroup = footerView.findViewById(R.id.release_goods_pot_rg)
        val dataBean = intent.getSerializableExtra("dataBean") as HotGood?
        if (dataBean == null) {
            if (goodsList.isEmpty() && !recoverMode) {
                releaseViewModel.sortGoods(
                    listOf(
                        HotGood().apply {
                            id = 10010
                        }
                    )
                )
            }
        } else {
            dataBean.id = 10010
            releaseViewModel.sortGoods(listOf(dataBean))
        }
        // The add button refuses while a row is still open, or when goodsList already holds more
        // than 15 entries; otherwise it appends a blank row.
        btn.clickDelay(View.OnClickListener {
            val itemBean = releaseGoodsAdapter.data.firstOrNull {
                !it.notEditable
            }
            if (itemBean != null) {
                ToastUtils.show("您还有未编辑的商品，请编辑后添加")
            } else if (goodsList.size > 15) {
                ToastUtils.show("最多添加15个商品")
            } else {
                releaseViewModel.sortGoods(listOf(HotGood()))
            }
        })

    }

    /**
     * Gives each grid item a right margin of space pixels.
     */
    class SpaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = space
        }
    }

    class NumberRange {
        companion object {
            /**
             * Both ends are included, so 1 and 3 give ["1", "2", "3"]; a start above end gives an
             * empty list.
             */
            fun toStringList(start: Int, end: Int): List<String> {
                val result = ArrayList<String>()
                for (it in start..end) {
                    result.add(it.toString())
                }
                return result
            }
        }
    }

    /**
     * Set on the binding in initViews; the layout calls these methods from its click bindings.
     */
    inner class ReleaseClickHandler {

        // 进入商铺管理界面
        fun selectLocation() {
            // Opens shop address management; request 41 reloads the shop data on return.
            startActivityForResult(
                Intent(this@ReleaseNewActivity, ShopsAddressActivity::class.java),
                41
            )
        }

        // 关闭页面
        fun back() {
            // Goes through the overridden finish, so unsaved rows bring up the dialog.
            finish()
        }

        fun showServiceRules() {
            val palantRentalDesFragment = PalantRentalDesFragment.newInstance(
                "",
                "尊敬的成套精品商家，您需要为客户提供免费配送、开票、不满意退换货等服务，请合理定价保证服务品质，客户投诉我们将根据情况对商户下线整顿并作出相应处罚。")
            palantRentalDesFragment.show(supportFragmentManager, "PalantRentalDesFragment1")
        }

        fun selectCategory() {
            // Does nothing until the category tree has loaded; the tree is passed as a parcelable
            // list and the choice returns under request 667.
            val data = categoryViewModel.categoryTree.value as ArrayList<CategoryItem1>?
            if (data != null) {
                val intent = Intent(this@ReleaseNewActivity, CategoryListActivity::class.java)
                intent.putParcelableArrayListExtra("list", data)
                startActivityForResult(intent, 667)
            }
        }

        fun commit() {
            doRelease()
        }

        fun showShareMoneyAlert() {
            ShareMoneyAlertFragment().show(supportFragmentManager, "ShareMoneyAlertFragment")
        }

        fun showShareMoney() {
            ShareMoneyFragment().show(supportFragmentManager, "ShareMoneyFragment")
        }

        // 打开地址选择器
        fun selectDelivery() {
            val intent = Intent(this@ReleaseNewActivity, AddressActivity::class.java)
            startActivityForResult(intent, REQUEST_ADDRESS)
        }

        // 选择出售时段开始时间
        fun selectStartTime() {
            // The picked day, as yyyy-MM-dd, goes to the start label and to the master row's
            // limit_start.
            val pvTime = TimePickerBuilder(getActivityContext(), OnTimeSelectListener { date, v ->
                formatDate(date)?.run {
                    binding.startTime.text = this@run
                    goodsList[0].apply {
                        limit_start = this@run
                        priceFocal = false
                        nameFocal = false
                        numberFocal = false
                        releaseViewModel.markGoodDeleted(this)
                    }
                }
            }).build()
            pvTime.show()
        }

        // 选择出售时段结束时间
        fun selectEndTime() {
            // The picked day, as yyyy-MM-dd, goes to the end label and to the master row's
            // limit_time.
            val pvTime = TimePickerBuilder(getActivityContext(), OnTimeSelectListener { date, v ->
                formatDate(date)?.run {
                    binding.endTime.text = this@run
                    goodsList[0].apply {
                        limit_time = this@run
                        priceFocal = false
                        nameFocal = false
                        numberFocal = false
                        releaseViewModel.markGoodDeleted(this)
                    }
                }
            }).build()
            pvTime.show()
        }

        // 选择尺寸
        fun showSizePicker() {
            val fragment = ReleaseSizeFragment()
            fragment.show(supportFragmentManager, "ReleaseSizeFragment")
        }
    }

    /**
     * Formats the day only, in the yyyy-MM-dd pattern.
     */
    fun formatDate(date: Date): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return simpleDateFormat.format(date)
    }

    // 获取盆栽ids
    private fun joinFlowerpotIds(): String {
        var result = ""
        flowerpotList.forEach {
            result += "${it.goods_id},"
        }
        if (result.length > 0) {
            result = result.substring(0, result.length - 1)
        }
        Logger.printWithTag("", result)
        return result
    }

    // 查找分类列表中被选中的分类
    private fun findCheckedCategory(): ReleaseCategoryBean? {
        val layoutManager = binding.releaseCategoryRv.layoutManager as LinearLayoutManager
        val childCount = layoutManager.childCount
        for (i in 0 until childCount) {
            val radioGroup = layoutManager.findViewByPosition(i)
                ?.findViewById<RadioGroup>(R.id.customRadioGroup)
            if (radioGroup != null) {
                for (j in 0 until radioGroup.childCount) {
                    if ((radioGroup.getChildAt(j) as RadioButton).isChecked) {
                        if (radioGroup.getChildAt(j).tag is ReleaseCategoryBean) {
                            return radioGroup.getChildAt(j).tag as ReleaseCategoryBean
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Observer that ignores every value it receives.
     */
    object NoOpHotGoodObserver : Observer<HotGood> {
        override fun onChanged(good: HotGood) {
            // 空实现
        }
    }

    /**
     * Installs the category adapter with the list's measured width. clearOtherChecks clears the
     * radio groups at every other position, so only one category stays checked across pages.
     */
    class CategoryAdapterSetupRunnable(
        private val data: ArrayList<List<ReleaseCategoryBean>>,
        private val layoutManager: CustomLayoutManager,
        private val activity: ReleaseNewActivity,
        private val marketInfo: MarketShopInfoBean?
    ) : Runnable {

        override fun run() {
            // 获取分类选择适配器
            val categoryAdapter = ReleaseCategoryAdapter(
                R.layout.item_business_catagory_layout,
                data,
                activity.binding.releaseCategoryRv.width,
                object : ReleaseCategoryAdapter.OnCategorySelectedListener {

                    override fun clearOtherChecks(adapterPosition: Int) {
                        for (i in 0 until layoutManager.childCount) {
                            if (adapterPosition != i) {
                                val child = layoutManager.findViewByPosition(i)
                                val radioGroup = child?.findViewById<RadioGroup>(R.id.customRadioGroup)
                                radioGroup?.clearCheck() // 清除未选中项的选择状态
                            }
                        }
                    }
                }
            )

            activity.binding.releaseCategoryRv.setAdapter(categoryAdapter)
        }
    }

    /**
     * Handles the camera-or-album sheet; adapterPosition is -1 for the master photo grid or a
     * goods row index.
     */
    class ImagePickOptionListener(
        private val activity: ReleaseNewActivity,
        private val adapterPosition: Int
    ) : ActionSheetListener {

        override fun onItemClick(button: Button?, position: Int) {
            // Option 0 picks from the camera and option 1 from the album. Any other position does
            // nothing. Both call dismiss2() on categoryPicker before starting the pick.
            when (position) {
                0 -> {
                    activity.categoryPicker?.dismiss2()
                    UTakePhoto.with(activity)
                        .openCamera()
                        .setCompressConfig(CompressConfig.Builder().setLeastCompressSize(1500).create())
                        .build(CameraPickCallback(this))
                }
                1 -> {
                    activity.categoryPicker?.dismiss2()
                    UTakePhoto.with(activity).openAlbum()
                        .setCompressConfig(CompressConfig.Builder().setLeastCompressSize(1500).create())
                        .build(AlbumPickCallback(this))
                }
            }
        }

        /**
         * Camera result. For a row, the first URI replaces the master image or becomes spec_img
         * and the keyboard is hidden. For -1, the first URI is added to goodsMasterImages and the
         * whole list to photoUris. Failure and cancel do nothing.
         */
        class CameraPickCallback(private val owner: ImagePickOptionListener) : ITakePhotoResult {
            override fun takeFailure(ex: TakeException) {
            }

            override fun takeCancel() {
            }

            override fun takeSuccess(uriList: List<Uri>) {
                if (owner.adapterPosition > -1) {
                    val currentItem =
                        owner.activity.releaseGoodsAdapter.data[owner.adapterPosition]
                    if (owner.adapterPosition == 0) {
                        currentItem?.images?.clear()
                        currentItem?.images?.add(ImagesBean(image_url = uriList[0].toString()))
                    } else {
                        currentItem?.spec_img = uriList[0].toString()
                    }
                    currentItem.priceFocal = false
                    currentItem.nameFocal = true
                    currentItem.numberFocal = false
                    owner.activity.releaseViewModel.markGoodDeleted(currentItem)
                    KeyboardUtils.hideKeyboard(owner.activity, owner.activity.binding.releaseGoodsRv)
                } else {
                    val bean: HotGood = owner.activity.goodsList[0]
                    bean.edited = true
                    bean.goodsMasterImages?.add(ImagesBean(image_url = uriList[0].toString()))
                    bean.priceFocal = false
                    bean.nameFocal = false
                    bean.numberFocal = false
                    owner.activity.releaseViewModel.markGoodDeleted(bean)
                    owner.activity.photoUris.addAll(uriList)
                    owner.activity.photoAdapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * Album result, the same as the camera callback except that a row image also sets edited.
         */
        class AlbumPickCallback(private val owner: ImagePickOptionListener) : ITakePhotoResult {
            override fun takeFailure(ex: TakeException) {
            }

            override fun takeCancel() {
            }

            override fun takeSuccess(uriList: List<Uri>) {
                if (owner.adapterPosition > -1) {
                    val currentItem =
                        owner.activity.releaseGoodsAdapter.data[owner.adapterPosition]
                    if (owner.adapterPosition == 0) {
                        currentItem?.images?.clear()
                        currentItem?.images?.add(ImagesBean(image_url = uriList[0].toString()))
                        currentItem?.edited = true
                    } else {
                        currentItem?.spec_img = uriList[0].toString()
                        currentItem?.edited = true
                    }

                    currentItem.priceFocal = false
                    currentItem.nameFocal = true
                    currentItem.numberFocal = false
                    owner.activity.releaseViewModel.markGoodDeleted(currentItem)
                    KeyboardUtils.hideKeyboard(owner.activity, owner.activity.binding.releaseGoodsRv)
                } else {
                    val bean: HotGood = owner.activity.goodsList[0]
                    bean.edited = true
                    bean.goodsMasterImages?.add(ImagesBean(image_url = uriList[0].toString()))
                    bean.priceFocal = false
                    bean.nameFocal = false
                    bean.numberFocal = false
                    owner.activity.releaseViewModel.markGoodDeleted(bean)
                    owner.activity.photoUris.addAll(uriList)
                    owner.activity.photoAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
