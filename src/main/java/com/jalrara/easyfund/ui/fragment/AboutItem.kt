/*
 * Immutable value pairing a resource id with two description strings.
 */
package com.jalrara.easyfund.ui.fragment

data class AboutItem(val resId: Int, val desc1: String, val desc2: String)
