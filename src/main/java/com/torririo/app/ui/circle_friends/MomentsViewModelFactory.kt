/*
 * Creates ViewModels for the moments list screen from one shared MomentsRepository. Only
 * MomentsListViewModel or one of its supertypes can be requested.
 */
package com.torririo.app.ui.circle_friends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.moments.repo.MomentsRepository

/**
 * 朋友圈ViewModel 工厂
 *
 * @Package: com.torririo.app.ui.circle_friends
 */
class MomentsViewModelFactory(private val repository: MomentsRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MomentsListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MomentsListViewModel(repository) as T
        }
        // Any other requested class fails here rather than returning an instance of the wrong
        // type.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
