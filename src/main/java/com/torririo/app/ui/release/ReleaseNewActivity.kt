package com.torririo.app.ui.release

import android.net.Uri
import android.widget.Button
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import com.sl.utakephoto.exception.TakeException
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ImagesBean
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.widget.CustomLayoutManager
import app.dialog.a
import z6.b
import z6.h

class ReleaseNewActivity {




    /**
     * Observer that ignores every HotGood it receives.
     */
    object NoOpHotGoodObserver : Observer<HotGood> {
        override fun onChanged(good: HotGood) {
            // 空实现
        }
    }

    /**
     * Builds the category adapter and attaches it to releaseCategoryRv. The list width is read
     * when run() executes, so the adapter gets whatever width the list has at that moment.
     */
    class CategoryAdapterSetupRunnable(
        private val data: ArrayList<Any?>,
        private val layoutManager: CustomLayoutManager,
        private val activity: ReleaseNewActivity,
        private val marketInfo: MarketShopInfoBean
    ) : Runnable {

        override fun run() {
            // 获取分类选择适配器
            val categoryAdapter = ReleaseCategoryAdapter(
                R.layout.item_business_catagory_layout,
                data as List<BusinessCategoryBean?>,
                activity.mBinding.releaseCategoryRv.width,
                object : ReleaseCategoryAdapter.OnCategorySelectedListener {

                    // Clears the radio group of every other row so only the row at adapterPosition
                    // keeps a checked item. Positions run from 0 up to the number of attached
                    // children. A position with no laid-out view gives null and is skipped.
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

            activity.mBinding.releaseCategoryRv.setAdapter(categoryAdapter)
        }
    }

    class ImagePickOptionListener(
        private val activity: ReleaseNewActivity,
        private val adapterPosition: Int
    ) : a {

        override fun a(button: Button?, position: Int) {
            // Option 0 picks from the camera and option 1 from the album. Any other position does
            // nothing. Both call f() on categoryPicker before starting the pick.
            when (position) {
                0 -> {
                    activity.categoryPicker?.f()
                    h.k(activity)
                        .p()
                        .A(x6.a.b().c(1500).a())
                        .g(CameraPickCallback(this))
                }
                1 -> {
                    activity.categoryPicker?.f()
                    h.k(activity).n()
                        .A(x6.a.b().c(1500).a())
                        .g(AlbumPickCallback(this))
                }
            }
        }

        class CameraPickCallback(private val owner: ImagePickOptionListener) : b {
            override fun a(ex: TakeException) {
            }

            override fun b() {
            }

            override fun c(uriList: List<Uri>) {
                // A position of 0 or more edits that existing row of releaseGoodsAdapter.
                // Otherwise the picked images go to goodsList[0] and the photo strip.
                if (owner.adapterPosition > -1) {
                    val currentItem =
                        owner.activity.releaseGoodsAdapter.getData()[owner.adapterPosition]
                    // Row 0 keeps exactly one image: the list is cleared and refilled with the
                    // first picked URI. Other rows store that URI as spec_img.
                    if (owner.adapterPosition == 0) {
                        currentItem?.getImages()?.clear()
                        currentItem?.getImages()?.add(ImagesBean(null, null, uriList[0].toString()))
                    } else {
                        currentItem?.setSpec_img(uriList[0].toString())
                    }
                    // Focus goes to the name field only; price and number lose it before the row
                    // is pushed to the view model.
                    currentItem.setPriceFocal(false)
                    currentItem.setNameFocal(true)
                    currentItem.setNumberFocal(false)
                    owner.activity.releaseViewModel.updateGoods(currentItem)
                    p9.b.g(owner.activity, owner.activity.mBinding.goodsRv)
                } else {
                    // Only the first URI is added to the master images, but every picked URI is
                    // appended to photoUris.
                    val bean: HotGood = owner.activity.goodsList[0]
                    bean.setEdited(true)
                    bean.getGoodsMasterImages()?.add(ImagesBean(null, null, uriList[0].toString()))
                    bean.setPriceFocal(false)
                    bean.setNameFocal(false)
                    bean.setNumberFocal(false)
                    owner.activity.releaseViewModel.updateGoods(bean)
                    owner.activity.photoUris.addAll(uriList)
                    owner.activity.photoAdapter.notifyDataSetChanged()
                }
            }
        }

        class AlbumPickCallback(private val owner: ImagePickOptionListener) : b {
            override fun a(ex: TakeException) {
            }

            override fun b() {
            }

            override fun c(uriList: List<Uri>) {
                if (owner.adapterPosition > -1) {
                    val currentItem =
                        owner.activity.releaseGoodsAdapter.getData()[owner.adapterPosition]
                    // Same row handling as the camera callback, except this path also marks the
                    // row as edited.
                    if (owner.adapterPosition == 0) {
                        currentItem?.getImages()?.clear()
                        currentItem?.getImages()?.add(ImagesBean(null, null, uriList[0].toString()))
                        currentItem?.setEdited(true)
                    } else {
                        currentItem?.setSpec_img(uriList[0].toString())
                        currentItem?.setEdited(true)
                    }

                    currentItem.setPriceFocal(false)
                    currentItem.setNameFocal(true)
                    currentItem.setNumberFocal(false)
                    owner.activity.releaseViewModel.updateGoods(currentItem)
                    p9.b.g(owner.activity, owner.activity.mBinding.goodsRv)
                } else {
                    val bean: HotGood = owner.activity.goodsList[0]
                    bean.setEdited(true)
                    bean.getGoodsMasterImages()?.add(ImagesBean(null, null, uriList[0].toString()))
                    bean.setPriceFocal(false)
                    bean.setNameFocal(false)
                    bean.setNumberFocal(false)
                    owner.activity.releaseViewModel.updateGoods(bean)
                    owner.activity.photoUris.addAll(uriList)
                    owner.activity.photoAdapter.notifyDataSetChanged()
                }
            }
        }
    }


}
