package com.torririo.app.ui.rental

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.DESIGN_CROP_LIST
import com.torririo.app.bean.PalnRentalBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult

/**
 * The two ranked lists of the plant rental screen, shared by both pages through the activity:
 * [loadList] fills [rentalList] (sort 1, 综合) and [loadCropList] fills [cropList] (sort 2, 业绩).
 */
class PlantRentalViewModel : BaseViewModel() {

    /**
     * Holds null when the request gives no data, and the page then shows an empty list.
     */
    val rentalList = MutableLiveData<PalnRentalBean?>()
    val cropList = MutableLiveData<PalnRentalBean?>()

    /**
     * The map must carry "sort" 1 for this list.
     */
    fun loadList(map: HashMap<String, Any>) {
        launch {
            rentalList.value = requestList(map)
        }
    }

    /**
     * The map must carry "sort" 2 for this list.
     */
    fun loadCropList(map: HashMap<String, Any>) {
        launch {
            cropList.value = requestList(map)
        }
    }

    // Both lists come from the same endpoint; the "sort" value in the map picks the ranking.
    private suspend fun requestList(map: HashMap<String, Any>): PalnRentalBean? =
        parseResponseSuspend<ApiResult<PalnRentalBean>>(
            apiService.post(DESIGN_CROP_LIST, map).await(),
            getResultType<ApiResult<PalnRentalBean>>()
        )?.data
}
