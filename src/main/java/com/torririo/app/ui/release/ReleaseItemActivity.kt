/*
 * Lets a user fill in a goods item (photos, name, height, price, stock) and returns it to the
 * calling screen. initViews wires the layout, title bar, photo grid and price filter, then
 * pre-fills fields from an optional "itemBean" extra. The selectedPhotos list is shared with the
 * adapter, so each add or remove is followed by notifyDataSetChanged. PublishClickHandler checks
 * the fields in order, shows a toast and stops at the first failure, and otherwise sets a result
 * holding the item and finishes.
 */
package com.torririo.app.ui.release

import app.dialog.ActionSheetDialog
import app.dialog.ActionSheetListener
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.sl.utakephoto.exception.TakeException
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.HotGood
import com.torririo.app.databinding.ActivityReleaseItemBinding
import com.torririo.app.ui.picture.PictureShowActivity
import filter.MoneyInputFilter
import listener.CouponActionListener
import app.common.support.EmptyChecker
import app.common.support.ToastUtils
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto

class ReleaseItemActivity : BaseActivity() {
    private lateinit var binding: ActivityReleaseItemBinding
    var dialog: ActionSheetDialog? = null
    private lateinit var photoAdapter: PhotoAdapter
    /**
     * Passed by reference into PhotoAdapter, so changes here are what the grid shows once
     * notified; on submit only its first element becomes the item's image.
     */
    private val selectedPhotos = ArrayList<Uri>()
    private val originalPhotos = ArrayList<Uri>()
    /**
     * Created on first access and scoped to this activity; its total LiveData drives the height
     * field.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ReleaseViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The binding must exist before the setup calls below, since each of them touches binding
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_item)
        binding.click = PublishClickHandler()
        setupTitleBar()
        // Must run before fillItemFromIntent, which calls photoAdapter.notifyDataSetChanged; the
        // lateinit adapter would throw if it were not yet assigned.
        setupRecyclerView()
        fillItemFromIntent()
        setupPriceFilter()
        // Null values are ignored; a value such as 30 rewrites the height field as "30厘米".
        viewModel.total.observe(this, {
            it?.let {
                binding.rsSizeEt.setText("${it}厘米")
            }
        })
        // Moves the caret to the end on touch, then returns false so the EditText's own touch
        // handling still runs.
        binding.rsPriceEt.setOnTouchListener { v, event ->
            binding.rsPriceEt.requestFocus()
            binding.rsPriceEt.setSelection(binding.rsPriceEt.text.length)
            return@setOnTouchListener false
        }
        binding.rsPriceEt.setOnClickListener {
            binding.rsPriceEt.requestFocus()
            binding.rsPriceEt.setSelection(binding.rsPriceEt.text.length)
        }
    }

    /**
     * Pre-fills the form only when an item is passed in; otherwise all fields start empty.
     */
    private fun fillItemFromIntent() {
        val itemBean = this.intent.getSerializableExtra("itemBean") as HotGood?
        if (itemBean != null) {
            itemBean.apply {
                selectedPhotos.add(Uri.parse(original_img))
                originalPhotos.add(Uri.parse(original_img))
                photoAdapter.notifyDataSetChanged()
                binding.rsNameEt.setText(goods_name)
                // A height that is not an integer gives null, which the observer skips, so the
                // next line writes the text directly as well.
                viewModel.total.value=height.toIntOrNull()
                binding.rsSizeEt.setText(this.height+"厘米")
                binding.rsPriceEt.setText(shop_price)
                binding.rsPriceEt.setSelection(shop_price.length)
                binding.rsNubEt.setText(store_count)
            }
        }
    }

