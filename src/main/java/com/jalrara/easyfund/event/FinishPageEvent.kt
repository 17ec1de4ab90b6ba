/*
 * Immutable event carrying an integer type; equality compares that value.
 */
package com.jalrara.easyfund.event

data class FinishPageEvent(val type: Int)
