/*
 * Rebuilds the special-service rows in OrdersActivity each time the service list changes. It
 * clears the container and inflates one row per service. Each row is tagged with its service id,
 * and its checkbox is tagged with the fee to charge. The checkbox is wired to the activity's
 * change listener, and the detail button opens a popup with the fee description.
 */
package com.torririo.app.ui.buy

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.torririo.app.R
import com.torririo.app.bean.SpecialServiceBean
import common.AppComponent

class SpecialServiceObserver(private val activity: OrdersActivity) :
    Observer<List<SpecialServiceBean>> {

    override fun onChanged(specialServiceBean: List<SpecialServiceBean>?) {
        //获取加载服务item的父容器
        val layout = activity.specialServiceLayout
        // Clearing first stops rows from piling up when a new list arrives.
        layout?.removeAllViews()
        //先遍历后台的服务列表
        specialServiceBean?.forEach {
            val inflater = LayoutInflater.from(activity)
            val itemView =
                inflater.inflate(R.layout.item_special_service_layout, null) as ViewGroup
            // The row keeps the service id so that code reading the rows can tell which service
            // each one is.
            itemView.tag = it.id
            val checkBox = itemView.getChildAt(0) as CheckBox
            //设置服务名称
            checkBox.text = it.service_name

            // The activity gets the check changes and can read the fee from the checkbox tag.
            checkBox.setOnCheckedChangeListener(activity)

            //设置弹窗提示,点击详情按钮会弹出提示窗口
            itemView.findViewById<TextView>(R.id.item_special_service_detail).setOnClickListener { _ ->
                AlertDialog.Builder(activity).setMessage(it.fee_desc).setNegativeButton("知道了",
                    AppComponent.dismissListener
                ).show()
            }

            //设置服务价格,费率分为固定和浮动两种，浮动又需要考虑固定金额和浮动金额哪个数值更大
            if (it.fee_type == "0") {
                itemView.findViewById<TextView>(R.id.item_special_service_money)
                    .setText("¥" + it.service_fee)
                checkBox.tag = it.service_fee.toString()
            } else if (it.fee_type == "1") {
                val service_fee = it.service_fee.toDoubleOrNull()

                // If service_fee is not a number, the row is left without a price or a fee tag.
                service_fee?.apply {
                    // The rate is a whole percentage of totalPrice. Example: a total of 200 and
                    // fee_rate "3" give 6.0, which is more than a service_fee of 5, so ¥6.00 is
                    // shown and "6.0" is tagged.
                    val feeRate = activity.totalPrice * (it.fee_rate.toInt().toDouble()) / 100
                    if (feeRate > service_fee) {
                        val money = String.format("%.2f", feeRate)
                        itemView.findViewById<TextView>(R.id.item_special_service_money)
                            .setText("¥$money")
                        checkBox.tag = feeRate.toString()
                    } else {
                        itemView.findViewById<TextView>(R.id.item_special_service_money)
                            .setText("¥" + it.service_fee)
                        checkBox.tag = it.service_fee.toString()
                    }
                }
            }
            activity.specialServiceLayout?.addView(itemView)
        }
    }
}
