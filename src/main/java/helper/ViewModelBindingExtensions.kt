/*
 * BaseViewModel extensions that forward to the top-level bind functions, with the receiver as the
 * view model. Each one binds one or more of the error, toast and loading channels for as long as
 * the owner lives.
 */
package helper

import androidx.lifecycle.LifecycleOwner
import com.torririo.app.base.BaseActivity
import com.torririo.app.viewmodel.BaseViewModel

/* The bindings of ViewModelBinding.kt, called on the view model. */

fun BaseViewModel.bindViewModel(owner: LifecycleOwner) = bindViewModel(this, owner, null)

/**
 * Binds errors and toasts but no progress dialog. Errors go to the owner if it observes them
 * itself; otherwise they are toasted.
 */
fun BaseViewModel.bindViewModelEvents(owner: LifecycleOwner) {
    bindException(this, owner)
    bindToast(this, owner)
}

fun BaseViewModel.bindViewModelState(owner: LifecycleOwner, activity: BaseActivity) = bindLoading(this, owner, activity)

fun BaseViewModel.bindLifecycle(owner: LifecycleOwner, activity: BaseActivity) = bindViewModel(this, owner, activity)

fun BaseViewModel.observeViewModel(owner: LifecycleOwner, activity: BaseActivity) = bindViewModel(this, owner, activity)

fun BaseViewModel.observeToast(owner: LifecycleOwner) = bindToast(this, owner)

/**
 * No activity is passed here, so the dialog used is the owner's if it is a BaseActivity, else that
 * of the top of ActivityStack.
 */
fun BaseViewModel.observeLoading(owner: LifecycleOwner) = bindLoading(this, owner)

fun BaseViewModel.bindToast(owner: LifecycleOwner) = bindToast(this, owner)

fun BaseViewModel.bindProgress(owner: LifecycleOwner) = bindLoading(this, owner)

fun BaseViewModel.bindActivity(owner: LifecycleOwner, activity: BaseActivity) = bindException(this, owner, activity)

fun BaseViewModel.bindResponseEvent(owner: LifecycleOwner) = bindToast(this, owner)

fun BaseViewModel.bindFinishActivity(owner: LifecycleOwner) = bindLoading(this, owner)

fun BaseViewModel.bindLoginOut(owner: LifecycleOwner, activity: BaseActivity) = bindException(this, owner, activity)
