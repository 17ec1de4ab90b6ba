package com.jalrara.easyfund.ui

/**
 * A choice in a picker or filter: the name shown and the code sent to the server.
 */
class BaseBean(val name: String, val code: String)
