/*
 * Data class carrying one String; equality and hashing depend only on it.
 */
package com.jalrara.easyfund.event

data class TaxEvent(val taxType: String)
