/*
 * Builds HomeCategoryViewModel with a given repository, since the default factory can only call
 * no-argument constructors. Any other requested class is rejected with IllegalArgumentException.
 */
package com.torririo.app.ui.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.paging.HomeGoodsRepository

class HomeCategoryViewModelFactory(private val repository: HomeGoodsRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeCategoryViewModel::class.java)) {
            // The unchecked cast holds because isAssignableFrom confirmed T is this class or one
            // of its supertypes.
            return HomeCategoryViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

}
