/*
 * Shows one product on a details screen: its name and a zoomable photo that Glide loads into a
 * custom target. The HotGood comes from the fragment arguments in onCreate, so it is set before
 * onCreateView reads it. Tapping the photo writes an id into a view model scoped to the host
 * activity, so anything in that activity observing toastMessage gets the value.
 */
package com.torririo.app.ui.details

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.photoview.PhotoView
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import app.image2.ImageLoaders as GlideApp
import app.cart.CartRepositoryProvider
import app.common.support.EmptyChecker
import app.binding.toAbsoluteUrl
import binding.setClickListener

class DetailGoodsImgItemFragment : Fragment() {
  private var goods: HotGood? = null
  private var secondParam: String? = null

  /**
   * Lazy, so the activity-scoped view model and its cart repository are first built on the first
   * photo tap, not while the fragment is being created.
   */
  private val viewModel by lazy {
    ViewModelProvider(
        requireActivity(),
        ShoppingViewModelFactory(
            CartRepositoryProvider.provide(
                requireActivity()
            )
        )
    ).get(DetailsShoppingCartViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // The nullable cast lets a missing "param1" leave goods null, and every later read of goods
      // is null-safe.
      goods = it.getSerializable("param1") as HotGood?
      secondParam = it.getString("param2")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    val root = inflater.inflate(R.layout.fragment_detail_goods_img_item, container, false)
    root.findViewById<TextView?>(R.id.item_goods_img_name_tv)?.apply {
      text = goods?.goods_name
    }
    root.findViewById<PhotoView>(R.id.goods_photo_view).also { v ->
      val target = PhotoViewTarget(v)
      // master_img wins over spec_img. If both are empty, nothing is loaded and the PhotoView
      // keeps what the layout gives it.
      if (!EmptyChecker.isEmptyText(goods?.master_img)) {
        GlideApp.with(this).asDrawable().load(goods?.master_img.toAbsoluteUrl()).into(target)
      } else if (!EmptyChecker.isEmptyText(goods?.spec_img)) {
        GlideApp.with(this).asDrawable().load(goods?.spec_img.toAbsoluteUrl()).into(target)
      }
      // Posts item_id when it is non-empty, otherwise goods_id. For example, an empty item_id and
      // a goods_id of "7" post "7".
      v.setClickListener(View.OnClickListener {
        viewModel.toastMessage.value =
            if (!EmptyChecker.isEmptyText(goods?.item_id)) goods?.item_id else goods?.goods_id
      })
    }
    return root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     */
    @JvmStatic
    fun newInstance(good: HotGood) = DetailGoodsImgItemFragment().apply {
      // Only "param1" is written, so secondParam stays null for instances made here.
      arguments = Bundle().apply {
        putSerializable("param1", good)
      }
    }
  }

  /**
   * The no-argument CustomTarget asks Glide for the original image size. Only a successful load
   * touches the view. Failure and clear leave the current drawable in place.
   */
  private class PhotoViewTarget(private val photoView: PhotoView) :
      CustomTarget<Drawable>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
      photoView.setImageDrawable(resource)
    }
  }
}
