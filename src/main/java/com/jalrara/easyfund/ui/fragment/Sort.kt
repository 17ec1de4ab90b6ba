/*
 * Holds a sort option's display text, its field name and a mutable current value.
 */
package com.jalrara.easyfund.ui.fragment

data class Sort(val text: String, val field: String, var value: String = "")
