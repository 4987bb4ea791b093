/*
 * Collects a written review, a rating from a radio group and up to nine photos for one ordered
 * item, then hands them to EvaluationViewModel to submit. initViews reads the item and order
 * details from the launching Intent, connects the view-model observers and builds the photo grid.
 * Tapping the add tile runs the storage permission check, which opens the Matisse picker either at
 * once or from onRequestPermissionsResult. Picked URIs come back through onActivityResult and are
 * appended to selectedUris, the list the grid adapter was built over.
 */
package com.torririo.app.ui.evaluation

import permission.PermissionUtils
import app.common.support.ToastUtils
import app.image2.ImageLoaders
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import helper.BindViewModelHelper
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityGoodsEvaluationBinding
import com.torririo.app.ui.release.PhotoAdapter
import java.util.EnumSet

class GoodsEvaluationActivity: BaseActivity(){

    private var adapter: PhotoAdapter? = null
    /**
     * The layout is inflated and set as content on first access, which happens at the start of
     * initViews.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityGoodsEvaluationBinding>(this, R.layout.activity_goods_evaluation)
    }

    val viewModel by lazy {
        ViewModelProvider(this).get(EvaluationViewModel::class.java)
    }

    /**
     * This list is handed to PhotoAdapter and then changed in place, so every add or remove here
     * is followed by a notify call on the adapter. The same list is submitted with the review.
     */
    private val selectedUris = ArrayList<Uri>()
    private var dragListener: OnItemDragListener = ItemDragListener()
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this activity's own storage
     * request.
     */
    private val REQUEST_CODE_PERMISSIONS = 512
    private val PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Read from the Intent extras in initViews and null if the caller left them out. Both ids are
     * sent with the review and returned in the result Intent.
     */
    var goodsId:String?=null
    var orderId:String?=null

    companion object {
        const val GOODS_ID = "goods_id"
        const val ORDER_ID = "order_id"
        const val ORIGINAL_IMG = "original_img"
        const val GOODS_NAME = "goods_name"
        const val GOODS_PRICE = "goods_price"
    }
    override fun initViews(savedInstanceState: Bundle?) {
        binding.setClick(ClickHandler())
        goodsId = intent.getStringExtra(GOODS_ID)
        orderId = intent.getStringExtra(ORDER_ID)
        val img = intent.getStringExtra(ORIGINAL_IMG)
        img?.apply {
            ImageLoaders.with(this@GoodsEvaluationActivity)
                .load(img)
                .centerCrop()
                .into(binding.evaluationImage)
        }
        val name = intent.getStringExtra(GOODS_NAME)
        name?.apply {
            binding.goodNameText.text = name
        }
        val price = intent.getStringExtra(GOODS_PRICE)
        price?.apply {
            binding.goodPriceText.text = "¥$price"
        }

        BindViewModelHelper.observeToast(viewModel, this)
        BindViewModelHelper.observeError(viewModel, this)
        BindViewModelHelper.observeLoading(viewModel, this,this)

        // The activity finishes whatever the value is. Only true sets RESULT_OK with both ids, so
        // false leaves the default result.
        viewModel.getSuccessLiveData().observe(this, Observer {
            if(it){
                val intent = Intent()
                intent.putExtra(GOODS_ID, goodsId)
                intent.putExtra(ORDER_ID, orderId)
                setResult(RESULT_OK,intent)
            }
            finish()
        })
        // The limit of nine matches openImagePicker's maxSelectable(9 - selectedUris.size). For
        // example, with three photos already chosen the picker allows six more.
        val mAdapter = PhotoAdapter(this,selectedUris,9)
        adapter=mAdapter
        setupRecyclerView(mAdapter)
    }
    private fun setupRecyclerView(mAdapter:PhotoAdapter) {
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.evaluationRecycler.layoutManager = layoutManager

        binding.evaluationRecycler.adapter = mAdapter

        mAdapter.setListener(object : PhotoAdapter.OnItemClickListener2 {
            override fun onItemClick(view: View?, position: Int) {
                // Taps are sorted by view id. A tap on the photo itself does nothing, the selected
                // badge removes that photo, and the add tile starts the permission and picker
                // flow.
                if (view == null ||  view.id != R.id.iv_photo) {
                    // 删除
                    if(view!=null&&(view.id == R.id.iv_selected)){
                        // The list item is removed first and the adapter is then told about that
                        // position, so the list and the grid stay in step.
                        selectedUris.removeAt(position)
                        mAdapter.notifyItemRemoved(position)
                    }else
                        if (view!=null&&view.id == R.id.release_add_iv) {
                            checkPermissions(this@GoodsEvaluationActivity)
                        }
                }
            }
        })
    }

