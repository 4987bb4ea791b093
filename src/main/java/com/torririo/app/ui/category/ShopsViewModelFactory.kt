/*
 * Builds ShopsViewModel instances with the given ShopsListingProvider, so a ViewModelProvider can
 * create a view model that needs a constructor argument. Any other requested class throws
 * IllegalArgumentException.
 */
package com.torririo.app.ui.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.shops.listing.ShopsListingProvider

class ShopsViewModelFactory(private val repository: ShopsListingProvider): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(ShopsViewModel::class.java)){
            @Suppress("UNCHECKED_CAST")
            return ShopsViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: "+modelClass.name)
    }
}
