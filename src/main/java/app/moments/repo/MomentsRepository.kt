/*
 * Contract for loading paged moments as a Listing from a page number and request parameters.
 */
package app.moments.repo

import app.home.paging.Listing
import com.torririo.app.bean.MomentsBean
import java.util.HashMap

/**
 * Repository：加载动态（Moments）的分页数据。
 */
interface MomentsRepository {
    fun loadMoments(page: Int, parameters: HashMap<String, Any>): Listing<MomentsBean>
}
