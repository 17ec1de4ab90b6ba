/*
 * A shared (Int, String) callback that does nothing with either argument.
 */
package com.jalrara.easyfund.comm

object ExecuteRequestNoOp3 : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
    }
}
