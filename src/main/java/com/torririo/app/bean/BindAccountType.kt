package com.torririo.app.bean

/**
 * 绑定类型
 */
enum class BindAccountType(val type: Int) {
    /**
     * 支付宝
     */
    BIND_ACCOUNT_TYPE_ZFB(0),

    /**
     * 微信
     */
    BIND_ACCOUNT_TYPE_WX(1)
}
