/*
 * Gathers the site and download URLs and the relative index.php endpoint paths as constants, plus
 * a property that builds a ViewModelFactory over a RegisterRepository backed by an ApiService from
 * ApiClient.
 */
package com.torririo.app.bean

import com.torririo.app.repository.ViewModelFactory

import api.RegisterRepository
import app.api.ApiClient
import app.api.ApiService

/**
 * Ends with a slash, while the endpoint paths below start without one.
 */
const val BASE_URL = "https://www.shop.example/"
const val DOWNLOAD_URL = "https://download.example/zhiwu_release.apk"

const val GET_STORE_COUPON = "index.php/apiv3/cart/getStoreCoupon"
/**
 * Some paths end in a slash and others do not; the slash is part of each constant.
 */
const val CHANGE_MARKET = "index.php/api/market/changeMarket/"
const val MESSAGE_NOTICE = "index.php/api/user/message_notice/";
const val MESSAGE_READ = "index.php/api/user/setMessageForRead/";
const val MY_COMMENT = "index.php/Api/goods/mycomment/";
const val DESIGN_CROP_LIST = "index.php/apiv3/designcorp/list";
const val APPLY_DESIGN_CORP = "index.php/apiv3/designcorp/apply";
const val GET_DESIGN_CORP = "index.php/apiv3/designcorp/getsecure";
const val EDIT_DESIGN_CORP = "index.php/apiv3/designcorp/editsecure";
const val MY_COUPON = "index.php/api/user/coupon"

const val COUPONS_AVAILABLE = "index.php/api/activity/coupon_list"
const val EXCHANGE_COUPON = "index.php/api/cart/couponexchange"

const val FLOWE_RPOT = "index.php/apiv3/goods/flowerpot"

const val GET_COUPON = "index.php/api/Activity/get_coupon"

const val SHOPS_INFO = "index.php/api/shop/save/"
const val SHOPS_INFO_BY_ID = "index.php/api/shop/index/"

const val GET_QE_CODE = "index.php/api/app/qr_code"

/**
 * A full URL, not a path relative to BASE_URL.
 */
const val userAgreementUrl = "https://h5.shop.example/xieyi"
const val MERCHANT_INFO = "index.php/api/shop/index"



/**
 * A new ViewModelFactory and repository are built on every read of this property, so callers never
 * share one instance.
 */
val viewModelFactory: ViewModelFactory
    get() = ViewModelFactory(RegisterRepository(ApiClient.createService(ApiService::class.java)))

@JvmField
val QR_CODE_START = "https://h5.shop.example/register?userid="
