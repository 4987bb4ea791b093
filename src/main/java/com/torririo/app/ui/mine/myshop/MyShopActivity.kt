/*
 * Shows a shop screen: a collapsing header with the shop name, a background image and a notice
 * badge, above a two-tab pager of goods fragments that share one search box. ModifyViewModel
 * supplies shop info and the invite list and uploads new background images. AddressViewModel
 * supplies the shop totals shown in the header, and reloads them whenever the user LiveData emits
 * or the shop address screen returns OK. initViews sets up the top bar before the tabs, and only
 * creates the fragments and starts loading when the intent carries "userId". Results from the
 * invitation screen (request 1) and the shop address screen (request 18) trigger reloads in
 * onActivityResult.
 */
package com.torririo.app.ui.mine.myshop

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sl.utakephoto.exception.TakeException
import com.torririo.app.R
import com.torririo.app.adapter.MainAdapter
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityMyShopBinding
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.MyQrCodeActivity
import com.torririo.app.ui.invite.InvitationActivity
import com.torririo.app.ui.map.AddressViewModel
import com.torririo.app.ui.map.ShopsAddressActivity
import com.torririo.lib_common.widget.CaterpillarIndicator2
import com.torririo.lib_common.widget.RedDotView
import app.dialog.ActionSheetDialog
import app.binding.toAbsoluteUri
import ext.setOnClick as q
import app.image2.ImageLoaders
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.crop.CropOptions
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import util.FileUtil

class MyShopActivity : BaseActivity() {

    /**
     * The first access inflates the layout and makes it the content view, so the first use in
     * initViews is what puts the views on screen.
     */
    val mBinding by lazy { DataBindingUtil.setContentView<ActivityMyShopBinding>(this, R.layout.activity_my_shop) }

    /**
     * Scoped to this activity through ViewModelProvider(this). It is created lazily on first use,
     * so the same instance survives configuration changes.
     */
    private val modifyViewModel by lazy {
        ViewModelProvider(this).get(ModifyViewModel::class.java)
    }

    private val mAddressListViewModel by lazy {
        ViewModelProvider(this).get(AddressViewModel::class.java)
    }

    /**
     * Both fragments stay null unless the intent has a "userId". Search reaches them through safe
     * calls, so it does nothing in that case.
     */
    var normalGoodsFragment: MyShopFragment? = null
    var removedGoodsFragment: MyShopFragment? = null

    /**
     * Held in a field so the item listener can dismiss the dialog it belongs to; each call to
     * showPhotoDialog replaces it.
     */
    var photoDialog: ActionSheetDialog? = null

    /**
     * An instance is bound to the layout's click variable in initViews; the layout calls these
     * methods.
     */
    inner class ClickHandler {
        fun onBackClick() {
            finish()
        }

        /**
         * A null status counts as closed. From null, one tap sets true and tints the editor icon
         * #88BE4C, and the next tap sets false and tints it #B0AEAE.
         */
        fun onToggleFilterClick() {
            if (modifyViewModel.shopOpenStatus.value != true) {
                mBinding.myShopEditor.setColorFilter(Color.parseColor("#88BE4C"))
                modifyViewModel.shopOpenStatus.value = true
            } else {
                mBinding.myShopEditor.setColorFilter(Color.parseColor("#B0AEAE"))
                modifyViewModel.shopOpenStatus.value = false
            }
        }

        /**
         * Opens the dialog only when the current user has a user_id; that id becomes the shopId
         * used by the upload.
         */
        fun onAvatarClick() {
            UserBeanLiveData.getInstance().value?.user_id?.let {
                showPhotoDialog(it)
            }
        }

        /**
         * Request code 18 is matched in onActivityResult, which then reloads the shop totals.
         */
        fun onShopAddressClick() {
            val intent = Intent(this@MyShopActivity, ShopsAddressActivity::class.java)
            startActivityForResult(intent, 18)
        }

        /**
         * Returns without doing anything when no user id is known. The shopInfo passed on is
         * whatever is loaded so far, and may be null.
         */
        fun onQrCodeClick() {
            val userInfo = UserBeanLiveData.getInstance().value
            if (userInfo?.user_id == null) return
            val intent = Intent(this@MyShopActivity, MyQrCodeActivity::class.java)
            intent.putExtra("shopInfo", modifyViewModel.shopInfo.value)
            startActivity(intent)
        }
    }

