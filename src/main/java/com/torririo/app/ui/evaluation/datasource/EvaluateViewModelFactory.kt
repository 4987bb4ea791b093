/*
 * Creates the three evaluation list view models for ViewModelProvider, handing each the same
 * ListingFactory, and throws IllegalArgumentException for any other requested class.
 */
package com.torririo.app.ui.evaluation.datasource

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.evaluation.ListingFactory
import com.torririo.app.ui.evaluation.EvaluationListViewModel
import com.torririo.app.ui.evaluation.EvaluationSecondListViewModel
import com.torririo.app.ui.evaluation.EvaluationShopListViewModel
import com.torririo.app.viewmodel.BaseViewModel

class EvaluateViewModelFactory(private val repository: ListingFactory) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        val viewModel: BaseViewModel = when {
            // isAssignableFrom also matches supertypes, so a request for BaseViewModel or
            // ViewModel is served by this first branch and yields an EvaluationListViewModel.
            modelClass.isAssignableFrom(EvaluationListViewModel::class.java) -> EvaluationListViewModel(repository)
            modelClass.isAssignableFrom(EvaluationSecondListViewModel::class.java) -> EvaluationSecondListViewModel(repository)
            modelClass.isAssignableFrom(EvaluationShopListViewModel::class.java) -> EvaluationShopListViewModel(repository)
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
        // The cast is unchecked because T is erased; the branch taken ensures the instance is
        // assignable to modelClass.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
