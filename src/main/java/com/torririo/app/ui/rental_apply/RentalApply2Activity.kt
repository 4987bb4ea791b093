/*
 * Sends the second application step in two stages. submit checks the form, stores the field map
 * and licence photos in the view model, then asks it to upload the photos under the corp id passed
 * in as the "corp_id" extra. When imagesUploaded reports true, the stored map is submitted. When
 * submitted reports true, step 3 opens with the same corp id and this screen closes. Photo and
 * date pickers write straight into their views, and submit reads the form back from those views,
 * so the views hold the entered values.
 */
package com.torririo.app.ui.rental_apply

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.support.ToastUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.AddressListBean
import com.torririo.app.bean.RentalApplyParametersBean
import com.torririo.app.databinding.ActivityRentalApply2Binding
import com.torririo.app.ui.map.MapActivity
import com.torririo.app.widget.UploadImgView
import listener.CouponActionListener
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Second step of the rental (design company) application: company details, tax number, address,
 * business licence photos and the licence's validity. The licence photos are uploaded under the
 * corp id from step 1, then the step is submitted and step 3 opens.
 */
class RentalApply2Activity : BaseActivity() {

    /**
     * Both lateinit fields are assigned at the start of initViews; touching them earlier throws.
     */
    private lateinit var binding: ActivityRentalApply2Binding
    private lateinit var viewModel: RentalApplyViewModel

    /**
     * Read once from the launching intent; if it is null, neither the form map nor the upload map
     * gets a corp_id.
     */
    private var corpId: String? = null

    /** The licence photo view that receives the next picked image. */
    private var pickTarget: UploadImgView? = null

