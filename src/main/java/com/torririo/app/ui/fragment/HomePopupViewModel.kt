/*
 * Holds popup state (filter parameters and the selected sort code) that lives as long as its
 * owner.
 */
package com.torririo.app.ui.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomePopupViewModel : ViewModel(){
    val filterParams : MutableLiveData<HashMap<String,Any>> = MutableLiveData<HashMap<String,Any>>()
    val homeType : MutableLiveData<Int> = MutableLiveData<Int>()
}
