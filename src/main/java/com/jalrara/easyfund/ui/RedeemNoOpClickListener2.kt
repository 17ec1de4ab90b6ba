/*
 * Shared object implementing OnClickListener; its onClick has an empty body.
 */
package com.jalrara.easyfund.ui

import android.view.View

internal object RedeemNoOpClickListener2 : View.OnClickListener {
    override fun onClick(v: View?) {}
}
