/*
 * Creates RegisterViewModel wired to a RegisterRepository, imported under the alias
 * TasksRepository; any other requested class ends in IllegalArgumentException.
 */
package com.torririo.app.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.RegisterRepository as TasksRepository
import com.torririo.app.viewmodel.RegisterViewModel

class ViewModelFactory(
        private val tasksRepository: TasksRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = with(modelClass) {

        // with(modelClass) makes this modelClass.isAssignableFrom, which is true for
        // RegisterViewModel or any supertype of it.
        if (isAssignableFrom(RegisterViewModel::class.java)) {
            return   RegisterViewModel(tasksRepository) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
