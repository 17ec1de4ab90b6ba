package com.jalrara.easyfund.bean

/**
 * 文件描述：经理实体
 */
data class Manager (
        val personalCode :String ="", // 经理编号
        val managerName :String =""  // 经理姓名

)
