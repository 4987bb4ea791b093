/*
 * Shows an image upload slot with a label and a clear button. Each constructor reads an optional
 * label from the UploadImgView style attributes and then inflates the slot layout. setImgUri
 * records the chosen image, loads it centre-cropped with rounded corners and shows the clear
 * button. The clear button drops the image, empties the view and hides itself, so uri always
 * reflects the current selection.
 */
package com.torririo.app.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import com.torririo.app.R
import app.image2.ImageLoaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.binding.click

class UploadImgView : FrameLayout {

    private var imageView: ImageView? = null
    private var clearLayout: FrameLayout? = null

    /**
     * Null whenever no image is selected; callers read this to learn what was picked.
     */
    var uri: Uri? = null
    /**
     * Corner radius in pixels for the rounded-corner transform, filled from dp_6 in initView.
     */
    private var imageSize = 0
    /**
     * Default label, replaced when the upload_iv_text attribute is set.
     */
    private var text: String? = "上传"

    constructor(context: Context) : super(context) {
        // initAttrs must run before initView, because initView reads the label that initAttrs
        // stores.
        initAttrs(context, null, 0, 0)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs, 0, 0)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs, defStyleAttr, 0)
        initView()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val a =
            context.theme.obtainStyledAttributes(attrs, R.styleable.UploadImgView, defStyleAttr, defStyleRes)

        // Only attributes actually present are iterated, so text keeps its default unless the
        // label attribute is given.
        val indexCount = a.indexCount
        for (i in 0 until indexCount) {
            when (val attr = a.getIndex(i)) {
                R.styleable.UploadImgView_upload_iv_text -> {
                    text = a.getString(attr)
                }
            }
        }
        // The TypedArray goes back to the shared pool here and must not be read afterwards.
        a.recycle()

    }

    // 初始化 View
    fun initView() {
        imageSize = resources.getDimensionPixelSize(R.dimen.dp_6)
        LayoutInflater.from(context).inflate(R.layout.item_upload_img_layout, this)
        val uploadTv: TextView = findViewById(R.id.upload_iv_text)
        // A null or empty label leaves the TextView with the text declared in the layout.
        if (text != null && text!!.isNotEmpty()){
            uploadTv.text = text
        }
        imageView = findViewById(R.id.upload_img_iv)
        clearLayout = findViewById(R.id.upload_img_clear_fl)

        // Clearing resets uri, the image and the button together, so they stay consistent.
        clearLayout.click {
            uri = null
            imageView?.setImageDrawable(null)
            clearLayout?.visibility = View.GONE
        }
    }

    fun setImgUri(uri: Uri) {
        this.uri = uri
        imageView?.run {
            ImageLoaders.with(this@UploadImgView)
                .load(uri)
                .transform(CenterCrop(),RoundedCorners(imageSize))
                .into(this)
        }
        clearLayout?.visibility = View.VISIBLE
    }
    /**
     * Glide receives the string as given, while uri stores its parsed form.
     */
    fun setImgUri(uri: String) {
        this.uri = Uri.parse(uri)
        imageView?.run {
            ImageLoaders.with(this@UploadImgView)
                .load(uri)
                .transform(CenterCrop(),RoundedCorners(imageSize))
                .into(this)
        }
        clearLayout?.visibility = View.VISIBLE
    }

}
