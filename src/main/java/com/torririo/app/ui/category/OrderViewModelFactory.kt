/*
 * Builds OrderViewModel with a given OrderListingSource, since the default factory only calls
 * no-argument constructors. Any other requested class fails with IllegalArgumentException.
 */
package com.torririo.app.ui.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.order3.OrderListingSource
import com.torririo.app.ui.mine.order.OrderViewModel

class OrderViewModelFactory(private val repository: OrderListingSource) :
        ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OrderViewModel::class.java)) {
            // The cast to T is unchecked, but isAssignableFrom has already shown that
            // OrderViewModel fits T.
            return OrderViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

}
