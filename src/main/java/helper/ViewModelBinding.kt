package helper

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.common.support.ToastUtils
import com.torririo.app.base.BaseActivity
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.net.ServerException
import manager.ActivityStack

/*
 * Connects a BaseViewModel's three channels to a screen while [LifecycleOwner] lives: its toasts,
 * its errors (through the screen's own rule where it has one) and its loading flag (the activity's
 * progress dialog). The screens call these under several names; all come down to the three below.
 */

/** Toasts each message the view model posts. */
fun bindToast(viewModel: BaseViewModel, owner: LifecycleOwner) {
    // Observing with owner stops the toasts once the owner is destroyed.
    viewModel.toastLiveData.observe(owner) { ToastUtils.show(it) }
}

/**
 * Errors go to [handler] (BaseActivity's rule) when there is one, else to the owner when it takes
 * errors itself, else their message is toasted; code 8888 is never shown.
 */
@Suppress("UNCHECKED_CAST")
fun bindException(viewModel: BaseViewModel, owner: LifecycleOwner, handler: Observer<ServerException?>? = null) {
    // The owner is used only when it is itself an Observer of errors; the cast cannot check the
    // type argument.
    val screen = handler ?: owner as? Observer<ServerException?>
    viewModel.exceptionLiveData.observe(owner) { exception ->
        when {
            // A screen that handles errors gets every value, null and code 8888 included; only the
            // toast below filters them.
            screen != null -> screen.onChanged(exception)
            // Nothing is shown for a null exception or for code 8888.
            exception != null && exception.code != 8888 -> ToastUtils.show(exception.msg)
        }
    }
}

/** Shows [activity]'s progress dialog while the view model loads (the top activity if none given). */
fun bindLoading(viewModel: BaseViewModel, owner: LifecycleOwner, activity: BaseActivity? = null) {
    viewModel.loadingLiveData.observe(owner) { loading ->
        val screen = activity ?: owner as? BaseActivity ?: ActivityStack.instance?.top() as? BaseActivity
        // Any value other than true, null included, dismisses the dialog.
        if (loading == true) screen?.showProgress() else screen?.dismissProgress()
    }
}

/** All three channels. */
fun bindViewModel(viewModel: BaseViewModel, owner: LifecycleOwner, activity: BaseActivity? = null) {
    // Each call adds observers: binding one view model twice to the same owner shows each toast
    // twice.
    bindException(viewModel, owner, activity)
    bindToast(viewModel, owner)
    bindLoading(viewModel, owner, activity)
}

fun observeViewModel(viewModel: BaseViewModel, owner: LifecycleOwner, activity: BaseActivity? = null) =
    bindViewModel(viewModel, owner, activity)

fun observeToast(viewModel: BaseViewModel, owner: LifecycleOwner) = bindToast(viewModel, owner)

fun observeError(viewModel: BaseViewModel, owner: LifecycleOwner) = bindException(viewModel, owner)

fun observeErrors(viewModel: BaseViewModel, owner: LifecycleOwner) = bindException(viewModel, owner)

fun observeLoading(viewModel: BaseViewModel, owner: LifecycleOwner, activity: BaseActivity? = null) =
    bindLoading(viewModel, owner, activity)

/** The same bindings, called on the helper object. */
object BindViewModelHelper {
    // @JvmOverloads gives Java callers a form without the activity.
    @JvmStatic @JvmOverloads
    fun bindViewModel(viewModel: BaseViewModel, owner: LifecycleOwner, activity: BaseActivity? = null) =
        helper.bindViewModel(viewModel, owner, activity)

    // Identical to bindViewModel.
    @JvmStatic @JvmOverloads
    fun bindViewModelEvents(viewModel: BaseViewModel, owner: LifecycleOwner, activity: BaseActivity? = null) =
        helper.bindViewModel(viewModel, owner, activity)

    /** Toasts and errors; the progress dialog only when [showLoading] (e.g. the screen is visible). */
    @JvmStatic
    fun bind(viewModel: BaseViewModel, owner: LifecycleOwner, activity: BaseActivity?, showLoading: Boolean) {
        helper.bindException(viewModel, owner, activity)
        helper.bindToast(viewModel, owner)
        if (showLoading) helper.bindLoading(viewModel, owner, activity)
    }

    // Toasts only.
    @JvmStatic
    fun bindLifecycle(viewModel: BaseViewModel, owner: LifecycleOwner) = helper.bindToast(viewModel, owner)

    @JvmStatic
    fun bindToast(viewModel: BaseViewModel, owner: LifecycleOwner) = helper.bindToast(viewModel, owner)

    @JvmStatic
    fun observeToast(viewModel: BaseViewModel, owner: LifecycleOwner) = helper.bindToast(viewModel, owner)

    @JvmStatic
    fun observeError(viewModel: BaseViewModel, owner: LifecycleOwner) = helper.bindException(viewModel, owner)

    @JvmStatic
    fun isValidIndex(list: List<*>?, index: Int) = list.isValidIndex(index)

    @JvmStatic
    fun isValidPosition(list: List<*>?, position: Int) = list.isValidIndex(position)

    // Errors only, handled by the activity's rule.
    @JvmStatic
    fun bindStatus(viewModel: BaseViewModel, owner: LifecycleOwner, activity: BaseActivity) =
        helper.bindException(viewModel, owner, activity)

    @JvmStatic
    fun bindError(viewModel: BaseViewModel, owner: LifecycleOwner) = helper.bindException(viewModel, owner)

    // Toasts only.
    @JvmStatic
    fun bindMessage(viewModel: BaseViewModel, owner: LifecycleOwner, @Suppress("UNUSED_PARAMETER") context: Context) =
        helper.bindToast(viewModel, owner)

    @JvmStatic
    fun observeErrors(viewModel: BaseViewModel, owner: LifecycleOwner) = helper.bindException(viewModel, owner)

    @JvmStatic @JvmOverloads
    fun bindLoading(viewModel: BaseViewModel, owner: LifecycleOwner, activity: BaseActivity? = null) =
        helper.bindLoading(viewModel, owner, activity)

    @JvmStatic @JvmOverloads
    fun observeLoading(viewModel: BaseViewModel, owner: LifecycleOwner, activity: BaseActivity? = null) =
        helper.bindLoading(viewModel, owner, activity)
}
