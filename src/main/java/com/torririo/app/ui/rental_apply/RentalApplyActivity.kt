/*
 * Validates the whole application and sends it in three stages through the view model.
 * submitApplication stores the field map, the photo groups in uploads, and all photos, then asks
 * for a corp id. The corpId observer writes that id into the stored map and starts one upload per
 * group. The imagesUploaded observer counts reports until every group is done and then submits the
 * map. The submitted observer shows a success toast and closes the screen. The uploads map and
 * uploadsDone counter carry one submission's state between these observers, so they must be set
 * before requestCorpId is called.
 */
package com.torririo.app.ui.rental_apply

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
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
import com.torririo.app.databinding.ActivityRentalApplyBinding
import com.torririo.app.ui.map.MapActivity
import com.torririo.app.widget.UploadImgView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The whole rental (design company) application on one page: promotion info, company, licence,
 * legal person and their photos. On submit a corp id is requested, every photo group is uploaded
 * under it, and then the form is sent.
 */
class RentalApplyActivity : BaseActivity() {

    /**
     * Assigned at the start of initViews, before any observer or click handler can use them.
     */
    private lateinit var binding: ActivityRentalApplyBinding
    private lateinit var viewModel: RentalApplyViewModel

    /** The photo view that receives the next picked image. */
    private var pickTarget: UploadImgView? = null

    /** Photo groups (upload type to pictures) of the submission in progress. */
    private var uploads: Map<String, List<Uri>> = emptyMap()
    /**
     * Counts true reports from imagesUploaded since the latest corp id arrived; the form is sent
     * when this reaches uploads.size.
     */
    private var uploadsDone = 0

