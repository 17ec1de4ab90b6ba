/*
 * One question title with its answer strings, defaulting to an empty title and list.
 */
package com.jalrara.easyfund.bean

data class TtdRecordQuestion(
    val title: String = "",
    val answers: List<String> = listOf()
)
