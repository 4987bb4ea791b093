/*
 * A ViewModel whose loadData method performs no work.
 */
package com.torririo.app.ui.circle_friends

import androidx.lifecycle.ViewModel

class CircleFriendsViewMpdel: ViewModel() {

    fun loadData(){

    }

}
