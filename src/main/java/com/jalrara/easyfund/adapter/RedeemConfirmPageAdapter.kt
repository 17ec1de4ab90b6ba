/*
 * Pages two RedeemConfirmFragment instances that differ only in their "type" argument, 0 for the
 * first page and 1 for the second. With resume-only-current behaviour, only the visible page
 * reaches the resumed state.
 */
package com.jalrara.easyfund.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalrara.easyfund.ui.fragment.RedeemConfirmFragment

class RedeemConfirmPageAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mFragments: ArrayList<RedeemConfirmFragment> by lazy {
        ArrayList(2)
    }

    /**
     * Both fragments are built once here and returned by every getItem call, so the count is
     * always two.
     */
    init {
        val redeemDetail = RedeemConfirmFragment()
        val bundle = Bundle()
        bundle.putInt("type", 0)
        redeemDetail.arguments = bundle
        mFragments.add(redeemDetail)
        val buyDetail = RedeemConfirmFragment()
        val bundle1 = Bundle()
        bundle1.putInt("type", 1)
        buyDetail.arguments = bundle1
        mFragments.add(buyDetail)
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Any position outside 0 and 1 throws.
        return mFragments[position]
    }
}
