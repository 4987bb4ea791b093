/*
 * Shows the promotion agreement as a zoomable, subsampled image. initViews sets up the toolbar,
 * starts the view model's download and observes agreementUri. Each non-null Uri goes to
 * setupImageView, which reads only the image's bounds, derives scales from screen width and view
 * height, and configures the image view. The toolbar's home arrow routes to onBackPressed.
 */
package com.torririo.app.ui.rental_apply

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import app.common.support.ScreenSizeUtils
import app.image2.ImageLoaders
import com.gyf.immersionbar.ImmersionBar

class PromotionAgreementActivity:BaseActivity() {

    private lateinit var viewModel:PromntionAgreementViewModel

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.black).fitsSystemWindows(true).init()
    }


    /**
     * This is read once at construction, and the built-in URL is used when the system property is
     * unset.
     */
    private val agreementUrl=System.getProperty("shop.promotion.url") ?: "https://assets.example/applyad.jpeg"

    override fun getLayoutId(): Int {
        return R.layout.activity_promotion_agreement
    }
    override fun initViews(savedInstanceState: Bundle?) {

        viewModel = ViewModelProvider(this)[PromntionAgreementViewModel::class.java]

        val toolbar = findViewById<Toolbar>(R.id.picture_toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    actionBar.elevation = 25f
                }
                actionBar.title = "广告发布合作协议"

            }
        }

        val requestManager = ImageLoaders.with(this)

        viewModel.downloadAgreement(requestManager,agreementUrl)

        observeViewModel(viewModel)

        viewModel.agreementUri.observe(this){
            if(it!=null)
            {
                setupImageView(it, findViewById(R.id.picture_iv))
            }
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }



    private fun setupImageView(resourceId: Uri, mKeFuIv: SubsamplingScaleImageView?) {
        if (mKeFuIv != null) {
            val options2 = BitmapFactory.Options()
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options2.inJustDecodeBounds = true
            val inputStream = contentResolver.openInputStream(resourceId)
            BitmapFactory.decodeStream(inputStream, null, options2)
            val screenHeight = mKeFuIv.height

            //图片的宽和高
            val bitmapWidth = options2.outWidth
            val bitmapHeight = options2.outHeight
            val screenSizeUtils = ScreenSizeUtils.getInstance(mKeFuIv.context)

            //图宽 到屏幕的倍率。
            val rateW = screenSizeUtils.getScreenWidth() * 1.0f / bitmapWidth

            //初始的大小
            var defaultZoom = 2.0f

            //以宽为基准：瘦长
            if (bitmapHeight * rateW < screenHeight && bitmapHeight > bitmapWidth) {
                defaultZoom = rateW * defaultZoom

                //宽长
            } else if (bitmapHeight * rateW < screenHeight && bitmapHeight <= bitmapWidth) {
                defaultZoom = screenHeight * 1.0f / bitmapHeight
                //高度大的 异形
            } else if (bitmapHeight * rateW >= screenHeight) {
                defaultZoom = rateW * defaultZoom
            }

            //保证图片可以填满
            mKeFuIv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)

            // The image opens at width-fit scale, anchored at the top-left corner with rotation 0.
            mKeFuIv.setImage(
                ImageSource.uri(resourceId),
                ImageViewState(rateW, PointF(0f, 0f), 0)
            )

            mKeFuIv.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_FIXED)

            // With rateW 2 the cap is 4.0; from 5 upward the cap equals rateW, so no zoom beyond
            // width fit is allowed.
            mKeFuIv.setMaxScale(if (rateW >= 5) rateW else 2 + rateW)

            mKeFuIv.setMinScale(rateW)



            // A double tap jumps to the zoom chosen by the branches above.
            mKeFuIv.setDoubleTapZoomScale(defaultZoom)
        }
    }
}
