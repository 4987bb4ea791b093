/*
 * Holds live lists of picture paths and their indexes for observers; nothing here fills them.
 */
package com.torririo.app.ui.picture

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PictureShowViewModel : ViewModel() {
    val pictures = MutableLiveData<List<String>>()

    val pictureIndexes = MutableLiveData<List<Int>>()
}