    /**
     * Labels are filled through this format, and the same text is later sent as the licence dates
     * and inside id_period_valid.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)

    /**
     * Must match the check in onActivityResult for the map result to be applied.
     */
    private val mapRequestCode = 16

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.title_cl)
            .init()
    }

    /**
     * The view model comes first so the observers below can attach to its LiveData;
     * registerViewModel runs after them.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(RentalApplyViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rental_apply)
        binding.click = ClickHandler()

        // The corp id arrives: it goes into the form, and each photo group is uploaded under it.
        viewModel.corpId().observe(this, Observer { corpId ->
            corpId ?: return@Observer
            // Without stored parameters nothing is uploaded, since the map and photo groups come
            // from submitApplication.
            val p = viewModel.parameters().value ?: return@Observer
            // This writes into the map held by the stored bean, so the later submit sends the corp
            // id too.
            p.map["corp_id"] = corpId
            // Reset before the new batch, so reports from an earlier attempt are not counted
            // toward this one.
            uploadsDone = 0
            // One upload per group, each tagged with its type; with the four groups from
            // submitApplication this makes four calls.
            uploads.forEach { (type, images) ->
                viewModel.uploadImages(hashMapOf<String, Any>("corp_id" to corpId, "type" to type), images)
            }
        })

        // Once every group is stored the form is sent.
        viewModel.imagesUploaded().observe(this, Observer {
            if (it) {
                // With four groups, the fourth true report sends the form; reports of false are
                // not counted.
                uploadsDone++
                if (uploadsDone == uploads.size) {
                    // The map sent here already holds the corp_id added when the id arrived.
                    viewModel.parameters().value?.let { p -> viewModel.submit(p.map) }
                }
            }
        })

        viewModel.submitted().observe(this, Observer {
            if (it) {
                // Closing after the toast ends the flow; nothing is passed back to the caller.
                ToastUtils.show("提交成功")
                finish()
            }
        })

        registerViewModel(viewModel)
    }

    /**
     * The target is stored in a field because the chosen image arrives later in the callback,
     * which then fills this view.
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
                        // view unchanged.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful map result with an address bean replaces the region text.
        if (requestCode == mapRequestCode && resultCode == RESULT_OK && data != null) {
            data.getParcelableExtra<AddressListBean>(MapActivity.EXTRA_RESULT_MAP_BEAN)?.let {
                binding.rentalApplyAddressRegionEt.text = it.addressResult()
            }
        }
    }

    /**
     * Bound as the layout's click variable; each picker method pairs one button with the view that
     * shows its result.
     */
    inner class ClickHandler {
        fun goBack() {
            finish()
        }

        /** Taps on the form's background do nothing. */
        fun doNothing() {
        }

        fun openMapPicker() {
            startActivityForResult(Intent(this@RentalApplyActivity, MapActivity::class.java), mapRequestCode)
        }

        fun pickShowcaseImage1() = pickPhoto(binding.rentalApplyShowIv1)
        fun pickShowcaseImage2() = pickPhoto(binding.rentalApplyShowIv2)
        fun pickShowcaseImage3() = pickPhoto(binding.rentalApplyShowIv3)
        fun pickLicenseImage1() = pickPhoto(binding.rentalApplyBusinessLicenseIv1)
        fun pickLicenseImage2() = pickPhoto(binding.rentalApplyBusinessLicenseIv2)
        fun pickLicenseImage3() = pickPhoto(binding.rentalApplyBusinessLicenseIv3)
        fun pickIdCardFront() = pickPhoto(binding.rentalApplyIdCardIv1)
        fun pickIdCardBack() = pickPhoto(binding.rentalApplyIdCardIv2)

        fun chooseBusinessStartTime() = pickDate(binding.businessLicenseStartTime)
        fun chooseBusinessEndTime() = pickDate(binding.businessLicenseEndTime)
        fun chooseIdStartTime() = pickDate(binding.idStartTime)
        fun chooseIdEndTime() = pickDate(binding.idEndTime)

        /** Checks the fields in screen order and stops at the first one missing. */
        fun submitApplication() {
            // Empty and short names get different messages, e.g. "" asks for a name and "abc" (3
            // characters) is too short; length counts UTF-16 characters.
            val name = binding.rentalApplyCompanyEt.text.trim().toString()
            if (name.length < 4) {
                ToastUtils.show(if (name.isEmpty()) "请输入公司简称" else "公司简称最少四个字")
                return
            }
            val slogan = binding.rentalApplySloganEt.text.trim().toString()
            if (slogan.isEmpty()) {
                ToastUtils.show("请输入广告语")
                return
            }
            val showcase = images(binding.rentalApplyShowIv1, binding.rentalApplyShowIv2, binding.rentalApplyShowIv3)
            if (showcase.isEmpty()) {
                ToastUtils.show("请上传案例展示图")
                return
            }
            val spreadPhone = binding.rentalApplyPromotionPhoneEt.text.trim().toString()
            if (spreadPhone.isEmpty()) {
                ToastUtils.show("请输入推广电话")
                return
            }
            val tax = binding.rentalApplyTaxEt.text.trim().toString()
            if (tax.isEmpty()) {
                ToastUtils.show("请输入纳税人识别号")
                return
            }
            val region = binding.rentalApplyAddressRegionEt.text.trim().toString()
            val detailAddress = binding.rentalApplyDetailAddressTv.text.trim().toString()
            // Either the region or the detail address is enough; only both empty is rejected.
            if (region.isEmpty() && detailAddress.isEmpty()) {
                ToastUtils.show("请选择公司地址")
                return
            }
            val license = images(
                binding.rentalApplyBusinessLicenseIv1,
                binding.rentalApplyBusinessLicenseIv2,
                binding.rentalApplyBusinessLicenseIv3
            )
            if (license.isEmpty()) {
                ToastUtils.show("请上传营业执照")
                return
            }
            val btStart = date(binding.businessLicenseStartTime, R.string.startTime)
            val btEnd = date(binding.businessLicenseEndTime, R.string.endTime)
            // Both licence dates are checked together, so a missing start or end gives the same
            // message.
            if (btStart == null || btEnd == null) {
                ToastUtils.show("请选择营业执照有效期")
                return
            }
            val person = binding.rentalApplyPersonEt.text.trim().toString()
            if (person.isEmpty()) {
                ToastUtils.show("请输入公司法人")
                return
            }
            val idFront = binding.rentalApplyIdCardIv1.uri
            val idBack = binding.rentalApplyIdCardIv2.uri
            // Both sides of the identity card are required; one alone fails.
            if (idFront == null || idBack == null) {
                ToastUtils.show("请上传法人身份证正反面照")
                return
            }
            val idStart = date(binding.idStartTime, R.string.startTime)
            val idEnd = date(binding.idEndTime, R.string.endTime)
            if (idStart == null || idEnd == null) {
                ToastUtils.show("请选择身份证有效期")
                return
            }
            val phone = binding.rentalApplyPhoneEt.text.trim().toString()
            if (phone.isEmpty()) {
                ToastUtils.show("请输入联系电话")
                return
            }
            if (!binding.promotionAgreementCheckbox.isChecked) {
                ToastUtils.show("请阅读并接受《广告发布合作协议》")
                return
            }

            val map = HashMap<String, Any>()
            map["brief_name"] = name
            map["slogan"] = slogan
            map["spread_mobile"] = spreadPhone
            map["tax_num"] = tax
            // The two parts are joined with no separator.
            map["corp_address"] = "$region$detailAddress"
            map["bt_valid_start"] = btStart
            map["bt_valid_end"] = btEnd
            map["charge_name"] = person
            // The two identity card dates are joined by a hyphen into one value, e.g. "A" and "B"
            // give "A-B".
            map["id_period_valid"] = "$idStart-$idEnd"
            map["charge_mobile"] = phone
            // A linked map keeps this order, so the uploads are started in this order when the
            // corp id arrives.
            uploads = linkedMapOf(
                "design_case" to showcase,
                "business_lisence" to license,
                "charge_id_front" to listOf(idFront),
                "charge_id_back" to listOf(idBack)
            )
            // The photo list is every group joined in the same order as uploads; the map has no
            // corp_id yet.
            viewModel.parameters().value = RentalApplyParametersBean(map, showcase + license + idFront + idBack)
            // Everything else continues in the corpId observer once the id arrives.
            viewModel.requestCorpId()
        }

        /**
         * Keeps only views that hold a picture, in argument order.
         */
        private fun images(vararg views: UploadImgView): List<Uri> = views.mapNotNull { it.uri }

        /** The date a time label shows, or null while none has been picked. */
        private fun date(label: TextView, default: Int): String? {
            // A label still showing its placeholder resource counts as not picked, the same as an
            // empty one.
            val text = label.text.trim().toString()
            return if (text.isEmpty() || text == getString(default)) null else text
        }
    }
}
