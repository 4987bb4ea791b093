/*
 * Shows the review state of a shop application received as the "data" extra. The name line joins
 * both address fields, and the status reads as under review or approved. The binding is created
 * lazily, which sets the content view on first use in initViews.
 */
package com.torririo.app.ui.business_checkin

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.databinding.ActivityBusinessStatusBinding

class BusinessStatusActivity : BaseActivity() {

    private val binding by lazy { DataBindingUtil.setContentView<ActivityBusinessStatusBinding>( this,R.layout.activity_business_status)  }

    override fun initViews(savedInstanceState: Bundle?) {

        binding.click = ClickHandler()
        intent.getParcelableExtra<MarketShopInfoBean>("data")?.let {
            binding.businessName.text = "${it.shop_address} -- ${it.shop_address2}"
            // Any value other than "0", including null, is shown as approved.
            if(it.shop_status == "0"){
                binding.businessStatus.text = "审核中"
            }else{
                binding.businessStatus.text = "已通过"
            }
        }
    }

    inner class ClickHandler{
        fun onEmptyClick(){

        }

        fun onBackClick(){
            finish()
        }
    }
}
