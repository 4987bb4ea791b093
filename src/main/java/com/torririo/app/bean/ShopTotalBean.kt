/*
 * Wraps optional shop and market-shop info and derives completeness, entry and application flags
 * from them.
 */
package com.torririo.app.bean

import app.common.support.EmptyChecker

/**
 * 店铺信息
 */
data class ShopTotalBean(
  val shopsInfoBean: ShopsInfoBean? = null,
  val marketShopInfoBean: MarketShopInfoBean? = null
){
  /**
   * 当前商家店铺名称或电话号码没有填写时返回 true
   */
  fun noPerfectShopInfo() = when {
    shopsInfoBean != null -> {
      // An empty shop_name or shop_phone alone makes the info incomplete.
      EmptyChecker.isEmptyText(shopsInfoBean.shop_name) || EmptyChecker.isEmptyText(shopsInfoBean.shop_phone)
    }
    else -> {
      // A missing shopsInfoBean counts as incomplete, whatever marketShopInfoBean holds.
      true
    }
  }

  /**
   * 是否入驻
   */
  fun marketed() = marketShopInfoBean != null

  /**
   * 是否存在入驻申请
   */
  fun marketApplication() = marketShopInfoBean != null && marketShopInfoBean.shop_status=="1"
}
