/*
 * A shared one-argument callback that ignores its value and does nothing.
 */
package com.jalrara.easyfund.comm

object ExecuteRequestNoOp1 : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
    }
}
