/*
 * Immutable single-integer event; data class equality compares tmp.
 */
package com.jalrara.easyfund.event

data class LoginSuccessEvent(val tmp: Int)
