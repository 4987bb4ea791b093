/*
 * Shared top-level constants: SharedPreferences keys, request and result codes for screen results,
 * string status codes, and countdown timings. Request and result codes reuse small numbers. For
 * example, 2 serves as REQUEST_ORDER_NOTE, REQUEST_DETAILS and REQUEST_MONEY_CHANGE, so a code
 * tells results apart only within one caller's own set.
 */
package com.torririo.app.bean

const val token = "token"                       //token 储存sp的key
const val FIRST_INSTALLATION = "FirstInstallation"
const val USER_ID = "userId"
const val deviceId = "deviceId"
const val loginInfo = "LoginInfo"
const val timeOut = "timeOut"                       //过期时间
const val REGISTER_TYPE = 0
const val FIND_PWD_TYPE = 1
const val WX_ID = "YOUR_WECHAT_APP_ID"
const val DEFAULT_PAGE_SIZE = 20                       //每页默认条数
const val APP_NAME = "TorriRio"
const val MERCHANDISE_DETAILS_REQUEST_CODE = 9
const val OS = "android"
const val OS_IOS = "ios"

/**
 * Typed as Long so that 60 * 1 gives the Long value 60.
 */
const val DEFAULT_TIMEOUT : Long = 60 * 1

const val AUTHENTICATION_TYPE = 6


const val CALL_PHONE_PERMISSION_REQUEST_CODE = 6
const val SELECT_ADDRESS_REQUEST_CODE = 16                       

/**
 * Paired with MILLIS_INFUTURE, 60000 / 1000 gives a countdown of 60 one-second ticks.
 */
const val COUNT_DOWN_INTERVAL = 1000L    //倒计时间隔

const val MILLIS_INFUTURE = 60000L     //倒计时总时间，1分钟

const val UN_COLLECTIONED = 0   //未收藏
const val HAS_COLLECTION = 1    //已收藏

const val USER_BEAN = "userBean"
const val WX_INFO = "wxInfo"

/**
 * This status code and the ones below are strings, so they match server values as text, not as
 * numbers.
 */
const val MARKET_IN_STATE_PASS = "1"          //市场进驻状态 通过

const val MARKET_IN_STATE_AUDIT = "0"           //市场进驻状态 审核中

const val REQUEST_BIND_PAYMENT = 1                      //请求 绑定支付方式 code

const val REQUEST_ORDER_NOTE = 2                         //请求 订单备注
const val RESULT_ORDER_NOTE = 3                         

const val VERIFY_PASS = "1"
const val VERIFY_FAILURE = "2"
const val VERIFY_IN = "0"

const val FEMALE = "0"
const val MALE = "1"

const val REQUEST_DETAILS = 2

const val REQUEST_MONEY_CHANGE = 2               //钱 改变
const val RESULT_MONEY_CHANGE = 3

const val REQUEST_MONEY_CHANGE_MINE = 1


const val SHOP_ACTIVITY_REQUEST_CODE = 4
const val SHOP_DETAILS_ACTIVITY_REQUEST_CODE = 5 


const val REQUEST_HEADIMH_CHANGE_MINE = 2               //头像被修改
/**
 * The value 3 is also RESULT_ORDER_NOTE and RESULT_MONEY_CHANGE, so the request code decides which
 * meaning applies.
 */
const val RESULT_NEED_UPDATE_SHOPPING_CARTS = 3                // 返回结果，需要更新购物车

const val USER_MONEY = "user_money"

const val REQUEST_NEED_UPDATE_SHOPS_COLLECTION = 1   //修改收藏列表
const val RESULT_NEED_UPDATE_SHOPS_COLLECTION = 2

const val SHOP_ID = "shopId"
const val SHOPPING_CART = "shopping_cart"
const val SHOPPING_CART_CHANGE = 3

const val UPDATE_USER_INFO_REQUEST_CODE = 7
const val PICTURE_MODIFIED = "1"
const val PICTURE_NOT_MODIFIED = "0"
const val MERCHANDISE_NUM = "merchandise_shops_num"
const val UPDATE_GOOD_REQUEST_CODE = 8
const val MERCHANDISE_NUM_REQUEST_CODE = 1
const val MERCHANDISE_NUM_RESULT_OK = 2
const val UPDATE_GOOD_NUB_SUCCESS = 1
/**
 * These form one set: request code 1 with two distinct result codes, 2 and 3.
 */
const val SECONDARY_COMMENT_REQUEST = 1
const val SECONDARY_COMMENT_RESULT = 2
const val SECONDARY_COMMENT_SIZE_RESULT = 3
const val MARKET_CHANGE_REQUEST = 1
const val MARKET_CHANGE_RESULT = 2

const val SCLE_NORMAL = "1"

const val PROGRESS = "progress"
