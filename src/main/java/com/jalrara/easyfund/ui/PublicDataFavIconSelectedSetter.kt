/*
 * Shows the selected favourite icon on the wrapped ImageView whenever this () -> Unit is invoked.
 */
package com.jalrara.easyfund.ui

import android.widget.ImageView
import com.jalrara.easyfund.R

class PublicDataFavIconSelectedSetter(private val favImageView: ImageView) : () -> Unit {
    override fun invoke() {
        favImageView.setImageResource(R.mipmap.icon_detail_fav_selected)
    }
}
