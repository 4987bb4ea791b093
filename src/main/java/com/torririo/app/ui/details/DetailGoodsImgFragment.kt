/*
 * Shows a full-screen, bottom-anchored dialog that pages through product images with a ViewPager2.
 * The images come from goodsDetail on a DetailsShoppingCartViewModel that is shared at activity
 * scope. Each goodsDetail emission builds a page list of master images (or the first image when
 * there are none), then the main goods image, then one image per spec, and wraps each in a
 * DetailGoodsImgItemFragment. The start page comes from the "param1" argument, and a counter label
 * follows page changes. Any non-null toastMessage closes the dialog, so onCreateView clears it
 * before observing.
 */
package com.torririo.app.ui.details

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.cart.CartRepositoryProvider
import app.common.support.EmptyChecker
import com.torririo.app.R
import com.torririo.app.adapter.MainAdapter
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.HotGood
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory

class DetailGoodsImgFragment : BaseDialogFragment() {
    /**
     * Filled from "param1"; Bundle.getInt returns 0 for a missing key, so this is non-null
     * whenever arguments exist.
     */
    private var curIndex:Int? = null
    private var subIndex:Int? = null

    /**
     * Lazy because requireActivity() only works once the fragment is attached; activity scope
     * gives this dialog the same ViewModel instance as other activity-scoped users of this class.
     */
    private val cartViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShoppingViewModelFactory(CartRepositoryProvider.instance.provide(requireActivity()))
        ).get(
            DetailsShoppingCartViewModel::class.java
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Without a dialog window, no styling runs, and super.onActivityCreated is skipped as
        // well.
        if (dialog != null && dialog?.window != null) {
            super.onActivityCreated(savedInstanceState)
            val window: Window? = dialog?.window
            window!!.setBackgroundDrawable(ColorDrawable(0x0000))
            val wm: WindowManager = window.getWindowManager()
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            window.setGravity(Gravity.BOTTOM)

            // 设置对话框的宽高
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            curIndex = it.getInt("param1")
            subIndex = it.getInt("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        // LiveData hands its latest value to a new observer, so a leftover message would dismiss
        // this dialog as soon as it opened.
        cartViewModel.toastMessage.value = null
        val root= inflater.inflate(R.layout.fragment_detail_goods_img, container, false)
        val indexTv = root.findViewById<TextView>(R.id.item_goods_img_num_tv)
        val vp2 = root.findViewById<ViewPager2>(R.id.fg_detail_goods_img_vp2)

        // Captured by both the goodsDetail observer and the page callback, so the counter always
        // uses the list's current size.
        val hotItemList = arrayListOf<HotGood>()

        cartViewModel.goodsDetail.observe(viewLifecycleOwner, Observer {it1->
            it1?.let {
                // The fallback reads images[0], so images must be non-empty when there are no
                // master images.
                if (EmptyChecker.isEmptyCollection(it.goodsMasterImages)) {
                    val temp = it.images[0]
                    hotItemList.add(HotGood().apply { goods_id = ""; goods_name = "商品规格"; master_img = temp.image_url })
                } else    {
                    it.goodsMasterImages?.forEach {
                        hotItemList.add(HotGood().apply { goods_id = ""; goods_name = "商品规格"; master_img = it.image_url })
                    }
                }

                // Example: 2 master images and 3 specs give 2 + 1 + 3 = 6 pages.
                hotItemList.add(HotGood().apply { goods_id = it.goods_id; goods_name = it.goods_name; spec_img = it.images[0].image_url })
                it.specGoodsPrice?.forEach {
                    hotItemList.add(HotGood().apply { goods_id = it.goods_id; item_id = it.item_id; goods_name = it.goods_name; spec_img = it.spec_img })
                }

                val fragments = arrayListOf<Fragment>()
                hotItemList.forEach {item->
                    fragments.add(DetailGoodsImgItemFragment.newInstance(item))
                }
                // Uses childFragmentManager and this fragment's lifecycle, so the page fragments
                // are owned by this dialog.
                vp2.adapter = MainAdapter(fragments, childFragmentManager, lifecycle)
                curIndex?.let {
                    vp2.setCurrentItem(it, false)
                    // The label shows the index over size - 1, so with 6 pages the first reads "0
                    // / 5" and the last "5 / 5".
                    indexTv.text = it.toString() + " / " + (hotItemList.size-1)
                }
            }
        })

        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indexTv.text = position.toString() + " / " + (hotItemList.size - 1)
            }
        })

        // Any non-null message, such as one posted after a cart action on the shared ViewModel,
        // closes the dialog.
        cartViewModel.toastMessage.observe(viewLifecycleOwner, Observer {
            if(it != null) {
                dismiss()
            }
        })

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Only "param1" is written here.
     */
    companion object {
        @JvmStatic
        fun newInstance(curIndex:Int) =
            DetailGoodsImgFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", curIndex)
                }
            }
    }
}
