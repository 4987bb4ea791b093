/*
 * Scans a code from the live camera preview or from a gallery image, and when the decoded text
 * contains "userid" hands on the text after it. onCreate builds the layout and reads the
 * ZxingConfig. Each onResume builds a new CameraManager. The camera opens at once if the preview
 * surface already exists, or later from surfaceCreated. The hasSurface flag, shared by the
 * lifecycle and surface callbacks, chooses between these paths, and onPause releases the handler,
 * beeper and camera. Results from both sources end in handleScanResult, which always finishes the
 * activity.
 */
package com.yzq.zxinglibrary.android

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.zxing.Result
import com.yzq.zxinglibrary.R
import com.yzq.zxinglibrary.bean.ZxingConfig
import com.yzq.zxinglibrary.databinding.ActivityCaptureNewBinding
import com.yzq.zxinglibrary.view.ViewfinderView
import app.common.support.Logger
import app.common.support.ScreenSizeUtils
import app.common.support.ToastUtils
import listener.CouponActionListener
import com.gyf.immersionbar.ImmersionBar
import com.yzq.zxinglibrary.camera.CameraManager
import com.yzq.zxinglibrary.decode.DecodeImgCallback
import com.yzq.zxinglibrary.decode.DecodeImgThread
import com.yzq.zxinglibrary.decode.ImageUtil
import java.io.IOException

class CaptureNewActivity : AppCompatActivity(), SurfaceHolder.Callback {

