/*
 * Sends a password into the WebView by calling the page's onInputPasswordCallback, with
 * JSONObject.quote turning it into an escaped JavaScript string literal.
 */
package com.jalrara.easyfund.ui

import org.json.JSONObject

internal class PasswordInputCallback(private val activity: WebActivity) : ((String) -> Unit) {
    override fun invoke(password: String) {
        activity.binding.webView.evaluateJavascript(
            "javascript:onInputPasswordCallback(" + JSONObject.quote(password) + ")", null
        )
    }
}
