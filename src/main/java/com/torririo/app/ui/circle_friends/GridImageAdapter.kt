/*
 * Backs the picture grid of a new moment: the picked media in data, plus one trailing add cell
 * while the count is below selectMax. Taps on the add cell go to the listener given in the
 * constructor. Taps and long presses on a picture go to the listeners set later, each with the
 * row's current position. setList and setSelectMax refresh nothing, so the caller notifies the
 * adapter after them.
 */
package com.torririo.app.ui.circle_friends

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoaders
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.torririo.app.R

/**
 * The pictures picked for a new moment, followed by an "add" cell (view type 1) while fewer than
 * the maximum are picked.
 */
class GridImageAdapter(private val context: Context, private val addPicClickListener: OnAddPicClickListener) :
    RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    val data: MutableList<LocalMedia> = ArrayList()
    private var selectMax = 9
    private var itemClickListener: OnItemClickListener2? = null
    private var itemLongClickListener: OnItemLongClickListener? = null

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /** The picker hands back the whole selection, which replaces the list. */
    fun setList(list: List<LocalMedia?>?) {
        data.clear()
        // Null entries are dropped.
        list?.forEach { if (it != null) data.add(it) }
    }

    fun delete(position: Int) {
        if (position in data.indices) {
            data.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows from the removed one onward, so their cells show their new places.
            notifyItemRangeChanged(position, data.size)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener2) {
        itemClickListener = listener
    }

    fun setItemLongClickListener(listener: OnItemLongClickListener) {
        itemLongClickListener = listener
    }

    /**
     * With the default maximum, 3 pictures give 4 cells, the last one the add cell; 9 pictures
     * give 9 cells and no add cell.
     */
    override fun getItemCount() = if (data.size < selectMax) data.size + 1 else data.size

    /**
     * Position data.size exists only while the add cell is shown, so it is always that cell.
     */
    override fun getItemViewType(position: Int) = if (position == data.size) TYPE_ADD else TYPE_PICTURE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_release_moments_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.imageView.setImageResource(R.drawable.add)
            holder.itemView.setOnClickListener { addPicClickListener.onAddPicClick() }
            holder.itemView.setOnLongClickListener(null)
            return
        }
        val media = data[position]
        // The compressed or cropped copy when there is one, else the picked file.
        val path = when {
            // A compressed file wins over a cropped one.
            media.isCompressed -> media.compressPath
            media.isCut -> media.cutPath
            else -> media.path
        }
        // Content paths are loaded as a Uri, others as a plain path.
        ImageLoaders.with(context)
            .load(if (PictureMimeType.isContent(path)) Uri.parse(path) else path)
            .centerCrop()
            .placeholder(R.drawable.__picker_ic_photo_black_48dp)
            .into(holder.imageView)
        // The position is read when tapped, not when bound, so it stays right after deletions; it
        // is RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(it, holder.adapterPosition) }
        holder.itemView.setOnLongClickListener {
            itemLongClickListener?.onItemLongClick(holder, holder.adapterPosition, it)
            // Returning true consumes the long press so no click follows.
            true
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.release_moments_image_iv)
    }

    interface OnAddPicClickListener {
        fun onAddPicClick()
    }

    interface OnItemClickListener2 {
        fun onItemClick(v: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(holder: RecyclerView.ViewHolder, position: Int, v: View)
    }

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_PICTURE = 2
    }
}
