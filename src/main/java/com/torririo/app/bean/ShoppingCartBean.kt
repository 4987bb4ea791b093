/*
 * Holds one shopping cart row as a Room entity in the SHOPPING_CART table, and lets the same
 * object travel through Android Parcels and appear in a multi-type list adapter. The Parcel
 * constructor rebuilds the primary-constructor fields by reading values in the exact sequence
 * writeToParcel emits, so the two must change together. Nullable booleans travel as a presence
 * flag plus a value. The two body properties marked @Ignore stay out of both the table and the
 * parcel.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.annotations.ClassMarker
import com.chad.library.adapter.base.entity.MultiItemEntity

@ClassMarker
@Entity(tableName = "SHOPPING_CART")
data class ShoppingCartBean(
    //增加时间
    @ColumnInfo
    var add_time: Int = 0,

    @ColumnInfo
    var bar_code: String = "",

    //商品所属类目ID
    var cat_id: Int = 0,

    @ColumnInfo
    var combination_group_id: Int = 0,

    //商品id
    @ColumnInfo
    var goods_id: Int = 0,

    //商品名称
    @ColumnInfo
    var goods_name: String = "",

    //购买数量
    @ColumnInfo
    var goods_num: Int = 0,

    @ColumnInfo
    var goods_price: String = "",
    //商品货号
    @ColumnInfo
    var goods_sn: String = "",

    @PrimaryKey
    @ColumnInfo
    var id: Int = 0,

    //是否上架
    @ColumnInfo
    var is_on_sale: Int = 0,

    //规格项目id
    @ColumnInfo
    var item_id: Int = 0,

    //市场价
    @ColumnInfo
    var market_price: String = "",

    //商品价
    @ColumnInfo
    var member_goods_price: String = "",

    //活动id
    @ColumnInfo
    var prom_id: Int = 0,

    //活动类型
    @ColumnInfo
    var prom_type: Int = 0,

    //选中
    @ColumnInfo
    var selected: Int = 0,

    @ColumnInfo
    var session_id: String = "",

    @ColumnInfo
    var sku: String = "",

    @ColumnInfo
    var spec_key: String? = "",

    @ColumnInfo
    var spec_key_name: String? = "",

    //当前库存
    @ColumnInfo
    var store_count: Int = 0,

    //用户ID
    @ColumnInfo
    var user_id: Int = 0,

    //商品重量
    @ColumnInfo
    var weight: Int = 0,

    @ColumnInfo
    var height: String = "",

    @ColumnInfo
    var original_img: String = "",

    @ColumnInfo
    var merchant: String = "",

    @ColumnInfo
    var check: Boolean = false,

    @ColumnInfo
    var allCheck: Boolean = false,

    @ColumnInfo
    var allMarketCheck: Boolean? = false,

    @ColumnInfo
    var address_info: String? = "",

    @ColumnInfo
    var market_name: String? = "",

    @ColumnInfo
    var showMerchant: Boolean? = false,

    @ColumnInfo
    var showMarketName: Boolean? = false,

    var shop_name: String? = null,

    var shop_id: String?= null,

    //能否开发票
    var can_invoiced: String? = "",
    //市场id
    var market_id: String? = "",
    //店铺头像
    var head_pic: String? = "",

    var activity_type: String? = "",

    var specpricelistJson: String? = "",

    var showpot: String? = "",

    var flowerpot: String? = "",

    var seller_id: String? = "",//卖家id

    var national_sales: String? = ""//全国购数量
) : Parcelable, MultiItemEntity{

    // Declared in the body, so it is left out of the data class's generated equals, hashCode, copy
    // and toString. It is not parcelled either, so it is null after unparcelling.
    @Ignore
    var goods: Goods? = null
    // Room and the parcel both skip this field, so an unparcelled bean gets a fresh value from
    // this initializer instead of the sender's.
    @Ignore
    var specpricelist: SpecGoodsPrice? = SpecGoodsPrice()

    // Every cart bean reports item type 1, so a multi-type adapter shows them all with the one
    // layout registered for that type.
    override val itemType: Int
        get() = 1

    // Reads the fields in the same order as writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt()==0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) null else parcel.readInt() != 0,
        if (parcel.readInt()==0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
    // Returns zero because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }
    // The write order here is the read order of the Parcel constructor. Inserting, removing or
    // reordering one write shifts every later read onto the wrong field, so each new field needs a
    // write here and a read in the matching argument slot.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(add_time)
        parcel.writeString(bar_code)
        parcel.writeInt(cat_id)
        parcel.writeInt(combination_group_id)
        parcel.writeInt(goods_id)
        parcel.writeString(goods_name)
        parcel.writeInt(goods_num)
        parcel.writeString(goods_price)
        parcel.writeString(goods_sn)
        parcel.writeInt(id)
        parcel.writeInt(is_on_sale)
        parcel.writeInt(item_id)
        parcel.writeString(market_price)
        parcel.writeString(member_goods_price)
        parcel.writeInt(prom_id)
        parcel.writeInt(prom_type)
        parcel.writeInt(selected)
        parcel.writeString(session_id)
        parcel.writeString(sku)
        parcel.writeString(spec_key)
        parcel.writeString(spec_key_name)
        parcel.writeInt(store_count)
        parcel.writeInt(user_id)
        parcel.writeInt(weight)
        parcel.writeString(height)
        parcel.writeString(original_img)
        parcel.writeString(merchant)
        // Booleans go out as ints, 1 for true and 0 for false. The reader treats any nonzero int
        // as true.
        parcel.writeInt(if (check)1 else 0)
        parcel.writeInt(if (allCheck)1 else 0)
        // Nullable booleans: a presence flag followed by the value
        if (allMarketCheck!==null) {
            // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            // The reader sees a leading 0 and returns null without consuming a second int, relying
            // on Kotlin evaluating constructor arguments left to right.
            parcel.writeInt(1)
            parcel.writeInt(if (allMarketCheck?:false)1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(address_info)
        parcel.writeString(market_name)
        if (showMerchant!==null) {
            parcel.writeInt(1)
            parcel.writeInt(if (showMerchant?:false)1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (showMarketName!==null) {
            parcel.writeInt(1)
            parcel.writeInt(if (showMarketName?:false)1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // The remaining fields are nullable Strings, written directly because Parcel.writeString
        // accepts null and readString gives it back.
        parcel.writeString(shop_name)
        parcel.writeString(shop_id)
        parcel.writeString(can_invoiced)
        parcel.writeString(market_id)
        parcel.writeString(head_pic)
        parcel.writeString(activity_type)
        parcel.writeString(specpricelistJson)
        parcel.writeString(showpot)
        parcel.writeString(flowerpot)
        parcel.writeString(seller_id)
        parcel.writeString(national_sales)
    }

    // Named CREATOR so the companion compiles to the static CREATOR field that the Android
    // Parcelable machinery looks up to rebuild beans.
    companion object CREATOR : Parcelable.Creator<ShoppingCartBean> {
        override fun createFromParcel(parcel: Parcel): ShoppingCartBean {
            return ShoppingCartBean(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<ShoppingCartBean?> {
            return arrayOfNulls(size)
        }
    }

}
