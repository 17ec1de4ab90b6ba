/*
 * Single-method callback interface taking no arguments and returning nothing to the caller.
 */
package com.jalrara.easyfund.listener

interface OnCloseResourceListener {
    fun closeResource()
}
