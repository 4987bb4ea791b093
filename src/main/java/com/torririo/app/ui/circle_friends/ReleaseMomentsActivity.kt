/*
 * Runs the screen for composing a moments post from text, up to nine pictures, optional labels and
 * an optional location, and sends the result to ReleaseMomentsViewModel. The pictures live in
 * GridImageAdapter's data list: the picker result replaces that list through ImageResultCallback,
 * and an ItemTouchHelper reorders it by drag or deletes an item released over the delete label
 * below the grid. The label and map screens return through onActivityResult with request codes 1
 * and 2, filling selectedLabels and locationTv. The release click reads those values to build the
 * arguments for releaseMoments. The screen closes with RESULT_OK only once releaseResult emits
 * true.
 */
package com.torririo.app.ui.circle_friends

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewBindingAdapter.bindClick
import app.binding.ViewBindingAdapter.setOnClick as bindClickFlagged
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.AddressListBean
import com.torririo.app.bean.MomentsLabelBean
import com.torririo.app.ui.circle_friends.label.MomentslabelNewActivity
import com.torririo.app.ui.map.MapActivity
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import app.moments.repo.MimeTypeConfig
import picker.DragController
import util.DensityUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections

class ReleaseMomentsActivity : BaseActivity() {
    private val UNSET_POSITION = -1
    private var itemTouchHelper: ItemTouchHelper? = null
    private var dragController: DragController? = null
    private var dragReady = false
    /**
     * Set true in getAnimationDuration and reset in clearDragState; onChildDraw deletes an item
     * over the delete area only while this is true.
     */
    private var movingItem = false
    private var dropAllowed = true
    /**
     * Caps both the picker selection and the adapter; with exactly this many pictures, a long
     * press on the last grid position does not start a drag.
     */
    private val maxSelectCount = 9
    private val viewModel by viewModels<ReleaseMomentsViewModel>()

    private lateinit var mAdapter: GridImageAdapter
    private lateinit var tvDeleteText: TextView
    private lateinit var releaseLabelTv: TextView
    private lateinit var locationTv: TextView
    /**
     * Sent to the label screen under the "list" extra, replaced from that screen's result, and
     * joined into the id string on release.
     */
    private val selectedLabels = arrayListOf<MomentsLabelBean>()

    override fun getLayoutId() = R.layout.activity_release_moments

