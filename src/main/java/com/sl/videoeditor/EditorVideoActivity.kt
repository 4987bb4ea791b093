/*
 * Edits one video or image whose path arrives in the "intent_path" extra, and returns the edited
 * result's path in the same extra. Users can draw on a TuyaView layer and add emoji or text
 * stickers; a video can also be trimmed and sped up, and an image can be cropped with UCrop. A
 * video plays on a TextureView and loops its trimmed range through messageHandler, using the
 * startTime and endTime fields in milliseconds. ffmpeg extracts ten timeline frames, which
 * FrameExtractCallback loads into the thumbnail strip. On finish, tuyaLayout is saved as a bitmap
 * and its path goes to viewModel.lastOutput. An image result is returned at once; a video goes to
 * processVideo first, and viewModel.outputPath carries its final path back.
 */
package com.sl.videoeditor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toFile
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.support.FileUtils
import app.common.support.Logger
import app.common.support.ProgressDialog
import app.common.support.ScreenSizeUtils
import com.sl.videoeditor.view.ColorPickerView
import com.sl.videoeditor.view.ThumbnailView
import com.sl.videoeditor.view.TouchView
import com.sl.videoeditor.view.TuyaView
import com.yalantis.ucrop.UCrop
import media.MediaTypeUtils
import provider.FileProviderHelper
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import keyboard.KeyboardUtils
import kotlinx.coroutines.launch
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import com.gyf.immersionbar.ImmersionBar
import app.image2.ImageLoaders
import com.torririo.app.R

//视频/图片编辑界面
class EditorVideoActivity : AppCompatActivity() {
    /**
     * Created in onCreate before initFromIntent runs, because bindViews registers observers on its
     * LiveData fields and would hit an uninitialized lateinit otherwise.
     */
    private lateinit var viewModel: EditorVideoViewModel

    //调色板
    private var penLayout: RelativeLayout? = null
    private var colorLayout: LinearLayout? = null
    private var colorPickerView: ColorPickerView? = null
    private var tuyaView: TuyaView? = null
    private var tuyaLayout: RelativeLayout? = null
    /**
     * For a video this holds {width, height, whole seconds}, with width and height swapped for
     * rotated sources. For an image it holds only the displayed {width, height}, so the index 2
     * reads in the timeline code apply to video mode alone.
     */
    private var videoInfo: Array<Int>? = null
    private var previewImage: ImageView? = null
    private var penIcon: ImageView? = null

    //表情贴纸
    private var iconLayout: RelativeLayout? = null
    private var expressionLayout: RelativeLayout? = null
    private var touchViewLayout: RelativeLayout? = null
    private var closeText: TextView? = null
    private var finishText: TextView? = null
    private var iconImage: ImageView? = null

    //文字贴纸
    private var textLayout: RelativeLayout? = null
    private var editTextLayout: RelativeLayout? = null
    private var tagEditText: EditText? = null
    private var tagText: TextView? = null
    /**
     * Set in initFromIntent from the media type. It decides whether the lastOutput observer
     * returns the saved overlay directly or sends it on to exportEdit.
     */
    private var imageMode = false

    //保存编辑
    private var finishVideoText: TextView? = null
    @Volatile
    var progressDialog: ProgressDialog? = null

    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Holds the activity weakly and drives the trim loop. Each progressMessage it handles seeks
     * back to arg1 and schedules the next message after arg2 - arg1 milliseconds.
     */
    private val messageHandler = ActivityHandler(this)
    /**
     * The only message id used here. Removing it in onPause, onDestroy and when a trim is
     * cancelled stops the loop.
     */
    private val progressMessage = 1
    /**
     * Kept in a field so the subscriber for the running ffmpeg frame extraction stays referenced
     * by the activity.
     */
    private var frameCallback: FrameExtractCallback? = null
    /**
     * Side length in pixels of emoji stickers. Half of it is also taken off the bottom drag limit
     * of every sticker, text stickers included.
     */
    private var stickerSize = 0
    /**
     * displayHeight is the visible frame height from the first layout pass, taken as the
     * keyboard-closed baseline. keyboardHeight is the last computed difference, used to skip
     * repeated layout passes that change nothing.
     */
    private var keyboardHeight = 0
    private var displayHeight = 0
    var isEditing = false

    //视频播放
    private var textureView: TextureView? = null
    private var mediaPlayer: MediaPlayer? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var titleLayout: RelativeLayout? = null
    private var bottomLayout: RelativeLayout? = null
    private var deleteHintText: TextView? = null
    private var videoPath: String? = null
    /**
     * lateinit and set only in video mode. FrameExtractCallback reads it, so it must be assigned
     * before generateThumbnails starts ffmpeg.
     */
    private lateinit var frameDir: String
    private var closeLayout: RelativeLayout? = null
    private var inputMethodManager: InputMethodManager? = null

    //移动剪辑
    private var thumbnailView: ThumbnailView? = null
    /**
     * Trim bounds in milliseconds. Both at 0 means no trim has been made, which onPrepared uses to
     * decide whether to start the loop.
     */
    private var startTime = 0
    private var endTime = 0
    private var backLayout: RelativeLayout? = null
    private var thumbnailLayout: LinearLayout? = null
    /**
     * Width in pixels of the thumbnail timeline (screen width minus dp_40), set by
     * adjustVideoSize. Used to size the ten thumbnail slots and to turn border positions into
     * times.
     */
    private var timelineWidth = 0

    /**
     * Counts edit kinds for an export: one for drawing or stickers together and one for a speed
     * change. It is incremented but not read in this class.
     */
    private var editCount = 0

