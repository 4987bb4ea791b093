/*
 * The adapter is notified at each matching index before the items leave the list, so the indices
 * are the old positions. The "num" extra carries the remaining count.
 */
package com.torririo.app.ui.invite

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.torririo.app.adapter.InviteListAdapter
import com.torririo.app.bean.InviteDataListBean

// Drops the removed invite from the list and reports the remaining count as the activity result
class InviteChangeObserver(private val list: ArrayList<InviteDataListBean>,
                           private val adapter: InviteListAdapter, private val activity: InvitationActivity):
    Observer<String>{
    override fun onChanged(value: String?) {
        // A null id is ignored.
        val id = value ?: return
        list.forEachIndexed {index, item ->
            if(id == item.id ){
                adapter.notifyItemRemoved(index)
            }
        }
        // Deletes every item with a matching id, so duplicate ids are all dropped. For example,
        // with 3 items and one match, "num" becomes 2.
        val it = list.iterator()
        while (it.hasNext()){
            if(id == it.next().id){
                it.remove()
            }
        }
        val intent =  Intent()
        intent.putExtra("num",list.size)
        activity.setResult(Activity.RESULT_OK,intent)
    }
}
