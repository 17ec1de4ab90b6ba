/*
 * Action that hands its image URL to CommUtils.saveImages when invoked.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.utils.CommUtils

internal class SaveImageAction(private val url: String) : () -> Unit {
    override fun invoke() {
        CommUtils.saveImages(url)
    }
}
