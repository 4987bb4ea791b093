/*
 * Runs the first step of a rental application. It collects a company short name, a slogan, a
 * promotion phone and up to three case images, then validates them. It then drives
 * RentalApplyViewModel through a chain of observers: submitForm stores the parameters and calls
 * requestCorpId. An emitted corp id is written into the parameters and the images are uploaded; a
 * true upload flag triggers submit; a true submit result either shows a toast (edit mode) or opens
 * RentalApply2Activity, and then the screen finishes. A "corpInfo" extra switches the screen into
 * edit mode and prefills the fields. pickTarget is the shared state that tells the image callbacks
 * which of the three image views receives the chosen image.
 */
package com.torririo.app.ui.rental_apply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sl.utakephoto.exception.TakeException
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.ApplyCorpInfoBean
import com.torririo.app.bean.RentalApplyParametersBean
import com.torririo.app.databinding.ActivityRentalApply1Binding
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import java.util.EnumSet
import listener.CouponActionListener
import app.common.support.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import permission.PermissionUtils

class RentalApply1Activity : BaseActivity(){

    private val storagePermissions = arrayOf<String>(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private lateinit var binding : ActivityRentalApply1Binding
    private lateinit var viewModel: RentalApplyViewModel

    private var corpInfo: ApplyCorpInfoBean? = null

    /**
     * Slot selector for incoming images: 1, 2 and 3 map to the three image views. The initial -1,
     * or any other value, makes the result handlers leave every view unchanged.
     */
    private var pickTarget = -1

    fun getPickTarget(): Int {
        return pickTarget
    }

    fun setPickTarget(source: Int) {
        pickTarget = source
    }

    /**
     * Compared against in onRequestPermissionsResult; a grant for this code opens the Matisse
     * picker.
     */
    private val permissionRequestCode = 0X200

    override fun initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .titleBar(R.id.rental_apply1_ll)
                .init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(RentalApplyViewModel::class.java)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_rental_apply1)
        binding.click = ActionHandler()
        // Caps the slogan field, not the company field, at 30 characters.
        val companyFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        binding.rentalApplySloganEt.filters = companyFilters

        // A present extra puts the screen in edit mode: the title and button text change, and a
        // successful submit later only shows a toast instead of opening the next step.
        corpInfo = intent.getParcelableExtra("corpInfo")
        if (corpInfo != null){
            binding.titleTv.text = "推广信息"
            binding.rentalApply1Commit.text = "修改"
            fillCorpInfo()
        }

        // Second link of the chain. It returns early if the id or the stored parameters are null,
        // which is why submitForm must set parameters before requesting the id. Reassigning the
        // value re-notifies observers of parameters. The upload is tagged with the same corp_id
        // and type "design_case".
        viewModel.corpId().observe(this, Observer {
            it?:return@Observer
            val p = viewModel.parameters().value
            p?:return@Observer
            p.map.set("corp_id",it)
            viewModel.parameters().value = p

            val map = HashMap<String, Any>()
            map["corp_id"] = it
            map["type"] = "design_case"
            viewModel.uploadImages(map,p.list)
        })

        // Only a true emission submits. The map sent already holds corp_id from the previous
        // observer plus the step value set in submitForm.
        viewModel.imagesUploaded().observe(this, Observer {
            if (it){
                val pa = viewModel.parameters().value
                pa ?: return@Observer

                viewModel.submit(pa.map)
            }
        })

        // In create mode, the corp id is forwarded so that the second step works on the same
        // record.
        viewModel.submitted().observe(this, Observer {
            if (it){
                if (corpInfo != null){
                    ToastUtils.show("修改成功")
                }else{
                    val intent = Intent(this@RentalApply1Activity, RentalApply2Activity::class.java)
                    intent.putExtra("corp_id",viewModel.corpId().value)
                    startActivity(intent)
                }
                finish()
            }
        })

