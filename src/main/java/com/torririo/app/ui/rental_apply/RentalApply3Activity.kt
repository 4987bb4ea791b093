/*
 * Collects the charge name, mobile number, ID validity period and two ID card photos, then uploads
 * the photos and submits the form. onSubmitClick validates the inputs and posts a
 * RentalApplyParametersBean into the parameters LiveData. The parameters observer starts one
 * upload per photo, and the imagesUploaded observer counts successes in stepIndex. On the second
 * success it submits the text map, and the submitted observer opens RentalApply4Activity. Photos
 * come from an action sheet that opens the camera or album through UTakePhoto, and uploadTarget,
 * set first, decides which image view gets the result.
 */
package com.torririo.app.ui.rental_apply

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.sl.utakephoto.exception.TakeException
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.RentalApplyParametersBean
import com.torririo.app.databinding.ActivityRentalApply3Binding
import app.common.support.ToastUtils
import com.zhihu.matisse.Matisse
import util.FileUtil
import app.dialog.ActionSheetDialog
import app.dialog.ActionSheetListener
import listener.CouponActionListener
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.gyf.immersionbar.ImmersionBar
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RentalApply3Activity : BaseActivity() {
    private lateinit var mBinding: ActivityRentalApply3Binding
    private lateinit var mViewModel: RentalApplyViewModel

    override fun initStatusBar() {
        // 初始化沉浸式
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.rental_apply3_ll)
            .init()
    }

    /**
     * Counts true emissions of imagesUploaded for the current submission. Submission fires only
     * when it equals exactly 2, so a third true does not submit again.
     */
    var stepIndex = 0
    override fun initViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this)[RentalApplyViewModel::class.java]
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_rental_apply3)
        mBinding.click = ButtonClickHandler()
        // Captured by all three observers and forwarded to the next screen. It is null when the
        // extra is absent.
        val cropId = intent.getStringExtra("corp_id")
        // Fires whenever onSubmitClick sets a new value. list[0] and list[1] are safe only because
        // onSubmitClick adds both URIs, front first, after checking that neither is null.
        mViewModel.parameters().observe(this) {
            if (it != null) {
                val map = HashMap<String, Any>()
                if (cropId != null) {
                    map["corp_id"] = cropId
                }
                map["type"] = "charge_id_front"
                // The front upload carries corp_id only when the extra was present, and each photo
                // is sent in its own request.
                mViewModel.uploadImages(map, listOf(it.list[0]))
                val map2 = HashMap<String, Any>()
                map2["corp_id"] = cropId.toString()
                // Unlike the front upload, corp_id is put here even when the extra is missing, so
                // the map may hold the text "null".
                map2["type"] = "charge_id_back"
                mViewModel.uploadImages(map2, listOf(it.list[1]))
            }
        }
        // Submit the form once both ID card photos have been uploaded
        mViewModel.imagesUploaded().observe(this) {
            // False emissions are ignored. For example, the front upload succeeds and stepIndex
            // becomes 1, then the back upload succeeds and it becomes 2. The form is then
            // submitted with the text-only map, which holds no photo URIs.
            if (it) {
                stepIndex++
                if (stepIndex == 2) {
                    // Reads the latest parameters value, the one that started these uploads, and
                    // shadows the Boolean lambda parameter.
                    val it = mViewModel.parameters().value
                    if (it != null) {
                        mViewModel.submit(it.map)
                    }
                }
            }
        }
        mViewModel.submitted().observe(this) {
            // Finishing here means back navigation from step 4 does not return to this form.
            if (it) {
                val intent = Intent(this, RentalApply4Activity::class.java)
                intent.putExtra("corp_id", cropId)
                startActivity(intent)
                finish()
            }
        }
        bindViewModel(mViewModel)
    }

    /**
     * Uses dateFormat, declared at the end of the class, so the text is a four-digit year, a
     * two-digit month and a two-digit day separated by dots.
     */
    fun formatDate(date: Date): String? {
        return dateFormat.format(date)
    }

    /**
     * Kept as a field so PhotoChoiceListener can dismiss it. Each showPhotoPicker call replaces
     * it.
     */
    var popup: ActionSheetDialog? = null

    inner class ButtonClickHandler : CouponActionListener {
        override fun onBackClick() {
            finish()
        }

        fun onIdFrontClick() {
            // Must be set before the picker opens, because handleSelectedPhotos and
            // onActivityResult read it later to pick the image view.
            uploadTarget = 7
            showPhotoPicker()
        }

        fun onIdBackClick() {
            uploadTarget = 8
            showPhotoPicker()
        }

        fun pickStartTime() {
            // The chosen date is written into the text view. onSubmitClick later compares that
            // text with the placeholder string to detect a missing choice.
            val pvTime: TimePickerView = TimePickerBuilder(
                getActivityContext(),
                OnTimeSelectListener { date, v ->
                    mBinding.idStartTime.text = formatDate(date)
                }).build()
            pvTime.show()
        }

        fun pickEndTime() {
            val pvTime: TimePickerView = TimePickerBuilder(
                getActivityContext(),
                OnTimeSelectListener { date, v ->
                    mBinding.idEndTime.text = formatDate(date)
                }).build()
            pvTime.show()
        }

        // 提交点击
        fun onSubmitClick() {
            // Checks run in screen order, and the first failure shows a toast and returns, so
            // nothing is posted.
            val charge_name: String = mBinding.rentalApplyPersonEt.text.trim().toString()
            if (charge_name.isEmpty()) {
                ToastUtils.show("\u8bf7\u8f93\u5165\u516c\u53f8\u6cd5\u4eba")
                return
            }
            val idFront = mBinding.rentalApplyIdCardIv1
            if (idFront.uri == null) {
                ToastUtils.show("\u8bf7\u4e0a\u4f20\u6cd5\u4eba\u8eab\u4efd\u8bc1\u6b63\u9762\u7167")
                return
            }
            val idBack = mBinding.rentalApplyIdCardIv2
            if (idBack.uri == null) {
                ToastUtils.show("\u8bf7\u4e0a\u4f20\u6cd5\u4eba\u8eab\u4efd\u8bc1\u53cd\u9762\u7167")
                return
            }
            val idStartTime = mBinding.idStartTime.text.trim().toString()
            // An unpicked date is detected only by text equal to R.string.startTime, so the layout
            // must start with exactly that string.
            if (idStartTime == getString(R.string.startTime)) {
                ToastUtils.show("\u8bf7\u9009\u62e9\u8eab\u4efd\u8bc1\u6709\u6548\u671f\u5f00\u59cb\u65f6\u95f4")
                return
            }
            val idEndTime = mBinding.idEndTime.text.trim().toString()
            if (idEndTime == getString(R.string.endTime)) {
                ToastUtils.show("\u8bf7\u9009\u62e9\u8eab\u4efd\u8bc1\u6709\u6548\u671f\u7ed3\u675f\u65f6\u95f4")
                return
            }
            val charge_mobile: String = mBinding.rentalApplyPhoneEt.text.trim().toString()
            if (charge_mobile.isEmpty()) {
                ToastUtils.show("\u8bf7\u8f93\u5165\u8054\u7cfb\u7535\u8bdd")
                return
            }
            val map = HashMap<String, Any>()
            map["charge_name"] = charge_name
            // Start and end are joined with a hyphen into one field.
            map["id_period_valid"] = "$idStartTime-$idEndTime"
            map["charge_mobile"] = charge_mobile
            map["step"] = "3"
            val arrayList = ArrayList<Uri>()
            // Front is added before back, which keeps index 0 as the front and index 1 as the back
            // in the parameters observer.
            idFront.uri?.let { arrayList.add(it) }
            idBack.uri?.let { arrayList.add(it) }
            // The reset must come before the post, because setting the value runs the observer and
            // starts both uploads right away.
            stepIndex = 0
            mViewModel.parameters().value =
                RentalApplyParametersBean(map, arrayList)
        }
    }

    private fun showPhotoPicker() {
        // A new temp file is made on each opening, and its Uri becomes the compression target for
        // whichever source is chosen.
        val outputFile = FileUtil.createTempFile()
        val imgUri = Uri.fromFile(outputFile)
        popup = ActionSheetDialog.ActionSheetBuilder(this)
            .setVisible(false)
            .setItemHeight(50)
            .setItemWidth(0.9f)
            .setItemTextColor(R.color.color_333333)
            .setItemTextSize(16)
            .setCancelText(getString(R.string.cancle))
            .setItemListener(PhotoChoiceListener(imgUri, outputFile))
            .setTouchOutside(true)
            .build()
        popup?.setItems(
            arrayListOf("\u62cd\u7167", "\u672c\u5730\u76f8\u518c")
        )
        popup?.show()
    }

    inner class PhotoChoiceListener(private val uri: Uri, private val tempFile: File) :
        ActionSheetListener {
        override fun onItemClick(button: Button?, index: Int) {
            // The indices follow the order of the items given to setItems: 0 is the camera and 1
            // is the album.
            when (index) {
                0 -> {
                    popup?.dismiss2()
                    UTakePhoto.with(this@RentalApply3Activity).openCamera()
                        .setCompressConfig(
                            CompressConfig.Builder()
                                .setLeastCompressSize(500)
                                .setTargetUri(uri)
                                .create()
                        )
                        .build(CameraTakeCallback())
                }
                1 -> {
                    popup?.dismiss2()
                    UTakePhoto.with(this@RentalApply3Activity).openAlbum()
                        .setCompressConfig(
                            CompressConfig.Builder()
                                .setLeastCompressSize(500)
                                .setTargetUri(uri)
                                .create()
                        )
                        .build(AlbumTakeCallback())
                }
            }
        }

        inner class CameraTakeCallback : ITakePhotoResult {
            override fun takeSuccess(uriList: List<Uri>) {
                handleSelectedPhotos(uriList, tempFile)
            }

            /**
             * Failure and cancel do nothing, so the image view keeps any photo it already had.
             */
            override fun takeFailure(ex: TakeException) {
            }

            override fun takeCancel() {
            }
        }

        inner class AlbumTakeCallback : ITakePhotoResult {
            override fun takeSuccess(uriList: List<Uri>) {
                handleSelectedPhotos(uriList, tempFile)
            }

            override fun takeFailure(ex: TakeException) {
            }

            override fun takeCancel() {
            }
        }
    }

    /**
     * Starts at -1, which matches neither 7 nor 8, so a result arriving before either ID button is
     * pressed is dropped by the else branch.
     */
    var uploadTarget = -1

    private fun handleSelectedPhotos(list: List<Uri>, tempFile: File) {
        // Only the first URI is shown, and an empty list leaves both views unchanged.
        if (list.isNotEmpty()) {
            when (uploadTarget) {
                7 -> {
                    mBinding.rentalApplyIdCardIv1.setImgUri(list[0])
                }
                8 -> {
                    mBinding.rentalApplyIdCardIv2.setImgUri(list[0])
                }
                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is read as a Matisse selection and routed by uploadTarget the same way as
        // UTakePhoto results. Any other code, or a result that is not OK, is ignored.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                val uris: List<Uri>? = Matisse.obtainResult(data)
                if (uris != null && uris.size > 0) {
                    when (uploadTarget) {
                        7 -> {
                            mBinding.rentalApplyIdCardIv1.setImgUri(uris[0])
                        }
                        8 -> {
                            mBinding.rentalApplyIdCardIv2.setImgUri(uris[0])
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Built once per activity instance with Locale.CHINA, and shared by every formatDate call.
     */
    val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
}
