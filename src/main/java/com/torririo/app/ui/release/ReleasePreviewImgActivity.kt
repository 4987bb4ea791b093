package com.torririo.app.ui.release

import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.photoview.PhotoView
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import j5.h
import app.image4.f
import m4.l0_2
import app.binding.a
import w4.b
import com.gyf.immersionbar.ImmersionBar
import app.moments.repo.g_2
import java.io.File

class ReleasePreviewImgActivity : BaseActivity() {

    var loadingDialog: b? = null

    override val layoutId: Int
        get() = R.layout.activity_release_preview_img

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.black)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val backIvView = findViewById<ImageView>(R.id.left_back)
        backIvView.setOnClickListener { finish() }
        val previewImage = findViewById<PhotoView>(R.id.preview_image)
        val longImg = findViewById<SubsamplingScaleImageView>(R.id.longImg)
        val ivPlay = findViewById<ImageView>(R.id.iv_play)
        val media = intent.getParcelableExtra("media") as LocalMedia?
        if (media != null) {
            val path: String
            // Cut-only media uses cutPath. Any compressed media uses compressPath. Otherwise
            // androidQToPath is used when it is non-empty, else path.
            path = if (media.isCut && !media.isCompressed) {
                // 裁剪过
                media.cutPath
            } else if (media.isCompressed || media.isCut && media.isCompressed) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                media.compressPath
            } else {
                if (!TextUtils.isEmpty(media.androidQToPath)) {
                    media.androidQToPath
                } else {
                    media.path
                }
            }

            val isHttp = v4.b.h(path)
            // Remote paths take their mime type from v4.b.a on media.path. Local ones use the
            // stored mimeType.
            val mimeType =
                if (isHttp) v4.b.a(
                    media.path
                ) else media.mimeType
            val isHasVideo = v4.b.j(mimeType)
            ivPlay.visibility = if (isHasVideo) View.VISIBLE else View.GONE
            val isGif = v4.b.f(mimeType)
            val eqLongImg = h.s(media)
            // The two views are always opposite: long images that are not GIFs go to longImg,
            // everything else to previewImage.
            previewImage.visibility = if (eqLongImg && !isGif) View.GONE else View.VISIBLE
            longImg.visibility = if (eqLongImg && !isGif) View.VISIBLE else View.GONE
            // Uncompressed GIFs are loaded only through PictureSelectionConfig.z1. When it is
            // null, nothing is drawn.
            if (isGif && !media.isCompressed) {
                if (PictureSelectionConfig.z1 != null) {
                    PictureSelectionConfig.z1.a(this, path, previewImage)
                }
            } else {
                if (isHttp) {
                    // Remote loads receive both views. The callback shows the loading dialog on
                    // a() and hides it on b().
                    g_2.g().d(
                        this,
                        path,
                        previewImage,
                        longImg,
                        object : b5.e_2 {
                            override fun a() {
                                showLoadingDialog()
                            }

                            override fun b() {
                                dismissLoadingDialog()
                            }
                        }
                    )
                } else {
                    if (eqLongImg) {
                        // Paths accepted by v4.b.e are parsed as URIs. Anything else is treated as
                        // a file path.
                        val uri: Uri =
                            if (v4.b.e(path)) Uri.parse(path) else Uri.fromFile(
                                File(path)
                            )
                        loadLongImage(uri, longImg)
                    } else {
                        g_2.g().c(this, path, previewImage)
                    }
                }
            }
            previewImage.setOnViewTapListener { view, x, y ->
                finish()
                exitAnimation()
            }
            longImg.setOnClickListener {
                finish()
                exitAnimation()
            }
            ivPlay.setOnClickListener {
                // A handler set in C1 receives the whole media. Otherwise the path is passed as
                // "videoPath" with request code 166.
                if (PictureSelectionConfig.C1 != null) {
                    PictureSelectionConfig.C1.a(media)
                } else {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("videoPath", path)
                    intent.putExtras(bundle)
                    j5.g_2.b(
                        this@ReleasePreviewImgActivity,
                        bundle,
                        166
                    )
                }
            }
            // The picker opened here uses request code 38, which onActivityResult matches.
            a.q(findViewById<View>(R.id.ib_modify)) {
                // 进入相册
                l0_2.a(this)
                    .l(v4.b.v())
                    .n0(true)
                    .B(g_2.g())
                    .M0(1)
                    .l0(true)
                    .r0(9)
                    .s0(3)
                    .D(4)
                    .i0(false)
                    .Z(false)
                    .f0(true)
                    .g0(true)
                    .g0(false)
                    .l0(true)
                    .v0(1000)
                    .k0(false)
                    .H(true)
                    .M(false)
                    .K(true)
                    .k1(true)
                    .C0(50f)
                    .u(38)
            }
        }
    }

    private fun loadLongImage(uri: Uri, longImg: SubsamplingScaleImageView) {
        longImg.isQuickScaleEnabled = true
        longImg.isZoomEnabled =
            true
        longImg.setDoubleTapZoomDuration(100)
        longImg.setMinimumScaleType(2)
        longImg.setDoubleTapZoomDpi(2)
        longImg.O0(l5.e_2.s(uri), f(0f, PointF(0f, 0f), 0))
    }

    //展示等待窗口
    fun showLoadingDialog() {
        // Does nothing once finishing. The dialog is created on first use; if it is already
        // showing, it is dismissed and shown again. Errors are only printed.
        try {
            if (this.isFinishing) {
                return
            } else {
                if (loadingDialog == null) {
                    loadingDialog = b(this)
                }
                if (loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                }
                loadingDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //取消等待窗口
    fun dismissLoadingDialog() {
        if (this.isFinishing) {
            return
        } else {
            try {
                if (loadingDialog != null) {
                    if (loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                // After a failed dismiss the reference is dropped, so the next show creates a
                // fresh dialog.
                loadingDialog = null
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        exitAnimation()
    }

    private fun exitAnimation() {
        overridePendingTransition(
            R.anim.picture_anim_fade_in,
            PictureSelectionConfig.y1.d
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first selected item is returned, under "realUri".
        if (requestCode == 38 && resultCode == RESULT_OK) {
            val localMediaList = l0_2.i(data)
            val media = localMediaList[0]
            val realUri = LocalMedia.r(media)
            val returnIntent = Intent()
            returnIntent.putExtra("realUri", realUri)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }
}
