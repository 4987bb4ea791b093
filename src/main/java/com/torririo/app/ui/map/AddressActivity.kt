/*
 * Lists, edits and returns saved addresses through AddressViewModel. initViews wires the list and
 * observes the view model's LiveData (addressList, selectedPosition, deletedPosition and, with the
 * shop header, shopTotal). Row and header taps either call the view model or start sub-screens
 * under the three request codes. onActivityResult reloads data or passes a map place on by request
 * code. listChanged marks the result for an order caller after each edit, default change or
 * delete.
 */
package com.torririo.app.ui.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.support.ConfirmDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.AddressListBean
import com.torririo.app.databinding.ActivityAddressBinding
import com.torririo.app.databinding.ItemShopAddressLayoutBinding
import com.torririo.app.live_data.UserBeanLiveData

/**
 * 地址管理: the user's addresses (add, edit, delete, set default). A caller that waits for a result gets
 * the tapped address back under "address"; without "noShowQuickSelectAddress" a place picked on the map
 * can be returned the same way. With "showMyShopInfo" the shop's own address heads the list. A caller
 * from the order screen ("fromOrdersActivity") gets result code 3 when the list changed and nothing was
 * picked, so it reloads the list.
 */
class AddressActivity : BaseActivity() {

    companion object {
        /**
         * Key of the AddressListBean extra in every result this screen returns, whether the
         * address was tapped in the list or picked on the map.
         */
        const val EXTRA_ADDRESS = "address"
        private const val REQUEST_ADD_ADDRESS = 1
        private const val REQUEST_MAP = 2
        private const val REQUEST_SHOP_ADDRESS = 18
    }

    private lateinit var binding: ActivityAddressBinding
    private val viewModel: AddressViewModel by lazy {
        ViewModelProvider(this).get(AddressViewModel::class.java)
    }
    private val adapter = AddressAdapter()
    /**
     * Set only when the shop header is shown; onShopsAddressClick reads the shop info bound to it,
     * so the extra it sends is null when there is no header.
     */
    private var shopBinding: ItemShopAddressLayoutBinding? = null
    /**
     * Read once from the intent in initViews; listChanged checks it on every change.
     */
    private var fromOrders = false

