/*
 * Builds SearchViewModel around the given repository for ViewModelProvider and throws
 * IllegalArgumentException for any class that SearchViewModel cannot be assigned to.
 */
package com.torririo.app.paging.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.paging.SearchRepository

class SearchViewModelFactory(private val repository: SearchRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            // The unchecked cast holds because the check above proved SearchViewModel is a T.
            return SearchViewModel(repository

            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
