/*
 * Data class wrapping a single Int; equality and hashCode use only it.
 */
package com.jalrara.easyfund.event

data class UpdateMessageEvent(val tmp: Int)
