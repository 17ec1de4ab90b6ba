/*
 * Sorts favourite fund items from highest to lowest on whichever numeric column the sort event's
 * column number picks.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.bean.FavItem
import com.jalrara.easyfund.event.SortEvent
import java.util.Comparator
import kotlin.comparisons.compareValues

// Orders FavItems descending by the column selected in the sort event.
class FavSortComparator<T>(private val event: SortEvent) : Comparator<Any> {

    /**
     * Both arguments must be FavItem instances, or the casts throw ClassCastException.
     */
    override fun compare(o: Any?, o1: Any?): Int {
        // Putting o1's value first reverses natural order: with 1.2 for o and 1.5 for o1,
        // compareValues(1.5, 1.2) is positive, so larger values lead.
        return compareValues(when (event.getcNo()) {
            // Any column number outside 1 to 6 falls back to unit net value, in both branches.
            1 -> ((o1 as FavItem).unitNvFloat)
            2 -> ((o1 as FavItem).dailyGrowthRateFloat)
            3 -> ((o1 as FavItem).rrInSingleMonthFloat)
            4 -> ((o1 as FavItem).rrInSixMonthFloat)
            5 -> ((o1 as FavItem).rrInSingleYearFloat)
            6 -> ((o1 as FavItem).rrInTotalFloat)
            else -> ((o1 as FavItem).unitNvFloat)
        }, when (event.getcNo()) {
            1 -> ((o as FavItem).unitNvFloat)
            2 -> ((o as FavItem).dailyGrowthRateFloat)
            3 -> ((o as FavItem).rrInSingleMonthFloat)
            4 -> ((o as FavItem).rrInSixMonthFloat)
            5 -> ((o as FavItem).rrInSingleYearFloat)
            6 -> ((o as FavItem).rrInTotalFloat)
            else -> ((o as FavItem).unitNvFloat)
        })
    }
}
