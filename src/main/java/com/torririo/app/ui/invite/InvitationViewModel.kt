/*
 * Runs network calls in coroutines and publishes their outcomes through LiveData for the activity
 * to observe. The activity observes removedId, and the toast and loading values are observed
 * through helpers.
 */
package com.torririo.app.ui.invite

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.InviteDataBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult

class InvitationViewModel: BaseViewModel() {
    val inviteList : MutableLiveData<InviteDataBean>  = MutableLiveData()
    val removedId: MutableLiveData<String> = MutableLiveData()
    fun loadInviteList(){
        launch {
            // A null parse result sets inviteList to null.
            val result: ApiResult<InviteDataBean>? = parseResponseSuspend(service.inviteList().await(), InviteResultTypeToken().type)
            inviteList.value = result?.data
        }
    }

    fun removeInvite(inviteId: String){
        loadingLiveData.value =  true
        launch {
            val result: NoDataDefaultBean? = parseResponseSuspend(service.removeInvite(inviteId).await(), NoDataResultTypeToken().type)
            result?.let {
                // Only status 0 counts as success; any other status, or a null result, leaves
                // removedId unchanged.
                if(it.status == 0){
                    toastLiveData.value = "删除成功"
                    removedId.value = inviteId
                }
            }
            // Clears the loading flag once the call has finished, whether or not the delete
            // succeeded.
            loadingLiveData.value =  false
        }
    }

}
