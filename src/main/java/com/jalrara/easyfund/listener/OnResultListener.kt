/*
 * Generic single-method callback that hands one value of type T to implementers.
 */
package com.jalrara.easyfund.listener

interface OnResultListener<T> {
    fun onResult(data: T)
}
