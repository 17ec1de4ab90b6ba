/*
 * Immutable event pairing a FavBean with an isRefresh flag.
 */
package com.jalrara.easyfund.event

import com.jalrara.easyfund.bean.FavBean

data class FavResultEvent(
    val bean: FavBean,
    val isRefresh: Boolean
    )