    /**
     * Every date label is filled through this format, so the same text is later sent as
     * bt_valid_start and bt_valid_end.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)

    /**
     * Must match the check in onActivityResult, or the address picked on the map is ignored.
     */
    private val mapRequestCode = 16

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.title_cl)
            .init()
    }

    /**
     * The view model is fetched before the observers below attach to its LiveData, and
     * registerViewModel comes last.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(RentalApplyViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rental_apply2)
        binding.click = ClickListener()
        corpId = intent.getStringExtra("corp_id")

        // Colours characters 8 to 15 of the agreement text, since the end index 16 is exclusive; a
        // string shorter than 16 characters makes setSpan throw.
        val agreement = SpannableString(getString(R.string.PromotionAgreementCue))
        agreement.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF9655)),
            8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.loginUserAgreementTv.text = agreement

        // The licence photos are uploaded first; once they are stored the form itself is sent.
        viewModel.imagesUploaded().observe(this, Observer {
            // parameters was filled by submit just before the upload began, so the map sent here
            // is the one that was validated.
            if (it) {
                // A null parameters value means nothing is sent.
                viewModel.parameters().value?.let { p -> viewModel.submit(p.map) }
            }
        })

        viewModel.submitted().observe(this, Observer {
            if (it) {
                // Step 3 gets the same corp id, and finish removes this step from the back stack.
                val intent = Intent(this, RentalApply3Activity::class.java)
                intent.putExtra("corp_id", corpId)
                startActivity(intent)
                finish()
            }
        })

        registerViewModel(viewModel)
    }

    /**
     * The target is kept in a field because the album result arrives later through the callback.
     */
    private fun pickPhoto(target: UploadImgView) {
        pickTarget = target
        UTakePhoto.with(this)
            .openAlbum()
            .setCompressConfig(CompressConfig.Builder().setLeastCompressSize(500).create())
            .build(object : ITakePhotoResult {
                override fun takeSuccess(uriList: List<Uri>) {
                    if (uriList.isNotEmpty()) {
                        // Only the first returned image is used; a failure or cancel leaves the
                        // view as it was.
                        pickTarget?.setImgUri(uriList[0])
                    }
                }

                override fun takeFailure(ex: TakeException) {
                }

                override fun takeCancel() {
                }
            })
    }

    private fun pickDate(target: TextView) {
        TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            target.text = dateFormat.format(date)
        }).build().show()
    }

    /** The date a time label shows, or null while none has been picked. */
    private fun pickedDate(label: TextView, default: Int): String? {
        // A label still showing its placeholder resource counts as not picked, the same as an
        // empty one.
        val text = label.text.trim().toString()
        return if (text.isEmpty() || text == getString(default)) null else text
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful map result that carries an address bean changes the region field.
        if (requestCode == mapRequestCode && resultCode == RESULT_OK && data != null) {
            data.getParcelableExtra<AddressListBean>(MapActivity.EXTRA_RESULT_MAP_BEAN)?.let {
                binding.rentalApplyAddressRegionEt.text = it.addressResult()
            }
        }
    }

    inner class ClickListener : CouponActionListener {
        override fun onBack() {
            finish()
        }

        fun openMap() {
            startActivityForResult(Intent(this@RentalApply2Activity, MapActivity::class.java), mapRequestCode)
        }

        fun openPromotionAgreement() {
            startActivity(Intent(this@RentalApply2Activity, PromotionAgreementActivity::class.java))
        }

        fun pickStartTime() {
            pickDate(binding.businessLicenseStartTime)
        }

        fun pickEndTime() {
            pickDate(binding.businessLicenseEndTime)
        }

        fun pickLicensePhoto() {
            pickPhoto(binding.rentalApplyBusinessLicenseIv1)
        }

        fun pickSecondPhoto() {
            pickPhoto(binding.rentalApplyBusinessLicenseIv2)
        }

        fun pickThirdPhoto() {
            pickPhoto(binding.rentalApplyBusinessLicenseIv3)
        }

        /** Checks the fields in screen order and stops at the first one missing. */
        fun submit() {
            val details = binding.rentalApplyCompanyDetailsEt.text.trim().toString()
            if (details.isEmpty()) {
                ToastUtils.show("请输入公司简介")
                return
            }
            val tax = binding.rentalApplyTaxEt.text.trim().toString()
            if (tax.isEmpty()) {
                ToastUtils.show("请输入纳税人识别号")
                return
            }
            val region = binding.rentalApplyAddressRegionEt.text.trim().toString()
            val detailAddress = binding.rentalApplyDetailAddressTv.text.trim().toString()
            // Either part of the address is enough; only both empty is rejected.
            if (region.isEmpty() && detailAddress.isEmpty()) {
                ToastUtils.show("请选择公司地址")
                return
            }
            // Only filled views count, e.g. photos in slots 1 and 3 give a two-item list in that
            // order.
            val images = listOf(
                binding.rentalApplyBusinessLicenseIv1,
                binding.rentalApplyBusinessLicenseIv2,
                binding.rentalApplyBusinessLicenseIv3
            ).mapNotNull { it.uri }
            if (images.isEmpty()) {
                ToastUtils.show("请上传营业执照")
                return
            }
            val start = pickedDate(binding.businessLicenseStartTime, R.string.startTime)
            if (start == null) {
                ToastUtils.show("请选择营业执照有效期开始时间")
                return
            }
            val end = pickedDate(binding.businessLicenseEndTime, R.string.endTime)
            if (end == null) {
                ToastUtils.show("请选择营业执照有效期结束时间")
                return
            }
            if (!binding.promotionAgreementCheckbox.isChecked) {
                ToastUtils.show("请阅读并接受《广告发布合作协议》")
                return
            }

            val map = HashMap<String, Any>()
            corpId?.let { map["corp_id"] = it }
            map["corp_desc"] = details
            map["tax_num"] = tax
            // The two parts are joined with no separator, e.g. region "X" and detail "Y" give
            // "XY".
            map["corp_address"] = "$region$detailAddress"
            map["bt_valid_start"] = start
            map["bt_valid_end"] = end
            map["step"] = "2"
            // Stored before the upload starts, so the observer can read it when the upload reports
            // back.
            viewModel.parameters().value = RentalApplyParametersBean(map, images)

            val uploadMap = HashMap<String, Any>()
            corpId?.let { uploadMap["corp_id"] = it }
            // The upload type string is sent exactly as written.
            uploadMap["type"] = "business_lisence"
            viewModel.uploadImages(uploadMap, images)
        }
    }
}
