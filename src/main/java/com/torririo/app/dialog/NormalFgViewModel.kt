/*
 * ViewModel that carries the yes or no answer from NormalFragment back to its observers.
 */
package com.torririo.app.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NormalFgViewModel : ViewModel() {
    // 存储最终选择
    val dialogResult = MutableLiveData<Boolean>()

}