    private lateinit var mBinding: ActivityCaptureNewBinding
    /**
     * Set true in surfaceCreated and false in surfaceDestroyed; onResume reads it to open the
     * camera directly, and onPause reads it to decide whether the surface callback is still
     * registered.
     */
    private var hasSurface: Boolean = false
    private var inactivityTimer: InactivityTimer? = null
    private var beepManager: BeepManager? = null
    /**
     * Created only after the camera driver opens and cleared in both onResume and onPause; it is
     * passed to switchFlashLight and returned by getHandler.
     */
    private var handler: CaptureActivityHandler? = null
    private var surfaceHolder: SurfaceHolder? = null
    var config: ZxingConfig? = null
    /**
     * Replaced on every onResume, so it stays null until the first resume, while onPause and
     * onClick dereference it with !!.
     */
    var cameraManager: CameraManager? = null
        private set



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(savedInstanceState)

        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(R.id.headerLayout)
                .init()
    }

    fun initialize(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_capture_new)
        mBinding.setClick(ToolbarListener())
        val screenWidth = ScreenSizeUtils.getInstance(this).getScreenWidth()
        val screenHeight = ScreenSizeUtils.getInstance(this).getScreenHeight()
        // Puts the guideline below a square of 60% of the width plus a quarter of the height left
        // over, e.g. 1080x1920 gives 648 + (1920 - 648) / 4 = 648 + 318 = 966 px.
        val guideline = (screenWidth*0.6f + (screenHeight - screenWidth* 0.6f)/4).toInt()
        mBinding.guideLine.setGuidelineBegin(guideline)
        //保持屏幕常亮，状态栏设为黑色
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.BLACK
        }


        try{
            // A missing extra yields null, and an extra of another type throws inside the try and
            // is only logged; both cases fall through to the default config below.
            config = intent.extras?.get("zxingConfig") as ZxingConfig?
        }catch (e: Exception){
            Log.i("config", e.toString())
        }

        if (config == null) {
            config = ZxingConfig()
        }
        mBinding.viewfinderView.setZxingConfig(config)

        // The flash row is shown only when the system feature list includes FEATURE_CAMERA_FLASH.
        if (hasFlashFeature(packageManager)){
            mBinding.captureFlashLightLl.visibility = View.VISIBLE
        } else {
            mBinding.captureFlashLightLl.visibility = View.GONE
        }

        hasSurface = false
        inactivityTimer = InactivityTimer(this)
        beepManager = BeepManager(this)

        // The !! cannot fail here because config was set to a default just above when absent.
        beepManager?.setPlayBeep(config!!.isPlayBeep())
        beepManager?.setVibrate(config!!.isShake())

    }

    /**
     * Walks the device's available features one by one; a null package manager, a null list or no
     * matching name all return false.
     */
    fun hasFlashFeature(pm: PackageManager?): Boolean {
        if (pm != null) {
            val featureInfos = pm.systemAvailableFeatures
            if (featureInfos != null) {
                for (f in featureInfos) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH == f.name) {
                        return true
                    }
                }
            }
        }
        return false
    }

    //更新闪关灯图标
    fun updateFlashIcon(flashState: Int) {

        // Only the state value 8 shows the ic_open icon; every other value shows the flashlight
        // icon.
        if (flashState == 8) {
            mBinding.captureFlashLightIv.setImageResource(R.drawable.ic_open)
        } else {
            mBinding.captureFlashLightIv.setImageResource(R.drawable.flashlight)
        }
    }

    /**
     * 处理扫码结果
     *
     * @param rawResult 返回的扫描结果
     */
    fun handleScanResult(rawResult: Result){
        Logger.log("",rawResult.text)
        val rawString = "userid"
        if (rawResult.text.contains(rawString)){
            val index = rawResult.text.indexOf(rawString)
            // Skips "userid" plus one more character, e.g. "a?userid=42" finds index 2, starts at
            // 2 + 6 + 1 = 9 and yields "42".
            val result = rawResult.text.subSequence(index + rawString.length + 1,rawResult.text.length)
            inactivityTimer!!.onActivity()
            beepManager!!.playBeepSoundAndVibrate()

            // The id is put on this activity's own launch intent and returned as the result, then
            // the same id is sent to the shop screen named by the component below.
            val resultIntent = intent
            resultIntent.putExtra("codedContent", result)
            setResult(Activity.RESULT_OK, resultIntent)

            val intentSuccess = Intent()
             intentSuccess.component = ComponentName(packageName,"com.torririo.app.ui.shops.ShopsNewActivity")
            intentSuccess.putExtra("userId",result)
            startActivity(intentSuccess)

            //关闭页面
            finish()
        }else{
            // Text without "userid" shows a toast and closes the scanner without setting a result.
            ToastUtils.show("")
            finish()

        }
    }

    private fun setViewVisible(view: View, visible: Boolean) {
        if (visible)
            view.visibility = View.VISIBLE
        else
            view.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()

        // A fresh manager is needed because onPause closed the previous driver, and the viewfinder
        // must draw against the new one.
        cameraManager = CameraManager(application, config)
        mBinding.viewfinderView.setCameraManager(cameraManager)
        // Cleared so that initCamera builds a new CaptureActivityHandler for the newly opened
        // camera.
        handler = null
        surfaceHolder = mBinding.previewView.holder
        // If the surface survived the pause, the camera opens now; otherwise the callback is
        // registered and surfaceCreated opens it.
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder?.addCallback(this)
        }

        // When the placeholder is showing, it is swapped for the preview 50 ms after resuming.
        if (mBinding.emptyView.visibility == View.VISIBLE){
            mBinding.emptyView.postDelayed({
                mBinding.emptyView.visibility = View.GONE
                mBinding.previewView.visibility = View.VISIBLE
            }, 50)
        }


        beepManager!!.prepare()
        inactivityTimer!!.onResume()
    }

    /**
     * A null holder throws, and an already open camera returns early. An IOException or
     * RuntimeException from openDriver shows a dialog, and no handler is created.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        // 初始化摄像头并开始绘制
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }
        if (cameraManager!!.isOpen()) {
            return
        }
        try {
            cameraManager!!.openDriver(surfaceHolder)
            if (handler == null) {
                handler = CaptureActivityHandler(this, cameraManager)
            }
        } catch (ioe: IOException) {
            showCameraError()
        } catch (e: RuntimeException) {
            showCameraError()
        }

    }

    /**
     * Both the OK button and cancelling the dialog go through FinishListener.
     */
    private fun showCameraError() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("")
        builder.setMessage(getString(R.string.msg_camera_framework_bug))
        builder.setPositiveButton(R.string.button_ok, FinishListener(this))
        builder.setOnCancelListener(FinishListener(this))
        builder.show()
    }

    override fun onPause() {
        Log.i("CaptureActivity", "onPause")
        // The handler is stopped and dropped before the camera driver is closed below.
        if (handler != null) {
            handler!!.quitSynchronously()
            handler = null
        }
        inactivityTimer!!.onPause()
        beepManager!!.close()
        cameraManager!!.closeDriver()
        // The callback is removed only when the surface was never created; once created it stays
        // registered across pauses.
        if (!hasSurface) {
            surfaceHolder!!.removeCallback(this)
        }
        super.onPause()
    }

    /**
     * The inactivity timer is shut down only if it was ever created, and the viewfinder animation
     * is stopped before the activity is torn down.
     */
    override fun onDestroy() {
        if (inactivityTimer != null) {
            inactivityTimer!!.shutdown()
        }
        mBinding.viewfinderView.stopAnimation()
        super.onDestroy()
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        // Only the first creation after a destroy opens the camera; repeated calls are ignored
        // until surfaceDestroyed resets the flag.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        hasSurface = false
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {}

    /**
     * Routes by view id. The album pick uses request code 10, which onActivityResult checks, and
     * unknown ids do nothing.
     */
    fun onClick(view:View) {
        val id = view.id

        if (id == R.id.flashLightLayout) {
            cameraManager!!.switchFlashLight(handler)
        } else if (id == R.id.albumLayout) {
            val innerIntent = Intent()
            innerIntent.action = "android.intent.action.PICK"
            innerIntent.type = "image/*"
            startActivityForResult(innerIntent, 10)
        } else if (id == R.id.backIv) {
            finish()
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick with request code 10 and a non-null image uri is decoded. Success
        // goes through handleScanResult, while failure shows a toast and leaves the scanner open.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            //获取选择照片的数据视图
            val uri = data.data
            if (uri != null) {
                //识别图片
                DecodeImgThread(ImageUtil.getImageAbsolutePath(this, uri), object : DecodeImgCallback {
                    override fun onImageDecodeSuccess(result: Result) {
                        Logger.log("",result.text)
                        handleScanResult(result)
                    }
                    override fun onImageDecodeFailed() {
                        ToastUtils.show("")
                    }
                }).run()
            }
        }
    }

    /**
     * Bound to the layout through setClick and repeats the onClick actions; toggleFlash uses a
     * safe call, so it does nothing before the first onResume.
     */
    inner class ToolbarListener: CouponActionListener{
        fun closePage() {
            finish()
        }

        fun openAlbum(){
            val innerIntent = Intent()
            innerIntent.action = "android.intent.action.PICK"
            innerIntent.type = "image/*"
            startActivityForResult(innerIntent, 10)
        }

        fun toggleFlash(){
            cameraManager?.switchFlashLight(handler)
        }

        fun openShops(){
            val intentShops = Intent()
            intentShops.component = ComponentName(packageName, "")
            startActivity(intentShops)
        }
    }

    /**
     * These accessors hand the viewfinder, the current handler and a redraw request to other
     * objects; getHandler returns null before the camera opens and after onPause.
     */
    fun getViewfinderView(): ViewfinderView?{
        return mBinding.viewfinderView
    }

    fun getHandler(): Handler? {
        return handler
    }

    fun drawViewfinder() {
        mBinding.viewfinderView.drawViewfinder()
    }

}
