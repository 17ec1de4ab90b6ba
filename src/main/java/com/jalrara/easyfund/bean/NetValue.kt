/*
 * Date, type and value strings with no defaults, so all three must be given.
 */
package com.jalrara.easyfund.bean

data class NetValue(val date: String, val type: String, val value: String)
