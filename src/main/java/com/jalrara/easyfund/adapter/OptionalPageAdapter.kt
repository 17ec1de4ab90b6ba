/*
 * Supplies a fixed two-page pager: the init block fills the list with OptionalPrivateFragment at
 * position 0 and FavPublicFragment at position 1. getItem and getCount read only that list, and
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes just the visible page.
 */
package com.jalrara.easyfund.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalrara.easyfund.ui.fragment.BaseFragment
import com.jalrara.easyfund.ui.fragment.FavPublicFragment
import com.jalrara.easyfund.ui.fragment.OptionalPrivateFragment

class OptionalPageAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragments by lazy {
        ArrayList<BaseFragment>(2)
    }

    /**
     * Any position outside 0..1 throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.count()
    }

    init {
        mFragments.add(OptionalPrivateFragment())
        mFragments.add(FavPublicFragment())
    }
}