    /**
     * Adds a delete label to the title bar at run time and pins it to the parent's end with a
     * dp_10 margin.
     */
    private fun setupTitleBar() {
        val findViewById = findViewById<ConstraintLayout>(R.id.title_cl)
        val tv = TextView(this)
        tv.text = getString(R.string.delete)
        tv.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary))
        tv.textSize = 16f
        tv.gravity = Gravity.CENTER
        tv.id = R.id.release_goods_delect_tv
        findViewById.addView(tv)
        tv.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        val set = ConstraintSet()
        // Cloning must follow addView so the cloned constraints include the new label's id.
        set.clone(findViewById)
        set.connect(
            R.id.release_goods_delect_tv, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.END,
            resources.getDimensionPixelOffset(R.dimen.dp_10)
        )
        set.applyTo(findViewById)
    }


    private fun setupRecyclerView() {
        // Three vertical columns.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        photoAdapter = PhotoAdapter(this, this.selectedPhotos, 1)
        binding.releaseRv.layoutManager = layoutManager
        binding.releaseRv.adapter = photoAdapter
        binding.releaseRv.addItemDecoration(SpaceItemDecoration(10))
        photoAdapter.setListener(object : PhotoAdapter.OnItemClickListener2 {
            override fun onItemClick(view: View, position: Int) {
                when (view.id) {
                    R.id.iv_photo -> PictureShowActivity
                        .LAUNCHER.launch(view.context, photoAdapter.photoPaths.run {
                        ArrayList<String>().apply {
                            this@run.forEach {
                                add(it.toString())
                            }
                        }
                    }, position)
                    R.id.iv_selected -> {
                        // The position indexes the shared selectedPhotos list directly.
                        selectedPhotos.removeAt(position)
                        photoAdapter.notifyDataSetChanged()
                    }
                    R.id.release_add_iv -> showPhotoPickerDialog()
                }
            }
        })
    }

    private fun setupPriceFilter() {
        val priceFilter = MoneyInputFilter()
        priceFilter.setDecimalDigits(2)
        binding.rsPriceEt.filters = arrayOf(priceFilter)
    }

    private fun showPhotoPickerDialog() {
        // The items are set after build; their order decides the pos values handled below, 0 for
        // camera and 1 for album.
        dialog = ActionSheetDialog.ActionSheetBuilder(this)
            .setVisible(false)
            .setItemHeight(50)
            .setItemWidth(0.9f)
            .setItemTextColor(R.color.color_333333)
            .setItemTextSize(16)
            .setCancelText(getString(R.string.cancle))
            .setItemListener(object : ActionSheetListener {
                override fun onItemClick(button: Button?, pos: Int) {
                    when (pos) {
                        0 -> {
                            // The sheet is closed before the camera or album opens.
                            dialog?.dismiss2()
                            UTakePhoto.with(this@ReleaseItemActivity)
                                .openCamera()
                                .setCompressConfig(
                                    CompressConfig.Builder()
                                        .setLeastCompressSize(1500)
                                        .create()
                                )
                                .build(object : ITakePhotoResult {
                                    // Results are appended, so photos from several camera or album
                                    // picks add up.
                                    override fun takeSuccess(uriList: List<Uri>) {
                                        selectedPhotos.addAll(uriList)
                                        photoAdapter.notifyDataSetChanged()
                                    }

                                    // Failure and cancel leave the photo list unchanged.
                                    override fun takeFailure(ex: TakeException) {
                                    }

                                    override fun takeCancel() {
                                    }
                                })
                        }
                        1 -> {
                            dialog?.dismiss2()
                            UTakePhoto.with(this@ReleaseItemActivity)
                                .openAlbum()
                                .setCompressConfig(
                                    CompressConfig.Builder().setLeastCompressSize(1500)
                                        .create()
                                )
                                .build(object : ITakePhotoResult {
                                    override fun takeSuccess(uriList: List<Uri>) {
                                        selectedPhotos.addAll(uriList)
                                        photoAdapter.notifyDataSetChanged()
                                    }

                                    override fun takeFailure(ex: TakeException) {
                                    }

                                    override fun takeCancel() {
                                    }
                                })
                        }
                    }
                }
            }).setTouchOutside(true)
            .build()
        // Item order here fixes pos: index 0 "拍照" goes to the camera branch and index 1 "本地相册" to
        // the album branch.
        dialog?.setItems(mutableListOf("拍照", "本地相册") as ArrayList<String>)
        dialog?.show()
    }

    inner class PublishClickHandler : CouponActionListener {
        override fun onBackClick() {
            this@ReleaseItemActivity.finish()
        }

        /**
         * The checks run in order: photos, name, height, price, stock. The first one that fails
         * shows its message and nothing is returned.
         */
        fun clickReleaseItem() {
            if (EmptyChecker.isEmptyCollection(selectedPhotos)) {
                ToastUtils.show("请选择商品图片")
                return
            }

            val goodsName = binding.rsNameEt.text.toString().trim()
            // The length is measured after trimming, so "A " becomes "A" and is rejected.
            if (goodsName.length<2) {
                ToastUtils.show("商品名称最少为两个字")
                return
            }

            val goodsHeight = binding.rsSizeEt.text.toString().trim()
            if (EmptyChecker.isEmptyText(goodsHeight)) {
                ToastUtils.show("请输入商品高度")
                return
            }

            var goodsPrice = binding.rsPriceEt.text.toString().trim()
            if (EmptyChecker.isEmptyText(goodsPrice)) {
                ToastUtils.show("请输入售价")
                return
            }
            // The empty check above guarantees at least one character; a trailing dot is dropped,
            // so "12." is saved as "12".
            if (goodsPrice.get(goodsPrice.length - 1) == '.') {
                goodsPrice = goodsPrice.substring(0, goodsPrice.length - 1)

            }
            var goodsStock = binding.rsNubEt.text.toString().trim()
            // An empty stock field defaults to "99".
            goodsStock = if (EmptyChecker.isEmptyText(goodsStock)) {
                "99"
            } else {
                goodsStock
            }
            // For example, "60000" is rejected, while 59999 itself passes.
            if (Integer.parseInt(goodsStock) > 59999) {
                ToastUtils.show("最大可用库存59999")
                return
            }
            // Reads the extra again to choose between creating a new item and editing the one
            // passed in.
            var item1 = this@ReleaseItemActivity.intent.getSerializableExtra("itemBean") as HotGood?
            if (item1==null){
                item1 = HotGood().apply {
                    // Uses the "temporaryGoodsId" extra; when it is absent the id becomes the
                    // string "-1".
                    goods_id =
                        this@ReleaseItemActivity.intent.getIntExtra(
                            "temporaryGoodsId",
                            -1
                        ).toString()
                    store_count = goodsStock
                    goods_name = goodsName
                    shop_price = goodsPrice
                    // strip the two-character unit suffix from the height text
                    height = goodsHeight.substring(0, goodsHeight.length - 2)
                    // Only the first selected photo is stored on the item.
                    original_img = selectedPhotos[0].toString()
                }
                // 35: a new item was created here
                setResult(35, Intent().apply {
                    putExtra("itemBean",item1)
                });this@ReleaseItemActivity.finish()
            }else{
                // Edits the deserialized copy from the intent and returns that copy in the result.
                item1.apply {
                    store_count = goodsStock
                    goods_name = goodsName
                    shop_price = goodsPrice
                    height= goodsHeight.substring(0, goodsHeight.length - 2)
                    original_img = selectedPhotos[0].toString()
                }
                // 36: the item passed in was edited
                setResult(36, Intent().apply {
                    putExtra("itemBean",item1)
                });this@ReleaseItemActivity.finish()
            }


        }

        /**
         * Shows a dialog fragment, tagged by name, over this activity.
         */
        fun clickName() {
            ShareMoneyFragment().show(supportFragmentManager, "ShareMoneyFragment")
        }

        fun clickLabel() {
            ShareMoneyAlertFragment().show(supportFragmentManager, "ShareMoneyAlertFragment")
        }

        /**
         * The size dialog runs in this activity's fragment manager.
         */
        fun clickSize() {
            val sizeFragment: BaseDialogFragment = ReleaseSizeFragment()
            sizeFragment.show(supportFragmentManager, "ReleaseSizeFragment")
        }
    }

    /**
     * Adds fixed right-hand spacing between grid cells; outRect values are in pixels, so 10 means
     * 10 px.
     */
    class SpaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base call resets every offset to zero, so only the right edge gets the space.
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = space
        }
    }
}
