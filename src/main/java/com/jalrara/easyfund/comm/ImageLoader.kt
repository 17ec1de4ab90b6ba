package com.jalrara.easyfund.comm

import android.widget.ImageView
import com.squareup.picasso.Picasso

/**
 * Loads an image from the server's URL into a view.
 */
object ImageLoader {
    fun displayImage(url: String, view: ImageView) {
        Picasso.get().load(url).into(view)
    }
}
