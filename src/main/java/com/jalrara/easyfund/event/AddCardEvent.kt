/*
 * Immutable event carrying a single string named tmp, compared by value.
 */
package com.jalrara.easyfund.event

data class AddCardEvent(val tmp:String)
