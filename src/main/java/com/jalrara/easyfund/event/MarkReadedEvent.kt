/*
 * Immutable event carrying one string tmp, compared by value.
 */
package com.jalrara.easyfund.event

data class MarkReadedEvent(val tmp: String)
