/*
 * Holds one public fund entry returned by a search. Every property has a default, so an instance
 * can be built with no arguments.
 */
package com.jalrara.easyfund.bean

/**
 * inCart is the only var, so it can be flipped in place. Being a constructor property, it also
 * counts in equals and hashCode.
 */
data class SearchPublicProduct (val fundCode: String = "",
                          val fundName: String = "",
                          val fundRiskLevel: Int = 0,
                          val fundTypeCode: Int = 0,
                          val fundTypeName: String = "",
                          val recommendReason: String = "",
                          val recommendDesc: String = "",
                          //只为页面增加属性字段，标识是否添加到购物车
                          var inCart : Boolean = false,
                          val yield: String = "",
                          val yieldName: String = "")
