/*
 * Immutable event carrying an integer action code, compared by value.
 */
package com.jalrara.easyfund.event

data class RefreshEvent(val action: Int)