    override fun initViews(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address)
        binding.click = AddressClickHandler()
        fromOrders = intent.getBooleanExtra("fromOrdersActivity", false)
        if (intent.getBooleanExtra("noShowQuickSelectAddress", false)) {
            binding.selectButton.visibility = View.GONE
        }
        binding.addressList.layoutManager = LinearLayoutManager(this)
        binding.addressList.adapter = adapter
        if (intent.getBooleanExtra("showMyShopInfo", false)) {
            val header = ItemShopAddressLayoutBinding.inflate(layoutInflater, binding.addressList, false)
            header.clickHandler = ShopAddressClickHandler()
            adapter.addHeaderView(header.root)
            shopBinding = header
            // The header is refilled on every emission, including the reload after the shop
            // address screen returns.
            viewModel.shopTotal.observe(this) { header.shopsInfo = it?.shopsInfoBean }
            viewModel.loadShopInfo(UserBeanLiveData.getInstance().value?.user_id)
        }
        adapter.setOnItemClickListener { _, _, position -> onAddressPicked(adapter.data[position]) }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            when (view.id) {
                // The row index comes back through selectedPosition, whose observer redraws every
                // checkbox.
                R.id.item_address_default -> viewModel.setDefaultAddress(position, item.address_id)
                R.id.item_address_edit -> startActivityForResult(
                    Intent(this, AddAddressActivity::class.java).putExtra("addreeListBean", item),
                    REQUEST_ADD_ADDRESS
                )
                R.id.item_address_delete -> ConfirmDialog(this, "温馨提示", "确定删除该地址?", "确定", "取消",
                    object : ConfirmDialog.ConfirmCallback {
                        override fun onResult(isPositive: Boolean) {
                            // The position is taken when the row is tapped; a confirmed delete
                            // comes back through deletedPosition.
                            if (isPositive) viewModel.deleteAddress(position, item.address_id)
                        }
                    }).show()
            }
        }
        viewModel.addressList.observe(this) { adapter.setList(it) }
        // Exactly one row ends with is_default "1", e.g. position 2 in a four-row list gives "0",
        // "0", "1", "0".
        viewModel.selectedPosition.observe(this) { position ->
            adapter.data.forEachIndexed { index, bean -> bean.is_default = if (index == position) "1" else "0" }
            adapter.notifyDataSetChanged()
            listChanged()
        }
        // A position outside the current list leaves the adapter as it is, but the result flag is
        // still set below.
        viewModel.deletedPosition.observe(this) { position ->
            if (position in adapter.data.indices) adapter.removeAt(position)
            listChanged()
        }
        observeViewModel(viewModel)
        viewModel.loadAddressList()
    }

    /** An order screen that opened the book reloads its list when the user leaves without picking. */
    private fun listChanged() {
        if (fromOrders) setResult(3)
    }

    /** Only a caller waiting for a result gets the address; the plain address book opens it for editing. */
    private fun onAddressPicked(item: AddressListBean) {
        // callingActivity is non-null only when this screen was started for a result; that is what
        // separates picking from browsing.
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ADDRESS, item))
            finish()
        } else {
            startActivityForResult(
                Intent(this, AddAddressActivity::class.java).putExtra("addreeListBean", item),
                REQUEST_ADD_ADDRESS
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sub-screen changes nothing; every branch below assumes RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_ADD_ADDRESS -> {
                // A saved add or edit reloads the whole list rather than patching one row.
                viewModel.loadAddressList()
                listChanged()
            }
            // A missing extra does nothing and the book stays open; a returned place is passed on
            // at once and is not added to the list.
            REQUEST_MAP -> data?.getParcelableExtra<AddressListBean>(MapActivity.EXTRA_RESULT_MAP_BEAN)?.let {
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ADDRESS, it))
                finish()
            }
            // Only the shop header needs a refresh after the shop address screen.
            REQUEST_SHOP_ADDRESS -> viewModel.loadShopInfo(UserBeanLiveData.getInstance().value?.user_id)
        }
    }

    inner class AddressClickHandler {
        fun onAddAddressClick() {
            startActivityForResult(Intent(this@AddressActivity, AddAddressActivity::class.java), REQUEST_ADD_ADDRESS)
        }

        fun onBackClick() {
            finish()
        }

        /** 快速选择地址: a place picked on the map is returned as it is, without saving it to the book. */
        fun onMapClick() {
            startActivityForResult(Intent(this@AddressActivity, MapActivity::class.java), REQUEST_MAP)
        }
    }

    inner class ShopAddressClickHandler {
        fun onShopsAddressClick() {
            startActivityForResult(
                Intent(this@AddressActivity, ShopsAddressActivity::class.java)
                    .putExtra(ShopsAddressActivity.SHOP_INFO_KEY, shopBinding?.shopsInfo),
                REQUEST_SHOP_ADDRESS
            )
        }

        fun onShopsAddressEditClick() {
            // Unlike a header tap, this opens the shop address screen without the current shop
            // info.
            startActivityForResult(Intent(this@AddressActivity, ShopsAddressActivity::class.java), REQUEST_SHOP_ADDRESS)
        }
    }

    class AddressAdapter : BaseQuickAdapter<AddressListBean, BaseViewHolder>(R.layout.item_address_layout) {
        init {
            // Registering these ids sends taps on the checkbox, edit and delete views to the item
            // child listener instead of the row click listener.
            addChildClickViewIds(R.id.item_address_default, R.id.item_address_edit, R.id.item_address_delete)
        }

        override fun convert(holder: BaseViewHolder, item: AddressListBean) {
            holder.setText(R.id.item_address_name, "${item.consignee}  ${item.mobile}")
            holder.setText(R.id.item_address_detail, item.addressResult())
            // The checkbox state comes only from is_default, so it is rewritten on each bind and
            // the selectedPosition observer's edits appear after notifyDataSetChanged.
            holder.getView<CheckBox>(R.id.item_address_default).isChecked = item.is_default == "1"
        }
    }
}
