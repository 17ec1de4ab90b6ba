/*
 * Supplies a two-level wheel picker for a repeating plan: weekly or monthly in the first column,
 * then weekdays or days of the month in the second. The third level is empty and hidden. Every
 * find-index method returns 0, so the picker opens on the first entries.
 */
package com.jalrara.easyfund.ui

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider

class PlanProvider : LinkageProvider {
    override fun provideFirstData(): List<String> {
        val planList = listOf("每周", "每月")
        return planList
    }

    /**
     * Index 0 gives five weekday labels and index 1 gives days 1 to 28; any other index gives an
     * empty list.
     */
    override fun linkageSecondData(firstIndex: Int): MutableList<String> {
        val result: MutableList<String> = ArrayList()

        when (firstIndex) {
            0 ->
                result.addAll(listOf("周一", "周二", "周三", "周四", "周五"))
            1 ->
                //日
                for (i in 1..28) {
                    result.add("${i}日")
                }
        }
        return result
    }

    override fun linkageThirdData(firstIndex: Int, secondIndex: Int): List<String> {
        // 只有二级
        return emptyList()
    }

    override fun findFirstIndex(firstValue: Any?): Int {
        // 只有二级
        return 0
    }

    /**
     * The second column always opens on its first entry, whatever value is passed in.
     */
    override fun findSecondIndex(firstIndex: Int, secondValue: Any?): Int {
        return 0
    }

    override fun findThirdIndex(firstIndex: Int, secondIndex: Int, thirdValue: Any?): Int {
        // 只有二级
        return 0
    }

    override fun firstLevelVisible(): Boolean {
        return true
    }

    override fun thirdLevelVisible(): Boolean {
        return false
    }
}
