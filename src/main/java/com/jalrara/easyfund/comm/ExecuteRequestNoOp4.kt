/*
 * A shared zero-argument callback whose invoke body is empty and returns immediately.
 */
package com.jalrara.easyfund.comm

object ExecuteRequestNoOp4 : () -> Unit {
    override fun invoke() {

    }
}