        registerViewModel(viewModel)
    }

    /**
     * Each slot is guarded by the list size, so a shorter list leaves the later slots empty. For
     * example, two images fill views 2 and 1, and view 3 keeps its current content.
     */
    private fun fillCorpInfo(){
        val info = corpInfo
        info ?: return
        binding.rentalApplyCompanyEt.setText(info.brief_name)
        binding.rentalApplySloganEt.setText(info.slogan)
        binding.rentalApplyPromotionPhoneEt.setText(info.spread_mobile)
        if (info.imgs.design_case.size > 2){
            binding.rentalApplyShowIv3.setImgUri(info.imgs.design_case[2])
        }
        if (info.imgs.design_case.size > 1){
            binding.rentalApplyShowIv2.setImgUri(info.imgs.design_case[1])
        }
        if (info.imgs.design_case.size > 0){
            binding.rentalApplyShowIv1.setImgUri(info.imgs.design_case[0])
        }
    }

    /**
     * Opens the album through UTakePhoto with a compression config, and only the first returned
     * Uri is used. The target view comes from pickTarget at callback time, so it must be set
     * before this call. Failure and cancel leave every view unchanged.
     */
    private fun takePhoto(context: Context){
        val manager = UTakePhoto.with(this)
        manager.openAlbum().setCompressConfig(CompressConfig.Builder().setLeastCompressSize(500).create()).build(object : ITakePhotoResult {
            override fun takeSuccess(list: List<Uri>) {
                if (list.size > 0){
                    when(getPickTarget()){
                        1 ->{
                            binding.rentalApplyShowIv1.setImgUri(list[0])
                        }
                        2 ->{
                            binding.rentalApplyShowIv2.setImgUri(list[0])
                        }
                        3 ->{
                            binding.rentalApplyShowIv3.setImgUri(list[0])
                        }
                    }
                }
            }

            override fun takeFailure(ex: TakeException) {
            }

            override fun takeCancel() {
            }

        })
    }

    /**
     * Single-image JPEG/PNG picker. Request code 2 is the one matched in onActivityResult, so the
     * two must stay equal.
     */
    private fun openImagePicker(){
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG),false)
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(1)
                .gridExpectedSize(this.resources.getDimensionPixelSize(R.dimen.dp_120))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .spanCount(4)
                .imageEngine(GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(false)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(2)
    }

    /**
     * Bound to the layout as binding.click. Each pick method sets the slot before opening the
     * album, which keeps the callback writing to the matching view.
     */
    inner class ActionHandler : CouponActionListener {
        override fun onBack() {
            finish()
        }

        fun pickFirstImage(){
            setPickTarget(1)
            takePhoto(this@RentalApply1Activity)
        }

        fun pickSecondImage(){
            setPickTarget(2)
            takePhoto(this@RentalApply1Activity)
        }

        fun pickThirdImage(){
            setPickTarget(3)
            takePhoto(this@RentalApply1Activity)
        }

        /**
         * Fields are checked in a fixed order, and the first failure shows a toast and stops. The
         * name must be non-empty and at least four characters after trimming: "  ABC " trims to
         * "ABC", length 3, and is rejected. Then the slogan must be non-empty, at least one image
         * slot must be filled, and the phone must be non-empty.
         */
        fun submitForm() {
            //验证有效性
            val name = binding.rentalApplyCompanyEt.text.trim().toString()
            if (name.isEmpty()) {
                ToastUtils.show("请输入公司简称")
                return
            }
            if (name.length < 4) {
                ToastUtils.show("公司简称最少四个字")
                return
            }
            val slogan = binding.rentalApplySloganEt.text.trim().toString()
            if (slogan.isEmpty()){
                ToastUtils.show("请输入广告语")
                return
            }
            val iv1 = binding.rentalApplyShowIv1
            val iv2 = binding.rentalApplyShowIv2
            val iv3 = binding.rentalApplyShowIv3
            if (iv1.uri == null && iv2.uri == null && iv3.uri == null){
                ToastUtils.show("请上传案例展示图")
                return
            }
            val phone = binding.rentalApplyPromotionPhoneEt.text.trim().toString()
            if (phone.isEmpty()) {
                ToastUtils.show("请输入推广电话")
                return
            }

            val map = HashMap<String, Any>()
            map["brief_name"] = name
            map["slogan"] = slogan
            map["spread_mobile"] = phone

            // Images are taken in slot order and empty slots are skipped, so the list is
            // compacted. With only slots 1 and 3 filled, the list is [uri1, uri3].
            val images = arrayListOf<Uri>()
            val uri1 = iv1.uri
            if (uri1 != null){
                images.add(uri1)
            }
            val uri2 = iv2.uri
            if (uri2 != null){
                images.add(uri2)
            }
            val uri3 = iv3.uri
            if (uri3 != null){
                images.add(uri3)
            }

            map["step"] = "1"
            // The parameters are stored before the id is requested, because the corpId observer
            // reads them and does nothing if they are null.
            viewModel.parameters().value = RentalApplyParametersBean(map,images)
            viewModel.requestCorpId()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, such as from an interrupted request, is ignored.
        if (grantResults.isEmpty()) return
        when(requestCode){
            permissionRequestCode ->{
                // Only the first permission's result decides the outcome. On denial, the message
                // depends on shouldShowRationale: when it returns false, the user is sent to the
                // settings screen.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    if (!PermissionUtils.shouldShowRationale(this, permissions[0])){
                        ToastUtils.show("请您在相关设置界面打开读写内存卡权限")
                    }else{
                        ToastUtils.show("您已拒绝赋予读写SD卡权限，将无法选取图片，请稍后再试")
                    }
                }else{
                    openImagePicker()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            2 ->{
                // A cancelled picker or an empty selection leaves the image views as they are. A
                // selection goes to the slot in pickTarget, the same way as in takePhoto.
                if (resultCode == Activity.RESULT_OK){
                    val list = Matisse.obtainResult(data)
                    if (list != null && list.size > 0){
                        when(getPickTarget()){
                            1 ->{
                                binding.rentalApplyShowIv1.setImgUri(list[0])
                            }
                            2 ->{
                                binding.rentalApplyShowIv2.setImgUri(list[0])
                            }
                            3 ->{
                                binding.rentalApplyShowIv3.setImgUri(list[0])
                            }
                        }
                    }
                }
            }
        }
    }



}