    /**
     * Adds ten grey placeholder slots to thumbnailLayout, then asks ffmpeg for about ten frames
     * into frameDir. Needs videoInfo and timelineWidth, so adjustVideoSize must run first.
     * FrameExtractCallback.onFinish later fills the slots in order.
     */
    private fun generateThumbnails() {
        videoInfo?.let { info ->
            val thumbNumber = 10
            // Output frame rate of ten frames over the duration in seconds: a 20 s clip gives 0.5
            // fps, one frame every two seconds, or about ten files.
            val interval = thumbNumber * 1.0f / info[2]
            for (i in 0 until thumbNumber) {
                val imageView = ImageView(this)
                // Each slot is a tenth of the timeline: a 1000 px timeline gives ten 100 px slots
                // filling its height.
                imageView.layoutParams = ViewGroup.LayoutParams(timelineWidth / thumbNumber, ViewGroup.LayoutParams.MATCH_PARENT)
                imageView.setBackgroundColor(Color.parseColor("#666666"))
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                thumbnailLayout!!.addView(imageView)
            }
            val ratio = info[0] * 1.0f / info[1]
            // The output height keeps the aspect ratio at a fixed width of 100: a 1920x1080 source
            // gives ratio 1.78 and frames of 100x56. The arguments are built one by one, so a path
            // that contains a space stays a single argument.
            val commands = arrayOf("ffmpeg", "-i", "$videoPath", "-vsync", "1", "-qscale:v", "2", "-r", "$interval", "-s", "100x${(100 / ratio).toInt()}", "-f", "image2", "-y", "$frameDir/out-%02d.jpeg")
            frameCallback = FrameExtractCallback(this)
            // The command runs asynchronously; its results reach the UI only through the
            // callback's onFinish.
            RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(frameCallback)
        }
    }

