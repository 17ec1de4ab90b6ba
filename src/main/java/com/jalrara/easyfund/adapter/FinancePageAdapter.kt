/*
 * Supplies a pager with four fragments created once in init, so the order of the adds fixes the
 * page order: FundPrivateFragment 0, PublicFundFragment 1, InsuranceFragment 2, TrustFragment 3.
 * getItem returns those same instances each time, and only the current page is resumed.
 */
package com.jalrara.easyfund.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalrara.easyfund.ui.fragment.BaseFragment
import com.jalrara.easyfund.ui.fragment.FundPrivateFragment
import com.jalrara.easyfund.ui.fragment.InsuranceFragment
import com.jalrara.easyfund.ui.fragment.PublicFundFragment
import com.jalrara.easyfund.ui.fragment.TrustFragment

class FinancePageAdapter(
        manager: FragmentManager
): FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    private val mFragments by lazy {
        ArrayList<BaseFragment>(4)
    }

    init {
        mFragments.add(FundPrivateFragment())
        mFragments.add(PublicFundFragment())
        mFragments.add(InsuranceFragment())
        mFragments.add(TrustFragment())
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }
}
