/*
 * Passes each emitted paged list of comment beans, null included, straight to the adapter's
 * submitList.
 */
package com.torririo.app.ui.evaluation

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.torririo.app.bean.EvaluationListBean

class PagedListObserver(val adapter: EvaluateListAdapter) : Observer<PagedList<EvaluationListBean>> {
    override fun onChanged(it: PagedList<EvaluationListBean>?) {
        adapter.submitList(it)
    }
}
