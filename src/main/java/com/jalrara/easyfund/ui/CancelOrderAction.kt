/*
 * Zero-argument callback that just calls the order screen's cancelOrder.
 */
package com.jalrara.easyfund.ui

internal class CancelOrderAction(private val orderDetail: OrderDetailActivity) : Function0<Unit> {

    override operator fun invoke(): Unit = orderDetail.cancelOrder()
}
