/*
 * A (Boolean) -> Unit function object whose invoke ignores its result.
 */
package com.jalrara.easyfund.utils

internal object SaveImagesCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
