package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StartViewModel : ViewModel() {

    /**
     * The skip button's text: the seconds left before the main screen opens.
     */
    val skipLiveData = MutableLiveData<String>()
}
