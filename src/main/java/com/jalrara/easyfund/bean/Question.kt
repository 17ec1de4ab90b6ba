package com.jalrara.easyfund.bean

/**
 * 题目及其答案列表。
 */
data class Question(
    val title: String = "",
    val answers: List<String> = emptyList()
)
