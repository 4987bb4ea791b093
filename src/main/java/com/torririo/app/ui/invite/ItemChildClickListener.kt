/*
 * Handles taps on views inside an invite row. Tapping invited_cl opens ShopsNewActivity with the
 * invite's user_id and nickname as "userId" and "sellerName". Tapping item_delete_tv asks the
 * activity's view model to delete the invite by id. Taps on other views do nothing.
 */
package com.torririo.app.ui.invite

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torririo.app.R
import com.torririo.app.bean.InviteDataListBean
import com.torririo.app.ui.shops.ShopsNewActivity

class ItemChildClickListener(private val list: ArrayList<InviteDataListBean>, private val activity: InvitationActivity):
    OnItemChildClickListener{
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the shared list, which InviteChangeObserver shrinks after each
        // delete.
        val invite = list[position]
        if (invite != null){
            when(view.id){
                R.id.invited_cl -> {
                    val intent = Intent(activity, ShopsNewActivity::class.java)
                    intent.putExtra("userId",invite.user_id)
                    intent.putExtra("sellerName",invite.nickname)
                    activity.startActivity(intent)
                }
                R.id.item_delete_tv -> {
                    activity.viewModel.removeInvite(invite.id)
                }
            }
        }

    }
}
