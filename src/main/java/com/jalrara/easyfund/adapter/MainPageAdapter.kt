/*
 * Supplies five fixed bottom-level pages to a ViewPager: main, finance, optional, video and me, in
 * that index order.
 */
package com.jalrara.easyfund.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.jalrara.easyfund.ui.fragment.BaseFragment
import com.jalrara.easyfund.ui.fragment.FinanceFragment
import com.jalrara.easyfund.ui.fragment.MainFragment
import com.jalrara.easyfund.ui.fragment.MeFragment
import com.jalrara.easyfund.ui.fragment.OptionalFragment
import com.jalrara.easyfund.ui.fragment.VideoFragment

/**
 * With this behavior only the current page's fragment reaches RESUMED, and the other fragments
 * stop at STARTED.
 */
class MainPageAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragments: ArrayList<BaseFragment> by lazy {
        ArrayList<BaseFragment>(4)
    }

    /**
     * Instances are created once in this order, so index 2 is OptionalFragment and 4 is
     * MeFragment.
     */
    init {
        mFragments.add(MainFragment())
        mFragments.add(FinanceFragment())
        mFragments.add(OptionalFragment())
        mFragments.add(VideoFragment())
        mFragments.add(MeFragment())
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    /**
     * Returns the same cached instance each time it is asked for a position.
     */
    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }
}
