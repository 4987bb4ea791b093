/*
 * Pays each new order string through Alipay's PayTask. It shows the activity's success dialog when
 * the status is 9000, and otherwise shows a toast with the result memo.
 */
package com.torririo.app.ui.buy

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.common.support.ToastUtils
import com.alipay.sdk.app.PayTask
import com.torririo.app.bean.PayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayOrderObserver(private val activity: OrdersActivity) : Observer<String> {

    override fun onChanged(orderInfo: String?) {
        // A null order string does nothing.
        orderInfo?.apply {
            // Launched on Main so the dialog and toast run on the UI thread, while the blocking
            // payV2 call is moved to IO.
            GlobalScope.launch(Dispatchers.Main) {
                val alipay = PayTask(activity)
                val resultMap = withContext(Dispatchers.IO) {
                    alipay.payV2(orderInfo, true)
                }
                val result = PayResult(resultMap)
                val resultStatus = result.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.showSuccessDialog()
                } else {
                    ToastUtils.show("支付失败：" + result.memo)
                }
            }
        }
    }
}
