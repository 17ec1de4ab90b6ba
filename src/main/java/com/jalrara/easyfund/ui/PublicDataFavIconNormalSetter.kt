/*
 * Restores the normal favourite icon on the wrapped ImageView whenever invoked, so it can be
 * passed as a plain callback.
 */
package com.jalrara.easyfund.ui

import android.widget.ImageView
import com.jalrara.easyfund.R

class PublicDataFavIconNormalSetter(private val favImageView: ImageView) : () -> Unit {
    override fun invoke() {
        favImageView.setImageResource(R.mipmap.icon_detail_fav_normal)
    }
}
