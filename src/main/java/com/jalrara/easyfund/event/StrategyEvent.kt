/*
 * Data class bundling a ProductStrategy list, a sort Int defaulting to -1, and a Boolean.
 */
package com.jalrara.easyfund.event

import com.jalrara.easyfund.bean.ProductStrategy

/**
 * The list reference is stored as passed, so callers and holders share one mutable list.
 */
data class StrategyEvent(val beans: MutableList<ProductStrategy>, val yieldSort: Int = -1,
        val chooseEleContract: Boolean)
