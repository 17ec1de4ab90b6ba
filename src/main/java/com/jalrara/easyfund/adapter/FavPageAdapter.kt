/*
 * Supplies a pager with two fixed fragments, FavPeFragment at position 0 and FavPublicFragment at
 * 1, both created once when the adapter is built. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
 * the visible page reaches RESUMED, and the others stay STARTED.
 */
package com.jalrara.easyfund.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalrara.easyfund.ui.fragment.BaseFragment
import com.jalrara.easyfund.ui.fragment.FavPeFragment
import com.jalrara.easyfund.ui.fragment.FavPublicFragment

class FavPageAdapter(
        manager: FragmentManager
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mFragments by lazy {
        ArrayList<BaseFragment>(2)
    }

    init {
        mFragments.add(FavPeFragment())
        mFragments.add(FavPublicFragment())
    }

    override fun getCount() = mFragments.size

    override fun getItem(position: Int): Fragment = mFragments[position]

}