    //软键盘弹出时把取色器移到键盘上方
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Moves the color picker above the soft keyboard. The keyboard height is estimated from
        // how much the visible window frame has shrunk since the first layout pass.
        override fun onGlobalLayout() {
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            val height = r.height()
            // The first pass only records the baseline height, so the keyboard must be closed at
            // that moment for later differences to mean anything.
            if (displayHeight == 0) {
                displayHeight = height
                return
            }
            // Adds the navigation bar height to the shrinkage: a baseline of 1800, a current
            // height of 1000 and a 100 px bar give 900.
            val realKeyboardHeight = displayHeight - height + ImmersionBar.getNavigationBarHeight(this@EditorVideoActivity)
            // Returning on an unchanged height avoids reassigning layout params, which would
            // request another layout and call this listener again.
            if (realKeyboardHeight == keyboardHeight) {
                return
            }
            val layoutParams = colorPickerView?.layoutParams as ViewGroup.MarginLayoutParams?
            keyboardHeight = realKeyboardHeight
            // Below 200 px the keyboard is treated as closed and the picker goes back to a dp_50
            // bottom margin.
            if (keyboardHeight > 200) {
                layoutParams?.bottomMargin = keyboardHeight
            } else {
                layoutParams?.bottomMargin = this@EditorVideoActivity.resources.getDimensionPixelOffset(R.dimen.dp_50)
            }
            colorPickerView?.layoutParams = layoutParams
            Logger.print("SoftKeyboard height = " + keyboardHeight)
        }
    }

    /**
     * Called before super.onCreate in onCreate, so the window is fullscreen before the content
     * view is set.
     */
    fun setupWindowFlags() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
    }

    fun getLayoutResId(): Int = R.layout.activity_editor_video

    /**
     * Makes the status bar transparent and pads rl_title below it; the layout must already be
     * inflated, which is why onCreate calls this after setContentView.
     */
    fun setupStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().titleBar(R.id.rl_title).init()
    }

    /**
     * Looks up every view, wires the toolbar buttons and registers the ViewModel observers. The
     * pen, icon, text and speed buttons each toggle their own panel and close the other three, so
     * at most one panel stays open after any of those clicks.
     */
    private fun bindViews() {
        textureView = findViewById(R.id.textureView)
        previewImage = findViewById(R.id.image_view)
        penLayout = findViewById(R.id.rl_pen)
        iconLayout = findViewById(R.id.rl_icon)
        textLayout = findViewById(R.id.rl_text)
        colorLayout = findViewById(R.id.ll_color)
        tuyaView = findViewById(R.id.tv_video)
        expressionLayout = findViewById(R.id.rl_expression)
        touchViewLayout = findViewById(R.id.rl_touch_view)
        closeText = findViewById(R.id.tv_close)
        finishText = findViewById(R.id.tv_finish)
        editTextLayout = findViewById(R.id.rl_edit_text)
        tagEditText = findViewById(R.id.et_tag)
        tagText = findViewById(R.id.tv_tag)
        finishVideoText = findViewById(R.id.tv_finish_video)
        penIcon = findViewById(R.id.iv_pen)
        iconImage = findViewById(R.id.iv_icon)
        speedIcon = findViewById(R.id.iv_speed)
        tuyaLayout = findViewById(R.id.rl_tuya)
        closeLayout = findViewById(R.id.rl_close)
        titleLayout = findViewById(R.id.rl_title)
        bottomLayout = findViewById(R.id.rl_bottom)
        deleteHintText = findViewById(R.id.tv_hint_delete)
        speedLayout = findViewById(R.id.rl_speed)
        progressLayout = findViewById(R.id.ll_progress)
        speedSeekBar = findViewById(R.id.sb_speed)
        speedText = findViewById(R.id.tv_speed)
        cutSizeLayout = findViewById(R.id.rl_cut_size)
        cutTimeLayout = findViewById(R.id.rl_cut_time)
        backLayout = findViewById(R.id.rl_back)
        thumbnailLayout = findViewById(R.id.ll_thumbnail)
        thumbnailView = findViewById(R.id.thumbnailView)

        colorPickerView = findViewById(R.id.color_picker_view)
        colorPickerView?.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onColorChanged(view: ColorPickerView, color: Int) {
                tagEditText?.setTextColor(color)
            }

            override fun onStartTrackingTouch(view: ColorPickerView) {}
            override fun onStopTrackingTouch(view: ColorPickerView) {}
        })

        penLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                applyPenPanel(colorLayout?.visibility != View.VISIBLE)
                applyIconPanel(false)
                applyTextEdit(false)
                applySpeedPanel(false)
            }
        })
        iconLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                applyIconPanel(expressionLayout?.visibility != View.VISIBLE)
                applyPenPanel(false)
                applyTextEdit(false)
                applySpeedPanel(false)
            }
        })

        textLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                applyTextEdit(editTextLayout?.visibility != View.VISIBLE)
                applyPenPanel(false)
                applyIconPanel(false)
                applySpeedPanel(false)
            }
        })

        // Undoes the last stroke on the drawing layer.
        backLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tuyaView?.undo()
            }
        })

        // Called while the text editor is open, so the toggle closes it and throws the typed text
        // away without making a sticker.
        closeText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                applyTextEdit(editTextLayout?.visibility != View.VISIBLE)
            }
        })

        // Closes the editor first and only then renders the sticker. The close animation starts
        // right away, while createTextSticker reads tagText's current size synchronously.
        finishText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                applyTextEdit(editTextLayout?.visibility != View.VISIBLE)

                if (0 < (tagEditText?.text?.length ?: 0)) {
                    createTextSticker()
                }
            }
        })

        finishVideoText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                captureAndSaveEdit()
            }
        })
        closeLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        speedLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                applyTextEdit(false)
                applyPenPanel(false)
                applyIconPanel(false)
                applySpeedPanel(progressLayout?.visibility != View.VISIBLE)
            }
        })
        // Image mode only: opens UCrop with free-style cropping on the current path. The result
        // comes back through onActivityResult.
        cutSizeLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val options = UCrop.Options()
                options.setFreeStyleCropEnabled(true)
                options.setToolbarColor(Color.BLACK)
                options.setStatusBarColor(Color.BLACK)
                options.setToolbarWidgetColor(Color.WHITE)
                options.setHideBottomControls(true)
                // From API 24 the source is passed as a content URI from FileProviderHelper; older
                // releases use a plain file URI.
                val sourceUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProviderHelper.getUriForFile(
                        this@EditorVideoActivity,
                        File(videoPath!!)
                    )
                } else {
                    Uri.fromFile(File(videoPath!!))
                }
                val destinationUri = FileProviderHelper.createCropUri(this@EditorVideoActivity)
                val uCrop = UCrop.of(sourceUri, destinationUri)
                uCrop.useSourceImageAspectRatio()
                uCrop.withOptions(options)
                uCrop.start(this@EditorVideoActivity)
            }
        })
        initCutBottomControls()
        initColorPalette()
        initExpressionIcons()
        initSeekBar()
        // Mirrors the edit box into tagText, the view that createTextSticker later draws into the
        // sticker bitmap.
        tagEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                tagText?.text = s.toString()
            }
        })
        // Dragging a trim border recomputes startTime and endTime. When a scroll state change is
        // reported, playback jumps to the new start and the loop restarts.
        thumbnailView?.setOnScrollBorderListener(object : ThumbnailView.OnScrollBorderListener {
            override fun onScrollBorder(start: Float, end: Float) {
                computeCutTimes()
            }

            override fun onScrollStateChange() {
                resetPlaybackToStart()
            }
        })

        // A non-null range seeks to its first value and reports the current trim to the ViewModel.
        // resetPlaybackToStart sets the value to null first, so a stale range is not replayed.
        viewModel.timeRange.observe(this) {
            if (it != null) {
                mediaPlayer?.seekTo(it[0])
                viewModel.updateTimeRange(startTime, endTime)
            }
        }
        // Fires after captureAndSaveEdit has saved the overlay. An image ends the screen right
        // away with that file; a video passes it to exportEdit, which ends through outputPath.
        viewModel.lastOutput.observe(this) {
            if (it != null) {
                if (imageMode) {
                    viewModel.loading.value = false
                    finishWithResult(it)
                } else {
                    exportEdit(it)
                }
            }
        }
        // The final path produced by the ViewModel's video processing ends the activity with that
        // result.
        viewModel.outputPath.observe(this) {
            if (it != null) {
                finishWithResult(it)
            }
        }
    }

    /**
     * Index into colorResources and into colorLayout's children. It starts at 0 to match the ring
     * that initColorPalette shows on the first swatch.
     */
    private var selectedColorIndex = 0
    private var pendingScale = 0f

    /**
     * The order matters: window flags go before super.onCreate, the content view and status bar
     * before any view lookup, and the ViewModel before initFromIntent, whose bindViews observes
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setupWindowFlags()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        setupStatusBar()
        viewModel = ViewModelProvider(this).get(EditorVideoViewModel::class.java)
        // Any reported error hides the progress dialog; the screen stays open.
        viewModel.error.observe(this) {
            dismissProgress()
        }
        // Only true shows the dialog; false is not handled here. dismissProgress, called on error
        // and in onDestroy, is what hides it.
        viewModel.loading.observe(this) {
            if (it) {
                showProgress()
            }
        }
        initFromIntent(savedInstanceState)
    }

    /**
     * Reads the media path, binds views and branches on media type. Video mode waits for the
     * TextureView surface before creating the player. Image mode lays out the preview at once. The
     * keyboard listener is registered in both cases.
     */
    fun initFromIntent(savedInstanceState: Bundle?) {
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        //贴纸的大小
        stickerSize = resources.getDimension(R.dimen.dp_100).toInt()
        screenWidth = ScreenSizeUtils.getInstance(this).getScreenWidth()
        screenHeight = ScreenSizeUtils.getInstance(this).getScreenHeight()
        videoPath = intent.getStringExtra("intent_path")
        bindViews()
        initTuyaTouchListener()
        // 判断媒体类型
        if (MediaTypeUtils.isVideo(videoPath)) {
            textureView?.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    surfaceTexture = surface
                    initMediaPlayer(surface)
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            })
            imageMode = false
            // The frame folder sits under the app's external pictures directory. If that directory
            // is unavailable, the path starts with the text "null".
            frameDir = "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath}${File.separator}frame"
            FileUtils.createDir(frameDir)
            if (FileUtils.exists(frameDir)) {
                Logger.log("EditorVideoActivity", "创建frame成功")
            }
            // Must come before generateThumbnails, which depends on the videoInfo and
            // timelineWidth set here.
            adjustVideoSize()
            generateThumbnails()
            cutSizeLayout?.visibility = View.GONE
            cutTimeLayout?.visibility = View.VISIBLE
            speedLayout?.visibility = View.VISIBLE
        } else if (MediaTypeUtils.isImage(videoPath)) {
            imageMode = true
            loadImagePreview()
            cutSizeLayout?.visibility = View.VISIBLE
            cutTimeLayout?.visibility = View.GONE
            speedLayout?.visibility = View.GONE
        }

        val view = window.decorView
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Fits the image, after EXIF rotation, into the screen. The first decode only reads bounds, so
     * no pixels are loaded. The drawing layer tuyaLayout gets the same size as the preview so
     * strokes line up with the image. The result is also stored in videoInfo.
     */
    private fun loadImagePreview() {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(videoPath, options)
        val rotation = getImageRotation(videoPath!!)
        val imageWidth: Int
        val imageHeight: Int
        // A 90 or 270 degree EXIF rotation swaps width and height so the aspect ratio matches how
        // the image is shown.
        if (rotation == 90 || rotation == 270) {
            imageWidth = options.outHeight
            imageHeight = options.outWidth
        } else {
            imageWidth = options.outWidth
            imageHeight = options.outHeight
        }
        val ratio = imageWidth * 1.0f / imageHeight
        // Height when fitted to the screen width. A 1000x2000 image on a 1080x1920 screen gives
        // 2160, which is taller than the screen. So the height becomes 1920 and the width becomes
        // 1920 x 0.5 = 960.
        val scaledHeight = screenWidth * imageHeight * 1.0f / imageWidth
        val layoutParams = previewImage!!.layoutParams
        if (scaledHeight > screenHeight) {
            layoutParams.width = (screenHeight * ratio).toInt()
            layoutParams.height = screenHeight
            previewImage!!.layoutParams = layoutParams

            tuyaLayout!!.layoutParams = tuyaLayout!!.layoutParams.also {
                it.width = layoutParams.width
                it.height = layoutParams.height
            }
        } else {
            layoutParams.width = screenWidth
            layoutParams.height = scaledHeight.toInt()
            previewImage!!.layoutParams = layoutParams

            tuyaLayout!!.layoutParams = tuyaLayout!!.layoutParams.also {
                it.width = layoutParams.width
                it.height = layoutParams.height
            }
        }

        // Only two entries here. It stores the displayed size, not the source size.
        videoInfo = arrayOf(layoutParams.width, layoutParams.height)
        // The load always overrides to screen width by scaledHeight, even when the view was fitted
        // by height instead.
        ImageLoaders.with(this).load(videoPath).override(screenWidth, scaledHeight.toInt()).into(previewImage!!)
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. Any other orientation value, and
     * any read failure, gives 0.
     */
    private fun getImageRotation(path: String): Int {
        var degree = 0
        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * Returns the path in the same extra name used for input, then closes the screen.
     */
    private fun finishWithResult(path: String) {
        val intent = Intent()
        intent.putExtra("intent_path", path)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Maps the border offsets on the timeline to milliseconds. For a 30 s clip on a 1000 px
     * timeline, a left offset of 250 px gives 7500 ms.
     */
    private fun computeCutTimes() {
        videoInfo?.let {
            startTime = (it[2] * 1000 * (thumbnailView!!.getLeftInterval() / timelineWidth)).toInt()
            endTime = (it[2] * 1000 * (thumbnailView!!.getRightInterval() / timelineWidth)).toInt()
        }
    }

    /**
     * Seeks to startTime and restarts the loop so the first rewind comes after one trimmed length.
     * Any pending loop message is removed first, so only one chain of messages runs.
     */
    private fun resetPlaybackToStart() {
        viewModel.timeRange.value = null
        mediaPlayer?.seekTo(startTime)
        messageHandler.removeMessages(progressMessage)
        val mediaMsg = Message.obtain()
        mediaMsg.what = progressMessage
        mediaMsg.arg1 = startTime
        mediaMsg.arg2 = endTime
        // Delay equals the trim length: start 2000 and end 5000 give a rewind every 3000 ms.
        messageHandler.sendMessageDelayed(mediaMsg, mediaMsg.arg2 - mediaMsg.arg1.toLong())
    }

    /**
     * Wires the trim panel. Opening it shrinks the video by dp_60 to make room for the strip.
     * Cancel restores full width and clears the trim. Confirm restores full width but keeps
     * startTime and endTime for export.
     */
    private fun initCutBottomControls() {
        val llBottom = findViewById<LinearLayout>(R.id.ll_bottom)
        val cutBottomRl = findViewById<ConstraintLayout>(R.id.cut_bottom_rl)
        cutTimeLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Height is recomputed from the stored aspect ratio so the narrower video keeps
                // its shape.
                cutBottomRl!!.visibility = View.VISIBLE
                llBottom!!.visibility = View.GONE
                videoInfo?.let {
                    val ratio = it[0] * 1.0f / it[1]
                    textureView!!.layoutParams = textureView!!.layoutParams.also { params ->
                        params.width = screenWidth - resources.getDimensionPixelOffset(R.dimen.dp_60)
                        params.height = (params.width / ratio).toInt()
                    }
                }
            }
        })
        findViewById<TextView>(R.id.thumbnail_cancel_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                cutBottomRl!!.visibility = View.GONE
                llBottom!!.visibility = View.VISIBLE
                videoInfo?.let {
                    val ratio = it[0] * 1.0f / it[1]
                    textureView!!.layoutParams = textureView!!.layoutParams.also { params ->
                        params.width = screenWidth
                        params.height = (params.width / ratio).toInt()
                    }
                }
                // Cancelling stops the loop, zeros both bounds so export sees no trim, rewinds and
                // puts the thumbnail borders back.
                messageHandler.removeMessages(progressMessage)
                startTime = 0
                endTime = 0
                mediaPlayer?.seekTo(0)
                thumbnailView?.reset()
            }
        })
        findViewById<TextView>(R.id.thumbnail_confirm_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                cutBottomRl!!.visibility = View.GONE
                llBottom!!.visibility = View.VISIBLE
                videoInfo?.let {
                    val ratio = it[0] * 1.0f / it[1]
                    textureView!!.layoutParams = textureView!!.layoutParams.also { params ->
                        params.width = screenWidth
                        params.height = (params.width / ratio).toInt()
                    }
                }
            }
        })
    }

    /**
     * Hides the title and bottom bars while a stroke is being drawn, and shows them again when the
     * finger lifts.
     */
    private fun initTuyaTouchListener() {
        tuyaView?.setOnTouchListener(object : TuyaView.OnTouchListener {
            override fun onDown() {
                applyTitleBar(false)
            }

            override fun onUp() {
                applyTitleBar(true)
            }
        })
    }

    /**
     * Builds a looping player on the given surface. prepareAsync returns at once and playback
     * starts in onPrepared. Setup errors are only printed, so the video then just does not play.
     */
    private fun initMediaPlayer(surface: SurfaceTexture) {
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.apply {
                setDataSource(videoPath)
                val surfaceTexture = Surface(surface)
                setSurface(surfaceTexture)
                // Looping keeps untrimmed playback going. A trimmed range is looped separately by
                // messageHandler seeks.
                isLooping = true
                setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: MediaPlayer) {
                        mediaPlayer!!.start()
                        // After a player is rebuilt on resume, an existing trim restarts its loop
                        // at startTime.
                        if (startTime != 0 || endTime != 0) {
                            resetPlaybackToStart()
                        }
                    }
                })
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the video's size and duration, sizes the TextureView to the full screen width at the
     * source aspect ratio, and gives the drawing layer the same size. It also sets timelineWidth.
     * Nothing changes if metadata could not be read.
     */
    private fun adjustVideoSize() {
        videoInfo = getVideoInfo(videoPath)
        videoInfo?.let {
            val ratio = it[0] * 1.0f / it[1]
            textureView!!.layoutParams = textureView!!.layoutParams.also { params ->
                params.width = screenWidth
                params.height = (params.width / ratio).toInt()
            }
            tuyaLayout!!.layoutParams = tuyaLayout!!.layoutParams.also { params ->
                params.width = textureView!!.layoutParams.width
                params.height = textureView!!.layoutParams.height
            }
            timelineWidth = screenWidth - resources.getDimensionPixelOffset(R.dimen.dp_40)
            // Posted so the minimum border gap is set after the thumbnail view is laid out. The
            // value is timeline pixels per second, for example 1000 px over 20 s gives 50, which
            // keeps at least one second between the borders.
            thumbnailView?.post {
                thumbnailView?.setMinInterval(timelineWidth * 1.0f / it[2])
            }
        }
    }

    /**
     * Returns {width, height, whole seconds} from the media metadata, or null if reading throws. A
     * null path skips setDataSource, so extraction then usually fails into the null result.
     */
    private fun getVideoInfo(mUri: String?): Array<Int>? {
        val mmr = MediaMetadataRetriever()
        return try {
            if (mUri != null) {
                mmr.setDataSource(mUri)
            }
            val rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
            // Integer division drops the fraction: 45678 ms becomes 45 s.
            val durationInSeconds = duration / 1000
            val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            Logger.log("EditorVideoActivity", "视频宽：" + width + " 视频高：" + height)
            // For rotated videos the displayed width is the stored height. A missing height falls
            // back to 1, so the ratios computed from this array stay finite.
            if (rotation == "90" || rotation == "270") {
                arrayOf(
                    height?.toIntOrNull() ?: 0,
                    width?.toIntOrNull() ?: 1,
                    durationInSeconds
                )
            } else {
                arrayOf(
                    width?.toIntOrNull() ?: 0,
                    height?.toIntOrNull() ?: 1,
                    durationInSeconds
                )
            }
        } catch (ex: Exception) {
            Log.e("TAG", "MediaMetadataRetriever exception $ex")
            null
        } finally {
            // Released in finally, so the retriever is freed on both the success and the exception
            // path.
            mmr.release()
        }
    }

    private var cutSizeLayout: RelativeLayout? = null
    private var cutTimeLayout: RelativeLayout? = null

    /**
     * Runs on the main thread and holds the activity only weakly. When no activity is left, a
     * message is dropped.
     */
    class ActivityHandler(activity: EditorVideoActivity) : Handler() {
        private val activityRef = WeakReference<EditorVideoActivity>(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            if (activity != null && msg.what == activity.progressMessage) {
                // The loop continues only while the player is playing. Once it stops, no new
                // message is queued, so resetPlaybackToStart is needed to start it again.
                if (activity.mediaPlayer != null && activity.mediaPlayer!!.isPlaying) {
                    activity.mediaPlayer!!.seekTo(msg.arg1)
                    val newMsg = Message.obtain()
                    newMsg.what = msg.what
                    newMsg.arg1 = msg.arg1
                    newMsg.arg2 = msg.arg2
                    // The follow-up message copies the bounds, so each cycle uses the trim that
                    // was active when the loop started, not later changes.
                    activity.messageHandler.sendMessageDelayed(newMsg, (msg.arg2 - msg.arg1).toLong())
                }
            }
        }
    }

    private var speedLayout: RelativeLayout? = null
    private var speedIcon: ImageView? = null
    private var progressLayout: LinearLayout? = null
    private var speedSeekBar: SeekBar? = null
    /**
     * Playback speed passed to export, from 0.5 to 2.0. Exactly 1.0 counts as no speed edit.
     */
    private var playbackSpeed = 1.0f
    private var speedText: TextView? = null

    /**
     * Maps seek bar progress to speed by dividing by 100. Progress 150 gives 1.5, and values under
     * 50 snap back to 50, so the slowest speed is 0.5.
     */
    private fun initSeekBar() {
        speedSeekBar!!.max = 200
        speedSeekBar!!.progress = 100
        speedSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                var progress = progress
                if (progress < 50) {
                    progress = 50
                    speedSeekBar!!.progress = 50
                }
                playbackSpeed = progress / 100.0f
                speedText!!.text = "" + playbackSpeed
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Parallel arrays: the swatch drawn at index i in the palette uses colorDrawables[i], and
     * selecting it paints with colorResources[i].
     */
    private val colorDrawables = intArrayOf(
        R.drawable.color1,
        R.drawable.color2,
        R.drawable.color3,
        R.drawable.color4,
        R.drawable.color5
    )
    private val colorResources = intArrayOf(
        R.color.color1,
        R.color.color2,
        R.color.color3,
        R.color.color4,
        R.color.color5
    )

    /**
     * Eight emoji stickers, shown by initExpressionIcons as two rows of four.
     */
    private val expressionDrawables = intArrayOf(
        R.drawable.expression1,
        R.drawable.expression2,
        R.drawable.expression3,
        R.drawable.expression4,
        R.drawable.expression5,
        R.drawable.expression6,
        R.drawable.expression7,
        R.drawable.expression8
    )

    /**
     * Collects which edits exist and hands the video, the saved overlay image and the trim to the
     * ViewModel. The trim is given as a start in seconds and a length in seconds.
     */
    private fun exportEdit(imgPath: String) {
        // Drawing counts as present unless the TuyaView exists and reports zero paths; a missing
        // view also counts as drawn.
        val isPen = !(tuyaView != null && tuyaView!!.getPathSum() == 0)
        val isImage = 0 != touchViewLayout!!.childCount
        val isSpeed = playbackSpeed != 1.0f
        if (isPen || isImage) {
            editCount++
        }
        if (isSpeed) {
            editCount++
        }
        // Playback stops before processing starts; nothing restarts it here.
        mediaPlayer!!.stop()
        // Start 2000 ms and end 5000 ms pass 2.0 and 3.0. With no trim both are 0.
        viewModel.processVideo(
            videoPath,
            imgPath,
            playbackSpeed,
            isPen,
            isImage,
            isSpeed,
            startTime / 1000.0f,
            (endTime * 1.0f - startTime) / 1000
        )
    }

    /**
     * Shows or hides the title and bottom bars together. Drags, strokes and the text editor all
     * hide them while in use.
     */
    private fun applyTitleBar(visible: Boolean) {
        if (visible) {
            titleLayout!!.visibility = View.VISIBLE
            bottomLayout!!.visibility = View.VISIBLE
        } else {
            titleLayout!!.visibility = View.GONE
            bottomLayout!!.visibility = View.GONE
        }
    }

    /**
     * Lays the emoji out in a four-column grid by absolute position. Tapping one closes the panel,
     * resets the icon button and adds that emoji as a sticker.
     */
    private fun initExpressionIcons() {
        val itemHeight = resources.getDimension(R.dimen.dp_80).toInt()
        val padding = resources.getDimension(R.dimen.dp_10).toInt()
        for (i in expressionDrawables.indices) {
            val imageView = ImageView(this)
            imageView.setPadding(padding, padding, padding, padding)
            val result = expressionDrawables[i]
            imageView.setImageResource(result)
            val params = ViewGroup.LayoutParams(screenWidth / 4, itemHeight)
            imageView.layoutParams = params
            // Index 5 lands in column 1, row 1: x is one quarter of the screen width and y is one
            // item height.
            imageView.x = (i % 4 * screenWidth / 4).toFloat()
            imageView.y = (i / 4 * itemHeight).toFloat()
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    expressionLayout!!.visibility = View.GONE
                    iconImage!!.setImageResource(R.drawable.editor_icon)
                    addStickerView(result)
                }
            })
            expressionLayout!!.addView(imageView)
        }
    }

    /**
     * Adds a draggable emoji centred in touchViewLayout. Dropping it outside its limits deletes
     * it, and the delete hint turns red while it is outside. Sticker count is what exportEdit
     * checks for image edits.
     */
    private fun addStickerView(result: Int) {
        val touchView = TouchView(this)
        touchView.setBackgroundResource(result)
        val params = RelativeLayout.LayoutParams(stickerSize, stickerSize)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        touchView.layoutParams = params
        // Horizontal limits span the screen. Vertical limits stop half a sticker above the bottom
        // edge.
        touchView.setLimitsX(0, screenWidth)
        touchView.setLimitsY(0, screenHeight - stickerSize / 2)
        touchView.setOnLimitsListener(object : TouchView.OnLimitsListener {
            override fun onOutLimits(x: Float, y: Float) {
                deleteHintText!!.setTextColor(Color.RED)
            }

            override fun onInnerLimits(x: Float, y: Float) {
                deleteHintText!!.setTextColor(Color.WHITE)
            }
        })
        touchView.setOnTouchListener(object : TouchView.OnTouchListener {
            override fun onDown(view: TouchView?, event: MotionEvent?) {
                deleteHintText!!.visibility = View.VISIBLE
                applyTitleBar(false)
            }

            override fun onMove(view: TouchView?, event: MotionEvent?) {}
            // Deletion happens only on release, so dragging back inside before lifting keeps the
            // sticker.
            override fun onUp(view: TouchView, event: MotionEvent?) {
                deleteHintText!!.visibility = View.GONE
                applyTitleBar(true)
                if (view.isOutLimits()) {
                    touchViewLayout!!.removeView(view)
                }
            }
        })
        touchViewLayout!!.addView(touchView)
    }

    /**
     * Draws tagText into a bitmap and adds it as a draggable sticker with the same
     * delete-by-dragging-out rule as emoji. tagText must have a non-zero laid-out size, since the
     * bitmap is created at that size.
     */
    private fun createTextSticker() {
        val applicationContext = getApplicationContext()

        // The view is built with the application context rather than the activity.
        val touchView = TouchView(applicationContext)
        val textViewWidth = tagText!!.width
        val textViewHeight = tagText!!.height
        val textStickerParams = RelativeLayout.LayoutParams(textViewWidth, textViewHeight)
        textStickerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        touchView.layoutParams = textStickerParams

        val bitmap = Bitmap.createBitmap(tagText!!.width, tagText!!.height, Bitmap.Config.ARGB_8888)
        if (tagText != null) {
            // Uses the color chosen in the picker, or white if the edit box has no color list, so
            // the rendered bitmap matches the editor.
            val textColor = tagEditText?.textColors?.defaultColor ?: Color.WHITE
            tagText!!.setTextColor(textColor)
        }
        val canvas = Canvas(bitmap)
        tagText!!.draw(canvas)
        // The text becomes a fixed bitmap background, so scaling the sticker scales pixels, not
        // font size.
        touchView.background = BitmapDrawable(bitmap)
        touchView.setLimitsX(0, screenWidth)
        touchView.setLimitsY(0, screenHeight - stickerSize / 2)
        touchView.setOnLimitsListener(object : TouchView.OnLimitsListener {
            override fun onOutLimits(x: Float, y: Float) {
                deleteHintText!!.setTextColor(Color.RED)
            }

            override fun onInnerLimits(x: Float, y: Float) {
                deleteHintText!!.setTextColor(Color.WHITE)
            }
        })
        touchView.setOnTouchListener(object : TouchView.OnTouchListener {
            override fun onDown(view: TouchView?, event: MotionEvent?) {
                deleteHintText!!.visibility = View.VISIBLE
                applyTitleBar(false)
            }

            override fun onMove(view: TouchView?, event: MotionEvent?) {}
            override fun onUp(view: TouchView, event: MotionEvent?) {
                deleteHintText!!.visibility = View.GONE
                applyTitleBar(true)
                if (view.isOutLimits()) {
                    touchViewLayout!!.removeView(view)
                }
            }
        })
        touchViewLayout!!.addView(touchView)
        // Clears both views so the next text sticker starts empty. tagText also follows through
        // the TextWatcher.
        tagEditText!!.setText("")
        tagText!!.text = ""
    }

    /**
     * Builds one equal-weight swatch per color, each a circle with a selection ring as its second
     * child. Only index 0 starts with its ring visible.
     */
    private fun initColorPalette() {
        val circleSize = resources.getDimension(R.dimen.dp_20).toInt()
        val highlightSize = resources.getDimension(R.dimen.dp_25).toInt()

        for (i in colorDrawables.indices) {
            val colorContainer = RelativeLayout(this)
            val containerParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            containerParams.weight = 1.0f
            colorContainer.layoutParams = containerParams

            val colorCircle = View(this)
            colorCircle.setBackgroundDrawable(resources.getDrawable(colorDrawables[i]))
            val circleParams = RelativeLayout.LayoutParams(circleSize, circleSize)
            circleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            colorCircle.layoutParams = circleParams
            colorContainer.addView(colorCircle)

            val selectionRing = View(this)
            selectionRing.setBackgroundResource(R.drawable.color_click)
            val ringParams = RelativeLayout.LayoutParams(highlightSize, highlightSize)
            ringParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            selectionRing.layoutParams = ringParams
            if (0 != i) {
                selectionRing.visibility = View.GONE
            }
            colorContainer.addView(selectionRing)

            val index = i
            colorContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (selectedColorIndex != index) {
                        selectionRing.visibility = View.VISIBLE
                        val parent = v.parent as ViewGroup
                        // Finds the old ring by index in colorLayout. This works because
                        // containers are added at index i and each ring is child 1 of its
                        // container.
                        val previousRing = (parent.getChildAt(selectedColorIndex) as ViewGroup).getChildAt(1)
                        previousRing.visibility = View.GONE
                        tuyaView?.setNewPaintColor(resources.getColor(colorResources[index]))
                        selectedColorIndex = index
                    }
                }
            })
            colorLayout!!.addView(colorContainer, i)
        }
    }

    fun showKeyboard() {
        KeyboardUtils.showSoftInput(this, tagEditText!!)
    }

    /**
     * Slides the text editor vertically between two y positions over 200 ms. An optional listener
     * runs actions when the slide ends.
     */
    private fun animateEditLayout(start: Float, end: Float, listenerAdapter: AnimatorListenerAdapter?) {
        val animator = ValueAnimator.ofFloat(*floatArrayOf(start, end)).setDuration(200.toLong())
        animator.addUpdateListener {
            editTextLayout!!.y = it.animatedValue as Float
        }
        listenerAdapter?.let(animator::addListener)
        animator.start()
    }

    /**
     * Turns drawing on with the selected color and shows the palette, or turns drawing off and
     * hides it. The color is set again on each open.
     */
    private fun applyPenPanel(show: Boolean) {
        if (show) {
            tuyaView?.setDrawMode(show)
            tuyaView?.setNewPaintColor(resources.getColor(colorResources[selectedColorIndex]))
            penIcon!!.setImageResource(R.drawable.pen_click)
            colorLayout!!.visibility = View.VISIBLE
        } else {
            tuyaView?.setDrawMode(show)
            colorLayout!!.visibility = View.GONE
            penIcon!!.setImageResource(R.drawable.pen)
        }
    }

    private fun applyIconPanel(show: Boolean) {
        if (show) {
            iconImage!!.setImageResource(R.drawable.icon_click)
            expressionLayout!!.visibility = View.VISIBLE
        } else {
            expressionLayout!!.visibility = View.GONE
            iconImage!!.setImageResource(R.drawable.editor_icon)
        }
    }

    /**
     * Opening puts the editor below the screen, slides it to the top, shows the keyboard and hides
     * the bars. Closing hides the keyboard and slides the editor down, and only after the slide
     * does it hide the editor and show the bars again.
     */
    private fun applyTextEdit(show: Boolean) {
        if (show) {
            editTextLayout!!.y = screenHeight.toFloat()
            editTextLayout!!.visibility = View.VISIBLE
            animateEditLayout(editTextLayout!!.y, 0f, null)
            showKeyboard()
            applyTitleBar(false)
        } else {
            inputMethodManager!!.hideSoftInputFromWindow(tagEditText!!.windowToken, 2)
            animateEditLayout(0f, screenHeight.toFloat(), object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    editTextLayout!!.visibility = View.GONE
                    applyTitleBar(true)
                }
            })
        }
    }

    /**
     * Shows or hides the speed slider and switches the button icon to match.
     */
    private fun applySpeedPanel(show: Boolean) {
        if (show) {
            progressLayout!!.visibility = View.VISIBLE
            speedIcon!!.setImageResource(R.drawable.ic_speed_select)
        } else {
            progressLayout!!.visibility = View.GONE
            speedIcon!!.setImageResource(R.drawable.ic_speed)
        }
    }

    /**
     * Shows progress, renders tuyaLayout through its drawing cache and saves the image under the
     * pictures "image" folder. The path is then sent to lastOutput. If tuyaLayout is null, the
     * progress dialog stays up and nothing is saved.
     */
    private fun captureAndSaveEdit() {
        viewModel.loading.setValue(true)
        tuyaLayout?.let { layout ->
            layout.isDrawingCacheEnabled = true
            layout.buildDrawingCache()
            val bitmap = Bitmap.createBitmap(layout.drawingCache)
            // postValue delivers the path to the lastOutput observer on a later main-thread pass.
            lifecycleScope.launch {
                val saveDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + File.separator + "image"
                val imagePath = FileUtils.createFilePath(saveDir)
                FileUtils.saveBitmap(bitmap, imagePath)
                viewModel.lastOutput.postValue(imagePath)
            }
        }
    }

    /**
     * Back first closes the text editor if it is open. Otherwise the screen closes with RESULT_OK
     * and no path extra.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        if (editTextLayout!!.visibility == View.VISIBLE) {
            applyTextEdit(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Releases the player and stops the loop. The reference is kept, which onResume uses to tell
     * that a player existed.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.release()
        messageHandler.removeMessages(progressMessage)
    }

    /**
     * A non-null player means one was released in onPause, so a new one is built on the saved
     * surface and the video size is applied again. On the first resume the player is still null
     * and the surface callback creates it.
     */
    override fun onResume() {
        super.onResume()
        if (mediaPlayer != null) {
            initMediaPlayer(surfaceTexture!!)
            adjustVideoSize()
        }
    }

    /**
     * A successful crop replaces the working path with the cropped file and lays out the preview
     * again. A cancelled crop leaves the old image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode && UCrop.REQUEST_CROP == requestCode) {
            data?.let {
                videoPath = UCrop.getOutput(it)?.toFile()?.absolutePath
                loadImagePreview()
            }
        }
    }

    /**
     * Hides the dialog, stops the loop and removes the keyboard listener added in initFromIntent.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissProgress()
        progressDialog?.dismiss()
        progressDialog = null
        messageHandler.removeMessages(progressMessage)
        val view = window.decorView
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Creates the dialog on first use. If it is already showing it is refreshed instead of shown
     * again, and a finishing activity shows nothing. Exceptions are printed and ignored.
     */
    open fun showProgress() {
        try {
            if (progressDialog == null) progressDialog = ProgressDialog(this)
            if (!isFinishing) {
                Logger.log("progress", "EditorVideoActivity --->showProgress")
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog?.refresh()
                } else {
                    progressDialog?.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Synchronized on the activity and guarded by isShowing and isFinishing, so repeated calls and
     * calls during finish do nothing.
     */
    @Synchronized
    open fun dismissProgress() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing && !isFinishing) {
                Logger.log("progress", "EditorVideoActivity --->dismissProgress")
                progressDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives ffmpeg frame extraction events for the timeline. Holds the activity weakly, so
     * events after the activity is gone are dropped.
     */
    class FrameExtractCallback(homeFragment: EditorVideoActivity?) : RxFFmpegSubscriber() {
        private val activityRef = WeakReference<EditorVideoActivity>(homeFragment)

        /**
         * Loads the extracted frames into the placeholder slots created by generateThumbnails.
         */
        override fun onFinish() {
            Logger.log("EditorVideoActivity", "frame-> onFinish ")
            val activity = activityRef.get()
            if (activity != null) {
                // An unreadable or missing frame folder gives null and leaves the slots grey.
                val files = File(activity.frameDir).listFiles()?.sortedBy { it.name }
                files?.let {
                    var i = 0
                    val length = it.size
                    while (i < length) {
                        val frameFile = it[i]
                        val framePath = frameFile.absolutePath
                        // Frames are matched to thumbnail slots by list order. Extra files are
                        // ignored, and a slot that already has a tag is not loaded again.
                        // listFiles does not guarantee an order, so the files are sorted by name.
                        if (i < (activity.thumbnailLayout?.childCount ?: 0)) {
                            val childImageView = activity.thumbnailLayout!!.getChildAt(i) as ImageView
                            if (childImageView.tag == null) {
                                childImageView.tag = framePath
                                childImageView.setImageBitmap(BitmapFactory.decodeFile(framePath))
                            }
                        }
                        i++
                    }
                }
            }
        }

        /**
         * Progress, cancel and error are only logged; the slots keep their grey placeholders.
         */
        override fun onProgress(progress: Int, progressTime: Long) {
            val activity = activityRef.get()
            Logger.log("EditorVideoActivity", "frame-> onProgress :" + progress)
        }

        override fun onCancel() {
            val activity = activityRef.get()
            Logger.log("EditorVideoActivity", "frame-> onCancel")
        }

        override fun onError(message: String) {
            val activity = activityRef.get()
            Logger.log("EditorVideoActivity", "frame-> onError :" + message)
        }
    }
}
