package com.jalrara.easyfund.bean

//预约买入的数据类
data class AppointmentBuyInfo(
    //截止交易时间
    val closeDepositTime: String = "",
    //资产确认时间
    val confirmDate: String = "",
    //资产确认时间描述
    val confirmDateDesc: String = "",
    //交易日期
    val transactionDate: String = "",
    val fundCode: String = "",
    val fundName: String = "",
    //基金最小申购金额
    val minApplyMoney: Int = 0,
    //二次购买限额
    val secondBuyLimit: Int = 0,
    //每次申购增加的金额
    val stepUnit: Int = 0,
    //收益
    val yield: String = "",
    //购买费率
    val buyRate: Float = 0.00F,
    //收益数据描述名
    val yieldName: String = ""
)
