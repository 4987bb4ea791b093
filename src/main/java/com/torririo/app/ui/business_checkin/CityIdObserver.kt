/*
 * Copies each non-null city code from the view model into the shared CityIdLiveData; a null leaves
 * the current value unchanged.
 */
package com.torririo.app.ui.business_checkin

import androidx.lifecycle.Observer
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.live_data.CityIdLiveData

internal object CityIdObserver: Observer<CityCodeBean?> {

    override fun onChanged(it: CityCodeBean?) {
        if (it != null) {
            CityIdLiveData.getInstance().setValue(it)
        }
    }
}
