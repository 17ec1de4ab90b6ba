/*
 * Binds PositionDetailActivity's mHoldAsset to a Kotlin mutable property reference, reading and
 * writing it by casting the stored receiver.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.bean.HoldAsset
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HoldAssetProperty(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PositionDetailActivity::class.java,
    "mHoldAsset",
    "getMHoldAsset()Lcom/jalrara/easyfund/bean/HoldAsset;",
    0
) {
    override fun get(): Any? {
        return (receiver as PositionDetailActivity).mHoldAsset
    }

    /**
     * Null or a non-HoldAsset value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as PositionDetailActivity).mHoldAsset = (value as HoldAsset)
    }
}
