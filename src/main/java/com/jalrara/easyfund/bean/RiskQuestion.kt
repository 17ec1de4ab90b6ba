/*
 * Question holding a mutable QuestionItem list; each instance built without one gets its own empty
 * list.
 */
package com.jalrara.easyfund.bean

data class RiskQuestion(
    val questNo: String = "",
    val questName: String = "",
    val questions: MutableList<QuestionItem> = ArrayList()
)
