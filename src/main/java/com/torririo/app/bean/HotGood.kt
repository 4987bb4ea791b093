package com.torririo.app.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A goods item as lists and the goods details show it; also the row of HOT_GOODS, the goods a
 * release keeps while it is edited (see HotGoodDaoImpl for the column order).
 */
@Entity(tableName = "HOT_GOODS")
class HotGood : Serializable, MultiItemEntity {
    var nameFocal: Boolean = false
    var priceFocal: Boolean = false
    var numberFocal: Boolean = false
    var check: Boolean = false
    /**
     * The key is id alone; goods_id is a plain column, so two rows may share one goods_id.
     */
    @PrimaryKey
    var id: Int = 0
    var cart_num: Int = 0
    var is_collected: Int = 0
    var city_id: String = ""
    var shop_name: String? = null
    var verfied_reason: String = ""
    var address_info: String = ""
    var cat_id: String = ""
    var cate_name: String = ""
    var cate_type: Int = 0
    var p_cat_id: String = ""
    var goods_content: String = ""
    var goods_id: String = ""
    var goods_name: String = ""
    var goods_remark: String = ""
    var goods_sn: String = ""
    var goods_type: String = ""
    var height: String = ""
    var invalid_refund: String = ""
    var last_update: String = ""
    var lat: String = ""
    var limit_time: String? = null
    var limit_start: String? = null
    var limited: String = ""
    var is_limited: String = ""
    var reputations: String = ""
    var distance: Double = 0.0
    var lng: String = ""
    var market_price: String = ""
    var mobile_content: String? = null
    var original_img: String = ""
    var sales_sum: String = ""
    var shop_price: String = ""
    var store_count: String = ""
    var user_id: String = ""
    var volume: String = ""
    var shared_percent: String = ""
    var rel_goods_type: Int = 0
    var head_pic: String = ""
    var nickname: String = ""
    var weight: String = ""
    var seller_name: String = ""
    /**
     * images starts as an empty list, while goodsMasterImages stays null until set, so only the
     * latter needs a null check.
     */
    var images: ArrayList<ImagesBean> = arrayListOf()
    var exemption: String? = null
    var exemption_distance: String? = null
    var activity_type: String = ""
    var act_discount: String = ""
    var price: String = ""
    var item_id: String = ""
    var spec_img: String = ""
    var notEditable: Boolean = false
    /**
     * master_title and master_img may be null or empty; realMasterTitle and realMasterImg then
     * fall back to goods_name and original_img.
     */
    var master_title: String? = null
    var master_img: String? = null
    var showpot: String? = null
    var flowerpot: String? = null
    var city: String? = null
    var goodsMasterImages: ArrayList<ImagesBean>? = null
    var edited: Boolean = false
    var national_sales: String? = null
    var is_on_sale: String = ""
    var is_verfied: String = ""
    /**
     * specGoodsPrice starts empty; an item with no specs keeps the empty list, not null.
     */
    var specGoodsPrice: ArrayList<SpecGoodsPrice> = arrayListOf()
    /** The shop's other goods that the details screen recommends, keyed by goods id. */
    var shop_goods: HashMap<String, RecommedBean>? = null

    /** The master title when the goods has one, else the goods name. */
    fun realMasterTitle(): String = master_title?.takeIf { it.isNotEmpty() } ?: goods_name

    /** The master image when the goods has one, else the original image. */
    fun realMasterImg(): String = master_img?.takeIf { it.isNotEmpty() } ?: original_img

    /** Row type 0 of the goods-details list. */
    override val itemType: Int
        get() = 0
}
