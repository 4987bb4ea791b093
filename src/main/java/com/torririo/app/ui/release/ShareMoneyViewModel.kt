/*
 * Activity-scoped holder of the string last confirmed in the wheel picker.
 */
package com.torririo.app.ui.release

import androidx.lifecycle.MutableLiveData
import com.torririo.app.viewmodel.BaseViewModel

class ShareMoneyViewModel : BaseViewModel() {
    val selectedOption = MutableLiveData<String>()
}
