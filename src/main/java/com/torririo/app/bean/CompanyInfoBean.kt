package com.torririo.app.bean

/**
 * Payee details shown to the user; every field is a non-null String, so the response must carry
 * all four keys.
 */
data class CompanyInfoBean(
    val name :String,//	名称
    val account : String ,//	账号
    val bank : String,//	开户行
    val bankNo : String//	银行卡号
)
