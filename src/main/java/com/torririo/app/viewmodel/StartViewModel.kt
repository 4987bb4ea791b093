package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StartViewModel : ViewModel() {

    /**
     * Holds a message string for observers of the start screen.
     */
    val messageLiveData = MutableLiveData<String>()
}
