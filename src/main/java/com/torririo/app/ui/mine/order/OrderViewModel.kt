/*
 * Backs the order screens with a paged order list and one-shot order actions such as confirm,
 * cancel, delete, ship and return handling. Setting orderParameter makes the repository build a
 * new OrderListing, and pagedList, networkState and refreshState switch to that listing's streams,
 * so observers follow the latest query. Most actions raise loadingLiveData and await a service
 * call in a coroutine. They set their own result LiveData only when the response status is 0, then
 * post the response message as a toast and lower loading.
 */
package com.torririo.app.ui.mine.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import api.await
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.OrderListBean
import com.torririo.app.viewmodel.BaseViewModel
import app.order3.OrderListing
import app.order3.OrderListingSource
import app.order3.OrderType2

class OrderViewModel(private val repository: OrderListingSource) : BaseViewModel() {

    val orderParameter = MutableLiveData<OrderParameter>()
    val buyConfirmed = MutableLiveData<Boolean>()
    val deleted = MutableLiveData<Boolean>()
    val addressChanged = MutableLiveData<Boolean>()
    /**
     * Set to the cancelled order's id, not to a flag, and only after a cancel call returns status
     * 0.
     */
    val cancelledOrderId = MutableLiveData<String?>()
    val delivered = MutableLiveData<Boolean>()
    val confirmed = MutableLiveData<Boolean>()
    val returnConfirmed = MutableLiveData<Boolean>()
    val goodReceived = MutableLiveData<Boolean>()

    /**
     * Runs again on every orderParameter change and builds a fresh listing from that parameter's
     * map and order type; the first createListing argument is always 0 here.
     */
    private val listing: LiveData<OrderListing<OrderListBean>> = Transformations.map(orderParameter) {
        repository.createListing(
            0,
            it.map,
            it.orderType
        )
    }

    /**
     * Because switchMap drops the previous listing's source, pages from an older query stop
     * reaching observers once a new parameter is set.
     */
    val pagedList = Transformations.switchMap(listing) { it.pagedList }

    val networkState = Transformations.switchMap(listing) { it.networkState }

    val refreshState = Transformations.switchMap(listing) { it.refreshState }

    fun loadOrders(map: HashMap<String, Any>, orderType: OrderType2) {
        // Writes count 20 into the caller's own map before wrapping it, so the caller sees the
        // change and every request built from it carries count 20.
        map["count"] = 20
        orderParameter.value = OrderParameter(map, orderType)
        refresh()
    }

    fun retry() {
        listing.value?.refresh?.invoke()
    }

    fun refresh() {
        listing.value?.retry?.invoke()
    }

    fun buyerConfirm(orderId: String) {
        loadingLiveData.value = true
        launch {
            val result = service.buyerConfirm(orderId).await()
            if (result.status == 0) {
                buyConfirmed.value = true
            }
            toastLiveData.value = result.message
            loadingLiveData.value = false
        }
    }

    fun changeAddress(orderId: String, addressId: String) {
        loadingLiveData.value = true

        launchWithProgress {
            val body = parseResponseBody<NoDataDefaultBean>(service.changeAddress(orderId, addressId).await())

            // A null body or a nonzero status leaves addressChanged unchanged and shows no toast.
            if (body != null && body.status == 0) {
                toastLiveData.value = "地址修改成功"
                addressChanged.value = true
            }
        }
    }

    fun deleteOrder(orderId: String) {
        loadingLiveData.value = true

        launch {
            val result = service.deleteOrder(orderId).await()
            if (result.status == 0) {
                deleted.value = true
            }
            toastLiveData.value = result.message
            loadingLiveData.value = false
        }
    }

    fun cancelOrder(orderId: String) {
        loadingLiveData.value = true

        launch {
            val result = service.cancelOrder(orderId).await()
            if (result.status == 0) {
                cancelledOrderId.value = orderId
            }
            toastLiveData.value = result.message
            loadingLiveData.value = false
        }
    }

    fun sellerDelivery(orderId: String) {
        loadingLiveData.value = true

        launch {
            val result = service.sellerDelivery(orderId).await()
            if (result.status == 0) {
                delivered.value = true
            }
            toastLiveData.value = result.message
            loadingLiveData.value = false
        }
    }

    fun confirmOrder(orderId: String) {
        loadingLiveData.value = true

        launch {
            val result = service.orderConfirm(orderId).await()
            if (result.status == 0) {
                confirmed.value = true
            }
            toastLiveData.value = result.message
            loadingLiveData.value = false
        }
    }

    fun confirmReturn(orderId: String) {
        loadingLiveData.value = true
        launch {
            val result = service.confirmReturnApplication(orderId).await()
            if (result.status == 0) {
                returnConfirmed.value = true
            }
            toastLiveData.value = result.message
            loadingLiveData.value = false
        }
    }

    /**
     * Whether AGREE or DISAGREE is sent, a status of 0 sets the same goodReceived flag.
     */
    fun dealWithReturnApply(orderId: String, status: ReturnApplyStatus) {
        loadingLiveData.value = true
        launch {
            val result = service.dealWithReturnApply(orderId, status.type).await()
            if (result.status == 0) {
                goodReceived.value = true
            }
            toastLiveData.value = result.message
            loadingLiveData.value = false
        }
    }

    fun orderDetail(orderId: String?, orderSn: String?) {
        launchWithProgress {
            service.orderDetail(orderId, orderSn).await()
        }
    }

    /**
     * The type string, "1" for AGREE and "2" for DISAGREE, is the value dealWithReturnApply passes
     * to the service.
     */
    enum class ReturnApplyStatus(val type: String) {
        AGREE("1"),
        DISAGREE("2")
    }

    /**
     * Defaults give an empty map and ORDER_BUY. Data-class equality compares the map contents and
     * the type.
     */
    data class OrderParameter(
        val map: HashMap<String, Any> = hashMapOf(),
        val orderType: OrderType2 = OrderType2.ORDER_BUY
    )
}
