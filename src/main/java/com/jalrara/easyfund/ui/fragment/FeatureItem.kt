/*
 * Holds a feature entry's name, resource id, access flags and click callback.
 */
package com.jalrara.easyfund.ui.fragment

data class FeatureItem(
    val name: String,
    val resId: Int,
    val needLogin: Boolean = true,
    val needAuth: Boolean = false,
    val callback: () -> Unit
)
