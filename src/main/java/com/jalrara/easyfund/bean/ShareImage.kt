/*
 * Wraps a single image link, which is empty by default.
 */
package com.jalrara.easyfund.bean

data class ShareImage(
    //图片链接
    val imageUrl: String = ""
)
