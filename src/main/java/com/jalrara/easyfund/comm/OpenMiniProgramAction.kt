/*
 * Stateless singleton action; invoking it runs no code.
 */
package com.jalrara.easyfund.comm

internal object OpenMiniProgramAction : () -> Unit {
    override fun invoke() {
    }

}
