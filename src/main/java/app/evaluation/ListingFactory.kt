/*
 * Declares the two listing builders; each takes a page, parameters and a type and returns an
 * evaluation listing.
 */
package app.evaluation

import com.torririo.app.bean.EvaluationListBean
import java.util.HashMap

interface ListingFactory {
    fun createShopListing(page: Int, parameters: HashMap<String, Any>, type: EvaluationType): EvaluateListing<EvaluationListBean>

    fun createListing(page: Int, parameters: HashMap<String, Any>, type: EvaluationType): EvaluateListing<EvaluationListBean>
}