    /**
     * titleBar(R.id.topbar) makes ImmersionBar adjust the topbar for the transparent status bar
     * drawn over it.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(R.id.topbar)
            .init()
    }


    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.click = ClickHandler()

        registerViewModel(mAddressListViewModel)


        // The top bar is built first, so the views it adds (the name label and the right-hand
        // notice view) exist before the lookups below.
        initTopBar()
        initSearchListener()
        val titles: MutableList<CaterpillarIndicator2.TitleInfo> = ArrayList()
        titles.add(CaterpillarIndicator2.TitleInfo("普通商品"))
        titles.add(CaterpillarIndicator2.TitleInfo("撤摆商品"))
        // Tab 0 is ordinary goods and tab 1 is removed goods. This matches the order of the
        // fragments added to data, and the search listener relies on that index.
        mBinding.myShopTitleBar.init(0, titles, mBinding.myShopVp)
        val data: MutableList<Fragment> = ArrayList()
        val userId = intent.getStringExtra("userId")
        // Without a userId, no adapter is set and nothing is loaded, but the observers below are
        // still registered.
        if (userId != null) {
            normalGoodsFragment = MyShopFragment.create(userId, 1)
            removedGoodsFragment = MyShopFragment.create(userId, 2)
            data.add(normalGoodsFragment!!)
            data.add(removedGoodsFragment!!)
            mBinding.myShopVp.adapter = MainAdapter(data, supportFragmentManager, lifecycle)

            modifyViewModel.loadShopInfo(userId)
            modifyViewModel.loadInviteList()
        }
        modifyViewModel.shopInfo.observe(this, Observer {
            if (it == null) return@Observer
            // The header image is replaced only when backimg is non-null; otherwise the layout's
            // own background stays.
            it.backimg?.run {
                ImageLoaders.with(this@MyShopActivity).load(this.toAbsoluteUri()).into(mBinding.topBgIv)
            }
        })
        // Looked up after initTopBar has run. If the view is not found, neither the intent count
        // nor the invite data is shown.
        val redDotView = findViewById<RedDotView>(R.id.main_red_dot)
        if (redDotView != null) {
            // -1 means no count was passed. For example, noticeNub 3 shows "3" until inviteData
            // emits and replaces it.
            val cnt = intent.getIntExtra("noticeNub", -1)
            if (cnt == -1) {
                redDotView.visibility = View.GONE
            } else {
                redDotView.visibility = View.VISIBLE
                redDotView.text = cnt.toString()
            }
            // A null invite result hides the dot; otherwise its count overrides the number taken
            // from the intent.
            modifyViewModel.inviteData.observe(this, Observer {
                if (it == null) {
                    redDotView.visibility = View.GONE
                } else {
                    redDotView.visibility = View.VISIBLE
                    redDotView.text = it.count.toString()
                }
            })
        }
    }

    private fun initSearchListener() {
        // Only the IME search action is consumed. Blank input is ignored but still returns true,
        // so the action is not passed on.
        mBinding.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = mBinding.searchEt.text.toString().trim()
                if (content.isNotEmpty()) {
                    if (mBinding.myShopVp.currentItem == 0) normalGoodsFragment?.search(content)
                    else removedGoodsFragment?.search(content)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun initTopBar() {
        mBinding.topbar.addLeftImageButton(R.drawable.ic_back_white, R.id.qmui_topbar_item_left_back)?.run {
            setOnClickListener { finish() }
        }
        // This empty text button acts as the shop-name label; the shopTotal observer fills in its
        // text.
        mBinding.topbar.addLeftTextButton("", R.id.my_shop_left_tv)
        val tv: TextView = mBinding.topbar.findViewById(R.id.my_shop_left_tv)
        tv.setTextColor(Color.WHITE)
        // Inflated with no parent, so its layout params come from addRightView. The cast below
        // relies on the topbar giving it RelativeLayout params.
        val rightView = LayoutInflater.from(this).inflate(R.layout.item_my_shop_notice_layout, null)
        mBinding.topbar.addRightView(rightView, R.id.my_shop_right_view)
        val layoutParams = rightView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.rightMargin = this.resources.getDimensionPixelOffset(R.dimen.dp_15)
        rightView.q {
            openInvitation()
        }
        // Below 0.1 the notice icon turns white; at 0.6 or above the status bar switches to light
        // mode and the icon turns black. Fractions in between change nothing.
        mBinding.collapsingTopbarLayout.addOnOffsetUpdateListener { layout, offset, expandFraction ->
            if (expandFraction <= 0.1f) {
                mBinding.topbar.findViewById<ImageView>(R.id.my_shop_notice)?.setColorFilter(Color.WHITE)
            } else if (expandFraction >= 0.6f) {
                QMUIStatusBarHelper.setStatusBarLightMode(this@MyShopActivity)
                mBinding.topbar.findViewById<ImageView>(R.id.my_shop_notice)?.setColorFilter(Color.BLACK)
            }
        }

        // Each user emission reloads the shop totals; a null user passes a null id.
        UserBeanLiveData.getInstance().observe(this, Observer {
            mAddressListViewModel.loadShopInfo(it?.user_id)
        })

        mAddressListViewModel.shopTotal.observe(this, Observer {
            // Reset to "无" on every emission, so a missing or non-positive exemption clears an
            // earlier offer.
            mBinding.shopInfoDetail.text = "无"
            // Example: exemption "99" with a null exemption_distance gives "一次购满99元50公里免运费". An
            // exemption of "0" or "abc" keeps "无".
            it?.shopsInfoBean?.exemption?.toIntOrNull()?.run {
                if (this > 0)
                    mBinding.shopInfoDetail.text = "一次购满${this}元${it?.shopsInfoBean?.exemption_distance ?: "50"}公里免运费"
            }
            // A null result or null activity_type also compares unequal to "0", so the activity
            // image is shown in those cases.
            val imageResId = if (it?.shopsInfoBean?.activity_type != "0") View.VISIBLE else View.GONE
            mBinding.topActivityIv.visibility = imageResId
            val shopNameTV: TextView = findViewById(R.id.my_shop_left_tv)
            shopNameTV.text = it?.shopsInfoBean?.shop_name

            // The title background image is tagged "10086" so it is only added once and resized afterwards
            mBinding.topbar.post(object : Runnable {
                override fun run() {
                    if (mBinding.topbar[0].tag != "10086") {
                        val tvWidth = findViewById<ImageView>(R.id.qmui_topbar_item_left_back).width + findViewById<TextView>(R.id.my_shop_left_tv).width
                        val h = findViewById<TextView>(R.id.my_shop_left_tv).height

                        val iv = ImageView(this@MyShopActivity)
                        iv.tag = "10086"
                        iv.setImageResource(R.drawable.bg_shop_top_title)
                        iv.layoutParams = ViewGroup.LayoutParams(tvWidth, (h * 2f / 3).toInt())
                        // Index 0 puts the image behind the other topbar children. It is also
                        // where the tag check above looks.
                        mBinding.topbar.addView(iv, 0)

                        val layoutParams = iv.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    } else {
                        // Later emissions only update the width to match the new name length; the
                        // height set at creation stays.
                        val iv = mBinding.topbar[0].findViewWithTag<ImageView>("10086")
                        val tvWidth = findViewById<ImageView>(R.id.qmui_topbar_item_left_back).width + findViewById<TextView>(R.id.my_shop_left_tv).width
                        val layoutParams = iv.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.width = tvWidth
                        iv.layoutParams = layoutParams
                    }
                }
            })
        })

        // Fires after uploadBackground succeeds. Copying the uri into shopInfo.backimg means the
        // QR code screen receives the new image.
        modifyViewModel.backgroundUri.observe(this, Observer {
            if (it != null) {
                ImageLoaders.with(this@MyShopActivity).load(it).error(R.drawable.shop_top_img).placeholder(R.drawable.shop_top_img).into(mBinding.topBgIv)
                modifyViewModel.shopInfo.value?.backimg = it.toString()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released after super.onDestroy, once the activity's own teardown has run.
        mBinding.myShopTitleBar.release()
    }

    private fun showPhotoDialog(shopId: String) {
        // One temp file is created per dialog opening. Camera and album both compress into its
        // uri, and both crop to 16:9.
        val file = FileUtil.createTempFile()
        val uri = Uri.fromFile(file)
        photoDialog = ActionSheetDialog.ActionSheetBuilder(this)
            .setVisible(false)
            .setItemHeight(50)
            .setItemWidth(0.9f)
            .setItemTextColor(R.color.color_333333)
            .setItemTextSize(16)
            .setCancelText(getString(R.string.cancle))
            .setItemListener { _, index ->
                when (index) {
                    // Index 0 is "拍照" and index 1 is "本地相册", following the order of the list
                    // passed to setItems below; both flows write to the same file uri and upload through
                    // uploadPhotos.
                    0 -> {
                        photoDialog?.dismiss2()
                        UTakePhoto.with(this)
                            .openCamera()
                            .setCompressConfig(
                                CompressConfig.Builder()
                                    .setLeastCompressSize(500)
                                    .setTargetUri(uri)
                                    .create()
                            )
                            .setCrop(CropOptions.Builder().setAspectX(16).setAspectY(9).create())
                            .build(object : ITakePhotoResult {
                                // Cancel and failure are ignored, so the dialog is already gone
                                // and nothing changes.
                                override fun takeCancel() {

                                }

                                override fun takeFailure(ex: TakeException) {
                                }

                                override fun takeSuccess(uriList: List<Uri>) {
                                    uploadPhotos(uriList, shopId)
                                }
                            })
                    }
                    1 -> {
                        photoDialog?.dismiss2()
                        UTakePhoto.with(this)
                            .openAlbum()
                            .setCompressConfig(
                                CompressConfig.Builder()
                                    .setLeastCompressSize(500)
                                    .setTargetUri(uri)
                                    .create()
                            )
                            .setCrop(CropOptions.Builder().setAspectX(16).setAspectY(9).create())
                            .build(object : ITakePhotoResult {
                                override fun takeCancel() {

                                }

                                override fun takeFailure(ex: TakeException) {
                                }

                                override fun takeSuccess(uriList: List<Uri>) {
                                    uploadPhotos(uriList, shopId)
                                }
                            })
                    }
                }
            }
            .setTouchOutside(true)
            .build()

        // On the JVM, mutableListOf returns an ArrayList, so this cast succeeds. The item order
        // fixes the indices handled in the listener.
        photoDialog?.setItems(mutableListOf("拍照", "本地相册") as ArrayList<String>)
        photoDialog?.show()
    }

    private fun uploadPhotos(uriList: List<Uri>, shopId: String) {
        // Only the first uri is uploaded. The list must be non-empty, because indexing an empty
        // list throws.
        modifyViewModel.uploadBackground(shopId, uriList[0])
    }

    private fun openInvitation() {
        val intent = Intent(this, InvitationActivity::class.java)
        // Passes the currently loaded invite list, which may be null. Request code 1 reloads the
        // list when the screen returns OK.
        intent.putParcelableArrayListExtra("list", modifyViewModel.inviteData.value?.list)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            modifyViewModel.loadInviteList()
        } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            val userId = UserBeanLiveData.getInstance().value?.user_id
            mAddressListViewModel.loadShopInfo(userId)
        }
    }
}
