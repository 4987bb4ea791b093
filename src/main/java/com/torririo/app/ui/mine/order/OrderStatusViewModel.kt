/*
 * Shares one LiveData of order filter types, which resetTabs sets after payment.
 */
package com.torririo.app.ui.mine.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OrderStatusViewModel : ViewModel() {
    val refreshStatus = MutableLiveData<Int>()
}