    private fun checkPermissions(context: Context) {
        if (PermissionUtils.hasPermissions(context, *PERMISSIONS)) { // 判断是否获取权限
            openImagePicker()
        } else {
            // Below Android M, permissions are granted at install time, so the picker opens
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(PERMISSIONS, REQUEST_CODE_PERMISSIONS)
            } else {
                openImagePicker()
            }
        }
    }

    private fun openImagePicker() {
        // The picker accepts JPEG and PNG only. Its reply comes back with request code 2, which
        // onActivityResult handles.
        Matisse
            .from(this)
            .choose(
                EnumSet.of(MimeType.JPEG, MimeType.PNG),
                false
            )
            .countable(true)
            .theme(R.style.Matisse_Dracula)
            .maxSelectable(9 - selectedUris.size)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dp_120))
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .spanCount(4)
            .imageEngine(GlideEngine())
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .forResult(2)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, //当前的请求码
        permissions: Array<String>,
        grantResults: IntArray
    ) { //每个权限的申请结果
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The results array can be empty when the request is interrupted, so there is nothing to
        // read.
        if (grantResults.isEmpty()) return
        if (requestCode == REQUEST_CODE_PERMISSIONS) { //回调码匹配
            // Only the first entry is checked, which is the result for READ_EXTERNAL_STORAGE.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //授权成功
                openImagePicker()
            } else { // 拒绝授权
                val shouldShowRequestPermissionRationale =
                    PermissionUtils.shouldShowRationale(this, permissions[0])
                if (!shouldShowRequestPermissionRationale) { //拒绝了权限并且选择了永不提示
                    ToastUtils.show("请您在相关设置界面打开读写内存卡权限")
                } else {
                    ToastUtils.show("您已拒绝赋予读写SD卡权限，将无法选取图片，请稍后再试")
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Code 2 is the code given to forResult in openImagePicker. A cancelled pick leaves
            // the current list unchanged.
            2 -> if (resultCode == RESULT_OK) {
                val uris =
                    Matisse.obtainResult(data)
                if (uris != null&&uris.size>0) {
                    // New picks go after the existing ones, and the whole grid is refreshed.
                    selectedUris.addAll(uris)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Every callback is empty, so dragging triggers no action here.
     */
    class ItemDragListener : OnItemDragListener {
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        }
    }

    /**
     * Passed to the layout through binding.setClick in initViews. Its methods are called from the
     * layout's click bindings.
     */
    inner class ClickHandler{
        fun onBackClick(){finish()}
        fun onSubmitClick(){
            val content = binding.evaluationEdit.text.toString().trim()
            // The text is trimmed before the check, so text that is only whitespace counts as
            // empty and nothing is sent.
            if(content.isNullOrEmpty())ToastUtils.show("请输入评论内容")
            else {
                val params = HashMap<String,Any?>()
                params["goods_id"]=goodsId
                params["order_id"]=orderId
                params["content"]=content
                // The service rating is always sent as "5".
                params["service_rank"]="5"
                val checkedId = binding.radioGroup.checkedRadioButtonId
                val rand = binding.radioGroup.findViewById<View>(checkedId) as RadioButton
                // The goods rating is the tag of the checked radio button. If that tag is null,
                // the goods_rank key is left out of params.
                val goodsRank = rand.tag as String?
                goodsRank?.apply {
                    params["goods_rank"]=goodsRank
                }
                // A checked box sends is_anonymous as "0" and an unchecked box sends "1".
                if(binding.publishCheckbox.isChecked){
                    params["is_anonymous"]="0"
                }else
                    params["is_anonymous"]="1"

                // The outcome comes back through the success LiveData observed in initViews, which
                // decides the result and finishes the activity.
                viewModel.addEvaluationWithImages(params,selectedUris)
            }
        }
    }
}
