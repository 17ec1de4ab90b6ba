/*
 * Function object that accepts any result, including null, and discards it.
 */
package com.jalrara.easyfund.comm

object IgnoreResult : (Any?) -> Unit {
    override fun invoke(result: Any?) {}
}
