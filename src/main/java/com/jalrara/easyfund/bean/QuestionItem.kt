package com.jalrara.easyfund.bean

/**
 * 题目数据。
 */
data class QuestionItem(
    val quNo: String = "",
    val quTitle: String = "",
    val checkType: String = "",
    val options: List<Option> = ArrayList()
)