    override fun initViews(savedInstanceState: Bundle?) {
        val mRecyclerView = findViewById<RecyclerView>(R.id.release_moments_rv)

        //点击返回
        findViewById<ImageView>(R.id.title_back_iv).setOnClickListener {
            finish()
        }

        tvDeleteText = findViewById(R.id.tv_delete_text)
        // The delete label shows while a picture is dragged, and says when a drop there deletes it.
        dragController = object : DragController {
            override fun setDragging(dragging: Boolean) {
                tvDeleteText.visibility = if (dragging) View.VISIBLE else View.INVISIBLE
            }

            override fun setInDeleteArea(inDeleteArea: Boolean) {
                tvDeleteText.setText(if (inDeleteArea) R.string.moments_release_delete else R.string.moments_drag_delete)
            }
        }
        releaseLabelTv = findViewById(R.id.release_label_tv)
        val releaseEv: EditText = findViewById(R.id.release_moments_et)
        val tvRelease: TextView = findViewById(R.id.release_moments_tv)
        locationTv = findViewById(R.id.release_moments_location)
        val clLabel: ConstraintLayout = findViewById(R.id.release_label_cl)

        bindViewModel(viewModel)

        // Only a true value closes the screen and reports RESULT_OK to the caller; false leaves
        // the screen open so the user can try again.
        viewModel.releaseResult.observe(this, Observer<Boolean> {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        // Request code 2 is matched in onActivityResult, which reads the "result_map_bean" extra
        // into locationTv.
        bindClick(locationTv, View.OnClickListener {
            val intent = Intent(this, MapActivity::class.java)
            startActivityForResult(intent, 2)
        })

        // The current labels go out under "list", and a RESULT_OK reply with request code 1
        // replaces them in onActivityResult.
        bindClickFlagged(clLabel, View.OnClickListener {
            val intent = Intent(this, MomentslabelNewActivity::class.java)
            intent.putParcelableArrayListExtra("list", selectedLabels)
            startActivityForResult(intent, 1)
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
        }, true)

        bindClickFlagged(tvRelease, View.OnClickListener {
            val s = releaseEv.text.toString().trim()
            // The post is rejected only when the trimmed text and the picture list are both empty;
            // either one alone is enough to release.
            if (EmptyChecker.isEmptyText(s) && mAdapter.data.isEmpty()) {
                ToastUtils.show("请添加内容")
                return@OnClickListener
            }
            val imagePathList = ArrayList<Uri>()
            for (media in mAdapter.data) {
                Logger.logWithTag(logTag, "是否压缩:" + media.isCompressed)
                Logger.logWithTag(logTag, "压缩:" + media.compressPath)
                Logger.logWithTag(logTag, "原图:" + media.path)
                Logger.logWithTag(logTag, "是否裁剪:" + media.isCut)
                Logger.logWithTag(logTag, "裁剪:" + media.cutPath)
                Logger.logWithTag(logTag, "是否开启原图:" + media.isOriginal)
                Logger.logWithTag(logTag, "原图路径:" + media.originalPath)
                Logger.logWithTag(logTag, "Android Q 特有Path:" + media.androidQToPath)
                Logger.logWithTag(logTag, "宽高: " + media.width + "x" + media.height)
                Logger.logWithTag(logTag, "Size: " + media.size)
                // Items with no path are skipped, so the Uri list can be shorter than the adapter
                // data.
                if (media.path == null) continue
                // Uses the compressed file only when the compressed flag is set and its path is
                // non-empty, otherwise the original path. A content-scheme string is parsed as a
                // Uri, and anything else is wrapped as a file Uri.
                val uploadPath = if (media.isCompressed && !TextUtils.isEmpty(media.compressPath)) media.compressPath else media.path
                (if (PictureMimeType.isContent(uploadPath)) Uri.parse(uploadPath) else Uri.fromFile(File(uploadPath)))?.let { imagePathList.add(it) }
            }

            // Label ids are joined with "|", and the trailing bar is cut off: ids 3 and 7 build
            // "3|7|", which becomes "3|7". No labels gives an empty string, which also keeps
            // substring from running on an empty builder.
            val labelStr = if (EmptyChecker.isEmptyList(selectedLabels)) ""
            else {
                buildString {
                    selectedLabels.forEach {
                        append(it.id).append("|")
                    }
                }.run {
                    substring(0, length - 1)
                }
            }
            var location = locationTv.text.toString()
            // The label still shows the atLocation placeholder when no place was picked, so that
            // text is sent as an empty location.
            if (location == getString(R.string.atLocation)) {
                location = ""
            }
            viewModel.releaseMoments(imagePathList, s, labelStr, location)
        }, true)

        // Four columns with 8dp spacing between cells, matching imageSpanCount(4) in the picker.
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = manager
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(4, DensityUtils.dpToPx(this, 8f), false))
        // Tapping the add tile opens the picker, whose result replaces the adapter list.
        mAdapter = GridImageAdapter(this, object : GridImageAdapter.OnAddPicClickListener {
            override fun onAddPicClick() {
                openPicker()
            }
        })
        mAdapter.setSelectMax(maxSelectCount)
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener2 {
            override fun onItemClick(v: View, position: Int) {
                val selectList: List<LocalMedia> = mAdapter.data
                if (selectList.isNotEmpty()) {
                    val media: LocalMedia = selectList[position]
                    val mimeType: String = media.mimeType
                    // Chooses the viewer by the media type code: 3 plays audio (using
                    // androidQToPath for content paths), 2 plays video (preferring a non-empty
                    // androidQToPath), and anything else opens the image preview at this position
                    // over the whole list.
                    when (PictureMimeType.getMimeType(mimeType)) {
                        3 -> PictureSelector.create(this@ReleaseMomentsActivity)
                            .externalPictureAudio(
                                if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path
                            )
                        2 -> PictureSelector.create(this@ReleaseMomentsActivity).themeStyle(R.style.picture_default_style).externalPictureVideo(
                            if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath
                        )
                        else -> PictureSelector.create(this@ReleaseMomentsActivity).themeStyle(
                            R.style.picture_default_style
                        )
                            .setRequestedOrientation(Color.WHITE).isNotPreviewDownload(true).imageEngine(
                                MimeTypeConfig.create()
                            ).openExternalPreview(position, selectList)
                    }
                }
            }

        })
        // When the grid holds fewer than maxSelectCount items, any long-pressed holder starts a
        // drag.
        mAdapter.setItemLongClickListener(object : GridImageAdapter.OnItemLongClickListener {
            override fun onItemLongClick(
                holder: RecyclerView.ViewHolder,
                position: Int,
                v: View
            ) {
                val size = mAdapter.data.size
                if (size != maxSelectCount) itemTouchHelper?.startDrag(holder)
                else {
                    if (holder.layoutPosition != size - 1) itemTouchHelper?.startDrag(holder)
                }

            }
        })

        // Views of item type 1 are left out of dimming, moving, the selection callbacks, clearing
        // and the delete handling below.
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun isLongPressDragEnabled() = true

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // The dragged item is dimmed to 0.7 here, and clearView restores it to 1.0.
                if (viewHolder.itemViewType != 1) {
                    viewHolder.itemView.alpha = 0.7f
                }
                // Dragging is allowed in all four directions and swiping is disabled, which is why
                // onSwiped is empty.
                val dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
                val swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            // Moves the item one step at a time with neighbour swaps so the items in between keep
            // their order. For example, moving from 1 to 3 swaps (1,2) and then (2,3), so the old
            // items 2 and 3 shift to 1 and 2. A target of type 1 is not moved into, yet true is
            // still returned, and any exception is only printed.
            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                try {
                    val fromPosition = source.adapterPosition
                    val toPosition = target.adapterPosition
                    val itemViewType = target.itemViewType
                    if (itemViewType != 1) {
                        if (fromPosition < toPosition) {
                            for (i in fromPosition until toPosition) {
                                Collections.swap(mAdapter.data, i, i + 1)
                            }
                        } else {
                            for (i in fromPosition downTo toPosition + 1) {
                                Collections.swap(mAdapter.data, i, i - 1)
                            }
                        }
                        mAdapter.notifyItemMoved(fromPosition, toPosition)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            // A null holder defaults to type 1, so when ItemTouchHelper reports the idle state
            // with no holder, super is skipped as well. The delete label is shown only when a drag
            // starts.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                val itemViewType = viewHolder?.itemViewType ?: 1
                if (itemViewType != 1) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                        dragController?.setDragging(true)
                    }
                    super.onSelectedChanged(viewHolder, actionState)
                }
            }


