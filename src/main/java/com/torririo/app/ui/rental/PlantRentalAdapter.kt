/*
 * Shows a list of Corplist entries in a RecyclerView, with an optional single header row built
 * from todayMsg. Each view type is a layout resource id. onCreateViewHolder inflates that layout
 * through data binding, and onBindViewHolder later gets the binding back from the item view.
 * Adapter positions are shifted by the header count to index corplists. Each entry can show up to
 * three design-case images, and tapping one opens PictureShowActivity at that image. Phone taps go
 * to the listener.
 */
package com.torririo.app.ui.rental

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.setCheckUrlImg
import app.binding.setOnClickWithDebouncing
import app.image2.ItemClickListener
import app.image2.LifecycleRequestManager
import com.torririo.app.R
import com.torririo.app.bean.Corplist
import com.torririo.app.databinding.ItemRentalLayoutBinding
import com.torririo.app.databinding.ItemRentalTopLayoutBinding
import com.torririo.app.ui.picture.PictureShowActivity

/**
 * Both lists are read at bind time, and the header count is computed again from todayMsg on each
 * call.
 */
class PlantRentalAdapter(
    private val glideRequests: LifecycleRequestManager,
    private val corplists: List<Corplist>,
    private val todayMsg: MutableList<String>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives phone-text taps together with the tapped entry and its index in corplists.
     */
    var listener: ItemClickListener<Corplist>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are layout ids, so a match here means the header row.
        if (viewType == R.layout.item_rental_top_layout) {
            return PlantRentalTopViewHolder(
                DataBindingUtil.inflate<ItemRentalTopLayoutBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_rental_top_layout,
                    parent,
                    false
                ).root)
        }
        return PlantRentalViewHolder(
            DataBindingUtil.inflate<ItemRentalLayoutBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_rental_layout, parent, false
            ).root
        )
    }

    override fun getItemCount(): Int {
        // For example, five entries plus a non-empty todayMsg give six rows.
        return corplists.size + getHeaderCount()
    }

    // A single header row shows today's messages when there are any
    fun getHeaderCount(): Int {
        return if (todayMsg.isNullOrEmpty()) {
            0
        } else
            1
    }

    override fun getItemViewType(position: Int): Int {
        // Uses the same test as getHeaderCount, so the header only ever takes position 0.
        return if (position == 0 && !todayMsg.isNullOrEmpty()) {
            R.layout.item_rental_top_layout
        } else {
            R.layout.item_rental_layout
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The binding is attached to the view when it is inflated through DataBindingUtil. A null
        // binding skips the row.
        if (holder.itemViewType == R.layout.item_rental_layout) {
            DataBindingUtil.getBinding<ItemRentalLayoutBinding>(holder.itemView)?.apply {
                // With a header, adapter position 3 maps to corplists[2]. Without one, it maps to
                // corplists[3].
                val item =
                    corplists[position - getHeaderCount()]

                phoneText.setOnClickWithDebouncing({
                    listener?.onItemClick(phoneText,
                        item, position - getHeaderCount())
                })
                setBean(item)
                setPosition(position - getHeaderCount())

                // A null imgs or design_case counts as having no images.
                val imgUrls = item.imgs?.design_case ?: emptyList<String>()
                if (imgUrls.isNotEmpty()) {
                    iconGroup.visibility = View.VISIBLE
                    // Each slot is checked on its own. A slot without an image has its picture and
                    // click cleared, so a recycled view keeps nothing from an earlier row. With
                    // two URLs, icon3 is cleared and icon2 and icon1 are loaded.
                    if (imgUrls.size > 2) {
                        icon3.setCheckUrlImg(imgUrls[2], ContextCompat.getDrawable(holder.itemView.context, R.drawable.img_place_holder))
                        icon3.setOnClickWithDebouncing({
                            // Passes the full URL list and this slot's index, so the viewer opens
                            // at the tapped image.
                            PictureShowActivity.LAUNCHER.launch(icon3.context, ArrayList(imgUrls),2)
                        }, false)
                    } else {
                        icon3.setImageDrawable(null)
                        icon3.setOnClickListener(null)
                    }
                    if (imgUrls.size > 1) {
                        icon2.setCheckUrlImg(imgUrls[1], ContextCompat.getDrawable(holder.itemView.context, R.drawable.img_place_holder))
                        icon2.setOnClickWithDebouncing({
                            PictureShowActivity.LAUNCHER.launch(icon2.context, ArrayList(imgUrls),1)
                        }, false)
                    } else {
                        icon2.setImageDrawable(null)
                        icon2.setOnClickListener(null)
                    }
                    if (imgUrls.isNotEmpty()) {
                        icon1.setCheckUrlImg(imgUrls[0], ContextCompat.getDrawable(holder.itemView.context, R.drawable.img_place_holder))
                        icon1.setOnClickWithDebouncing({
                            PictureShowActivity.LAUNCHER.launch(icon1.context, ArrayList(imgUrls),0)
                        }, false)
                    }
                } else {
                    // With no images, the whole icon group is hidden instead of clearing each
                    // slot.
                    iconGroup.visibility = View.GONE
                }
            }
        } else {
            DataBindingUtil.getBinding<ItemRentalTopLayoutBinding>(holder.itemView)?.apply {
                todayMsg?.apply {
                    // Puts each message on its own line. trim then drops the last newline, so
                    // ["a", "b"] becomes "a\nb".
                    val des = StringBuilder()
                    for (data in this) {
                        des.append(data)
                        des.append("\n")
                    }
                    setTitle(des.trim().toString())
                }
            }
        }
    }

    /**
     * These holders carry no fields, because the bindings are found again from itemView.
     */
    class PlantRentalViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class PlantRentalTopViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Sets the same property as listener, but only accepts a non-null value.
     */
    fun setNonNullListener(listener: ItemClickListener<Corplist>
    ) {
        this.listener = listener
    }
}
