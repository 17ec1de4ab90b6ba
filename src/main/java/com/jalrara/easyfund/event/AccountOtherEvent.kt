/*
 * Immutable event carrying an integer type, which defaults to zero when omitted.
 */
package com.jalrara.easyfund.event

data class AccountOtherEvent(val type:Int = 0)
