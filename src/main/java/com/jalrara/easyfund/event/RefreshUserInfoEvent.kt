/*
 * Immutable single-integer event; equality and hashCode both come from tmp.
 */
package com.jalrara.easyfund.event

data class RefreshUserInfoEvent(val tmp: Int)
