/*
 * Backs a two-page pager with TradeRecordFragment instances built once at construction. Page 0
 * gets type 1 and page 1 gets type 0.
 */
package com.jalrara.easyfund.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalrara.easyfund.ui.fragment.TradeRecordFragment
import java.util.ArrayList

class TradeRecordPageAdapter(manager: FragmentManager) : FragmentPagerAdapter(
    manager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    private val mFragments: ArrayList<TradeRecordFragment> by lazy {
        ArrayList<TradeRecordFragment>(2)
    }

    /**
     * The add order fixes the page mapping. Swapping these lines swaps which record type each page
     * shows.
     */
    init {
        mFragments.add(TradeRecordFragment().apply { arguments = Bundle().apply { putInt("type", 1) } })
        mFragments.add(TradeRecordFragment().apply { arguments = Bundle().apply { putInt("type", 0) } })
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the same stored instance on every call. A position outside 0..1 throws.
        return mFragments[position]
    }
}
