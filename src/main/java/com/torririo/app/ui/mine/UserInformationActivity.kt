/*
 * Shows and edits the profile passed in the userBean extra: nickname, gender and avatar. Save goes
 * through UserInfoClickHandler to updateUserInfo, and when infoUpdated emits true, the edited
 * UserBean is returned with RESULT_OK. The avatar path runs showPhotoPicker, AvatarPickerListener,
 * a camera or album callback, then uploadAvatar. uploadAvatar uploads through the view model,
 * updates the local user, and updates the JMessage avatar. A headUploaded true sets result code 2.
 * View-model toasts and exceptions are observed here as well.
 */
package com.torririo.app.ui.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.jpush.im.android.api.JMessageClient

import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.UserBean
import com.torririo.app.databinding.ActivityUserInformationBinding

import app.dialog.ActionSheetDialog
import app.common.support.ToastUtils
import util.FileUtil

import java.io.File

/**
 *
 * 用户信息
 */
class UserInformationActivity : BaseActivity() {

    val binding: ActivityUserInformationBinding by lazy { DataBindingUtil.setContentView<ActivityUserInformationBinding>(this, R.layout.activity_user_information) }
    val viewModel: UserInformationViewModel by lazy { ViewModelProvider(this).get(UserInformationViewModel::class.java) }
    /**
     * Built on the first showPhotoPicker call and kept; AvatarPickerListener dismisses it before
     * opening the camera or album.
     */
    var photoPicker: ActionSheetDialog? = null

    override fun initViews(savedInstanceState: Bundle?) {

        //接收用户信息
        val userData = intent.getParcelableExtra<UserBean>("userBean")
        // Without the extra, the binding never gets the view model or click handler and user stays
        // unset, but the observers below are still registered.
        userData?.let { itData ->
            binding.apply {
                viewModel = this@UserInformationActivity.viewModel
                click = UserInfoClickHandler()
                // Needed so the layout's LiveData expressions update while the activity is active.
                lifecycleOwner = this@UserInformationActivity
            }
            //给性别值赋初始值
            viewModel.gender.value = itData.sex
            //给界面需要的数据赋初始值
            viewModel.user.value = itData
        }

        //更新用户信息的监听
        viewModel.infoUpdated.observe(this, Observer {
            if (it) {
                // A null user finishes the activity without setting a result.
                viewModel.user.value?.run {
                    // The sex field falls back to "0" when no gender has been chosen. The nickname
                    // is read again from the field and trimmed, the same way as in saveNickname().
                    this.sex = viewModel.gender.value ?: "0"
                    this.nickname = binding.nickNameEdit.text.trim().toString()

                    val intent = Intent()
                    intent.putExtra("userBean", this)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
        })
        //提示信息
        viewModel.toastLiveData.observe(this, DefaultToastObserver.getInstance())
        //异常监听
        viewModel.exceptionLiveData.observe(this, this)
        //头像上传成功监听
        viewModel.headUploaded.observe(this, Observer {
            it?.let {
                // Null or false leaves the result unchanged; setting code 2 does not finish the
                // page, and a later setResult replaces it.
                if (it) {
                    setResult(2)
                }
            }
        })
    }

    inner class UserInfoClickHandler {

        fun closeActivity() {
            finish()
        }

        fun pickAvatar() {
            showPhotoPicker()
        }

        fun showGenderDialog() {
            GenderFragment().show(supportFragmentManager, "GenderFragment")
        }

        fun saveNickname() {
            // Any gender other than "1", null included, is sent as "0"; for example "2" becomes
            // "0".
            val genderStr = if (viewModel.gender.value == "1") "1" else "0"
            val nickNameStr = binding.nickNameEdit.text.trim().toString()

            if (nickNameStr.isEmpty()) {
                ToastUtils.show("请输入昵称")
            } else {
                viewModel.updateUserInfo(genderStr, nickNameStr)
            }
        }
    }

    private fun showPhotoPicker() {
        // A new temp file and URI are made on each call, but the listener only gets the ones from
        // the call that builds the dialog.
        val tempFile = FileUtil.createTempFile()
        val uri = Uri.fromFile(tempFile)

        if (photoPicker == null) {
            photoPicker = ActionSheetDialog.ActionSheetBuilder(this)
                    .setVisible(false)
                    .setItemHeight(50)
                    .setItemWidth(0.9f)
                    .setItemTextColor(R.color.color_333333)
                    .setItemTextSize(16)
                    .setCancelText(getString(R.string.cancle))
                    .setItemListener(AvatarPickerListener(this, uri, tempFile))
                    .setTouchOutside(true)
                    .build()
        }
        // The item order must match AvatarPickerListener: position 0 is the camera and position 1
        // is the album.
        photoPicker?.setItems(arrayListOf("拍照", "本地相册"))
        photoPicker?.show()
    }

    /**
     * 拍照或选图后上传头像
     */
    internal fun uploadAvatar(uriList: List<Uri>, tempFile: File) {
        // Only the first URI is used, so an empty list throws here. The local user takes the
        // local URI right away, without waiting for the upload result.
        viewModel.uploadHead(uriList[0])
        // Setting the same instance back still notifies user observers. tempFile, used for
        // JMessage below, is the file behind the compression target URI.
        viewModel.user.value?.run {
            this.head_pic = uriList[0].toString()
            viewModel.user.value = this
        }

        //jMessage 头像更新
        JMessageClient.updateUserAvatar(tempFile, AvatarUpdateCallback())
    }
}
