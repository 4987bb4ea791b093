package utils

import app.common.support.ToastUtils

/** Shows this text as a toast. */
fun CharSequence?.showToast() = ToastUtils.show(this)
