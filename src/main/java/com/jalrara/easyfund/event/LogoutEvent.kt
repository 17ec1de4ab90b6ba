/*
 * Immutable event holding one integer tmp, compared by value.
 */
package com.jalrara.easyfund.event

data class LogoutEvent (val tmp: Int)
