/*
 * Wraps the Hawk key-value store so that exceptions from Hawk are caught and printed rather than
 * thrown: put and delete then do nothing, and reads return null or the given default.
 */
package com.jalrara.easyfund.utils

import com.orhanobut.hawk.Hawk

object Cache {
    @JvmStatic
    fun <T> put(key: String, value: T) {
        try {
            Hawk.put(key, value)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun <T> get(key: String?): T? {
        return try {
            Hawk.get(key)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    @JvmStatic
    operator fun <T> get(key: String?, defaultValue: T): T {
        return try {
            Hawk.get(key, defaultValue)
        } catch (ex: Exception) {
            ex.printStackTrace()
            defaultValue
        }
    }

    @JvmStatic
    fun delete(key: String?) {
        try {
            Hawk.delete(key)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