            // After a drag ends, the item's alpha is restored, the whole list is rebound so every
            // cell reflects the new order, and the delete label is reset.
            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                if (viewHolder.itemViewType != 1) {
                    viewHolder.itemView.alpha = 1.0f
                    super.clearView(recyclerView, viewHolder)
                    mAdapter.notifyDataSetChanged()
                    clearDragState()
                }
            }


            // ItemTouchHelper asks for this when a released item starts animating back, so
            // movingItem becomes true only after the finger lifts. The next in-area frame in
            // onChildDraw can then delete the item.
            override fun getAnimationDuration(
                recyclerView: RecyclerView,
                animationType: Int,
                animateDx: Float,
                animateDy: Float
            ): Long {
                dropAllowed = true
                movingItem = true
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
            }

            // Runs on every drag frame and compares the item's vertical offset with a threshold
            // derived from the delete label.
            override fun onChildDraw(
                c: Canvas, recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float, dY: Float, actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                if (viewHolder.itemViewType != 1) {
                    if (dragController == null) return
                    if (dragReady) {
                        dragReady = false
                        dropAllowed = false
                    }
                    // ry is the label's bottom minus the grid height and the label height. For
                    // example, with a 400px grid, a 50px label and a label bottom at 500, ry is
                    // 50, so a downward offset of 50px or more counts as the delete area.
                    val sh = recyclerView.height + tvDeleteText.height
                    val ry = tvDeleteText.bottom - sh
                    if (dY >= ry) { //拖到删除处
                        dragController?.setInDeleteArea(true)
                        // Deletion happens only after release: the item is hidden and removed, the
                        // state is reset, and super is not called, so the item is not drawn
                        // animating back.
                        if (movingItem) {
                            viewHolder.itemView.visibility = View.INVISIBLE
                            mAdapter.delete(viewHolder.adapterPosition)
                            clearDragState() //重置删除区域状态影响
                            return //不回调super.onChildDraw()
                        }
                    } else {
                        // Outside the area, an item already hidden by a deletion hides the delete
                        // label.
                        if (View.INVISIBLE == viewHolder.itemView.visibility) {
                            dragController?.setDragging(false)
                        }
                        dragController?.setInDeleteArea(false)
                    }
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                }
            }

        }).apply {
            attachToRecyclerView(mRecyclerView)
        }

    }

    /**
     * clear state
     */
    private fun clearDragState() {
        dragController?.apply {
            setInDeleteArea(false)
            setDragging(false)
        }
        movingItem = false
    }

    /**
     * Opens an image-only gallery capped at maxSelectCount with compression on. It is seeded with
     * the current adapter data, so the returned list is the full new selection and replaces the
     * grid's contents.
     */
    private fun openPicker() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isWebp(true)
            .imageEngine(MimeTypeConfig.create())
            .selectionMode(2)
            .isUseCustomCamera(true)
            .maxSelectNum(maxSelectCount)
            .maxVideoSelectNum(3)
            .imageSpanCount(4)
            .isReturnEmpty(false)
            .isOriginalImageControl(false)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isPreviewVideo(false)
            .isUseCustomCamera(true)
            .minimumCompressSize(1000)
            .isSyncCover(false)
            .isCamera(true)
            .isEnableCrop(false)
            .selectionData(mAdapter.data)
            .isCompress(true)
            .synOrAsy(true)
            .queryFileSize(50F)
            .forResult(ImageResultCallback(mAdapter))
    }

    /**
     * Results that are not RESULT_OK, or that carry no data, leave the labels and location
     * unchanged.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                data.getParcelableArrayListExtra<MomentsLabelBean>("list")?.let {
                    selectedLabels.clear()
                    selectedLabels.addAll(it)
                    val stringBuffer = StringBuffer()
                    for(item in it){
                        // Each label is shown as "#" plus its tag_name, followed by four spaces.
                        // For example, tags a and b display as "#a    #b    ".
                        stringBuffer.append("#" + item.tag_name + "    ")
                    }
                    releaseLabelTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    releaseLabelTv.setText(stringBuffer)
                }
            }
        }else if(requestCode == 2 && resultCode == Activity.RESULT_OK){
            data?.getParcelableExtra<AddressListBean?>("result_map_bean")?.let {
                // Shows the city and address joined by "⋅". The coloured text then no longer
                // equals the atLocation placeholder, so release sends it.
                locationTv.text = "${it.city}⋅${it.address}"
                locationTv.setTextColor(ContextCompat.getColor(this, R.color.color_80cc33))
            }
        }
    }


    /**
     * Holds the adapter only weakly, so a picker result that arrives after the adapter has been
     * collected is dropped. Otherwise the result replaces the adapter's list and rebinds the whole
     * grid.
     */
    internal class ImageResultCallback(adapter: GridImageAdapter?) : OnResultCallbackListener<LocalMedia> {
        private val adapterRef: WeakReference<GridImageAdapter?> = WeakReference(adapter)
        override fun onResult(result: List<LocalMedia?>?) {
            if (adapterRef.get() != null) {
                adapterRef.get()?.setList(result)
                adapterRef.get()?.notifyDataSetChanged()
            }
        }

        /**
         * On cancel the selection is only logged, and the grid keeps its previous pictures.
         */
        override fun onCancel() {
            Logger.log("PictureSelector Cancel")
        }

    }
}
