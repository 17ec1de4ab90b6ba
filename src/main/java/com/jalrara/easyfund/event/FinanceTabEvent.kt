/*
 * Immutable event carrying a single integer named tmp.
 */
package com.jalrara.easyfund.event

data class FinanceTabEvent(val tmp:Int)
