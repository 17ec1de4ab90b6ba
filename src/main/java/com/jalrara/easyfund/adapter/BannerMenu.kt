/*
 * Pairs a banner entry's title with an Android resource id.
 */
package com.jalrara.easyfund.adapter

data class BannerMenu(val title: String, val resId: Int)
