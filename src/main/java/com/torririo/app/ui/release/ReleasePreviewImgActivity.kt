/*
 * Shows one LocalMedia full screen and lets the user swap it for another gallery image. The
 * displayed path depends on the crop and compress flags. Long images go to
 * SubsamplingScaleImageView, and everything else, including GIFs, goes to PhotoView, with a play
 * button for video. Choosing a new image through the modify button returns it as the "realUri"
 * extra with RESULT_OK; ReleaseNewActivity starts this screen with request code 39 and reads that
 * extra.
 */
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
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.PictureSelector
import ext.setOnClick
import com.luck.picture.lib.dialog.PictureLoadingDialog
import com.gyf.immersionbar.ImmersionBar
import app.moments.repo.MimeTypeConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.JumpUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import java.io.File

class ReleasePreviewImgActivity : BaseActivity() {

    /**
     * Created on first use by showLoadingDialog and reused after that.
     */
    var loadingDialog: PictureLoadingDialog? = null

    override fun getLayoutId(): Int =
        R.layout.activity_release_preview_img

    /**
     * Black status bar, with content laid out below it.
     */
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
            // For example, cut and not compressed gives cutPath, and compressed gives
            // compressPath. Neither gives androidQToPath when it is non-empty, or else path.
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

            val isHttp = PictureMimeType.isHasHttp(path)
            // Remote paths take their mime type from getImageMimeType on media.path. Local ones use the
            // stored mimeType.
            val mimeType =
                if (isHttp) PictureMimeType.getImageMimeType(
                    media.path
                ) else media.mimeType
            val isHasVideo = PictureMimeType.isHasVideo(mimeType)
            ivPlay.visibility = if (isHasVideo) View.VISIBLE else View.GONE
            val isGif = PictureMimeType.isGif(mimeType)
            // A long image that is not a GIF uses the subsampling view; every other case uses
            // PhotoView.
            val eqLongImg = MediaUtils.isLongImg(media)
            previewImage.visibility = if (eqLongImg && !isGif) View.GONE else View.VISIBLE
            longImg.visibility = if (eqLongImg && !isGif) View.VISIBLE else View.GONE
            // Uncompressed GIFs are loaded only through PictureSelectionConfig.imageEngine. When it is
            // null, nothing is drawn.
            if (isGif && !media.isCompressed) {
                if (PictureSelectionConfig.imageEngine != null) {
                    PictureSelectionConfig.imageEngine.loadImage(this, path, previewImage)
                }
            } else {
                // Remote images load with callbacks that show and hide the loading dialog.
                if (isHttp) {
                    MimeTypeConfig.create().loadImage(
                        this,
                        path,
                        previewImage,
                        longImg,
                        object : OnImageCompleteCallback {
                            override fun onShowLoading() {
                                showLoadingDialog()
                            }

                            override fun onHideLoading() {
                                dismissLoadingDialog()
                            }
                        }
                    )
                } else {
                    if (eqLongImg) {
                        // Paths accepted by isContent are parsed as URIs. Anything else is treated as
                        // a file path.
                        val uri: Uri =
                            if (PictureMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(
                                File(path)
                            )
                        loadLongImage(uri, longImg)
                    } else {
                        MimeTypeConfig.create().loadImage(this, path, previewImage)
                    }
                }
            }
            // Tapping either view closes the screen with the exit animation.
            previewImage.setOnViewTapListener { view, x, y ->
                finish()
                exitAnimation()
            }
            longImg.setOnClickListener {
                finish()
                exitAnimation()
            }
            ivPlay.setOnClickListener {
                // A handler set in customVideoPlayCallback receives the whole media. Otherwise the path is passed as
                // "videoPath" with request code 166.
                if (PictureSelectionConfig.customVideoPlayCallback != null) {
                    PictureSelectionConfig.customVideoPlayCallback.startPlayVideo(media)
                } else {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("videoPath", path)
                    intent.putExtras(bundle)
                    JumpUtils.startPictureVideoPlayActivity(
                        this@ReleasePreviewImgActivity,
                        bundle,
                        166
                    )
                }
            }
            // Opens a single-choice gallery with cropping; the pick returns here under request 38.
            findViewById<View>(R.id.ib_modify).setOnClick {
                // 进入相册
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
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
                    .queryMaxFileSize(50f)
                    .forResult(38)
            }
        }
    }

    /**
     * Enables quick scale and zoom with a 100 ms double-tap zoom, then sets the image from the URI
     * with an explicit initial view state.
     */
    private fun loadLongImage(uri: Uri, longImg: SubsamplingScaleImageView) {
        longImg.isQuickScaleEnabled = true
        longImg.isZoomEnabled =
            true
        longImg.setDoubleTapZoomDuration(100)
        longImg.setMinimumScaleType(2)
        longImg.setDoubleTapZoomDpi(2)
        longImg.setImage(ImageSource.uri(uri), ImageViewState(0f, PointF(0f, 0f), 0))
    }

    //展示等待窗口
    fun showLoadingDialog() {
        // Does nothing once the activity is finishing. A dialog already showing is dismissed and
        // shown again, and exceptions are printed instead of thrown.
        try {
            if (this.isFinishing) {
                return
            } else {
                if (loadingDialog == null) {
                    loadingDialog = PictureLoadingDialog(this)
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
        // If dismissing throws, the reference is dropped so the next show creates a new dialog.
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
                loadingDialog = null
                e.printStackTrace()
            }
        }
    }

    /**
     * The exit animation replaces the default transition for closing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        exitAnimation()
    }

    private fun exitAnimation() {
        overridePendingTransition(
            R.anim.picture_anim_fade_in,
            PictureSelectionConfig.windowAnimationStyle.activityPreviewExitAnimation
        )
    }


    /**
     * Takes the first picked item, preferring the cropped path. Content paths are parsed and
     * others become file URIs, and the result is returned to the caller as "realUri".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 38 && resultCode == RESULT_OK) {
            val localMediaList = PictureSelector.obtainMultipleResult(data)
            val media = localMediaList[0]
            val realUri = (if (media.isCut) media.cutPath else media.path).let { if (PictureMimeType.isContent(it)) Uri.parse(it) else Uri.fromFile(File(it)) }
            val returnIntent = Intent()
            returnIntent.putExtra("realUri", realUri)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }
}
