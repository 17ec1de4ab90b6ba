/*
 * Holds a user's account, identity, contact, risk-assessment and investor-accreditation state as
 * mutable properties. Every property has a default, so a User can be created with no arguments and
 * filled in field by field. identityValid() is the only derived value.
 */
package com.jalrara.easyfund.bean

class User {

    var sex: Int = 0
    var userId: String = ""
    var customerInfoStatus = ""
    var daYeCustomerInfoStatus: String = ""
    var recommendRedoRiskTest = false
    var identityValidFlag: String = "1"
    var bindCustomerStatus = 0
    var traceId: String=""
    var puOpenAccountStatus: Int = 0
    var userName: String = ""
    // 身份证
    var identityNo: String = ""
    var headImageUrl: String=""
    var nickname: String = ""
    var address: String=""
    var accreditedInvestorStatus = 3
    var accreditedStatus = 2
    var professionStatus = 0
    /**
     * These accreditation fields are nullable, unlike the non-null accreditation Ints above, so
     * readers must handle null as well as the empty-string default.
     */
    var amAccreditedInvestorStatus: String? = ""
    var amAccreditedStatus: String? = ""
    var accreditedType: String? = ""
    var effectDate: String? = ""
    var email: String? = ""
    var riskLevelCode: Int = 0

    var daYeRiskLevelCode = 0

    /**
     * Starts as null rather than false, so code can tell "never set" apart from an explicit false.
     */
    var alreadyPromiseAccreditedInvestor:Boolean?=null
    // 风险评测状态
    var riskStatus = 2
    // 风险评测等级
    var riskLevel: String = ""
    var riskLevelPrefix:String = ""
    /*交易密码状态*/
    var dealPasswordStatus = 2
    // 手机号脱敏
    var desensitizationMobileNo: String = "--"
    //身份证脱敏
    var desensitizationIdentityNo: String = ""
    // 证件有效期
    var identityStartDate = ""
    var identityEndDate = ""
    var mobileNo:String = ""
    var investorLevel:String = ""
    /**
     * Both results start at -100 and professionalResult starts at -1, sentinel defaults that
     * differ from the 0 used by most Int fields here.
     */
    var privateEquityResult = -100
    var assetManagementResult = -100
    var professionalResult = -1
    var daYeRiskStatus = 2
    var daYeRiskLevelPrefix:String = ""
    var daYeRiskLevel:String = ""
    var riskTestDate: String = "" //风险测评有效期
    var daYeRiskTestDate = "" //风险测评有效期
    var professionalEffectDate: String? = "" //专业投资者认证有效期
    var privateEquityEffectDate: String? = ""
    var assetManagementEffectDate: String? = ""

    /**
     * True only when identityValidFlag is exactly "1". Because the flag defaults to "1", a new
     * User reports a valid identity until another value is assigned.
     */
    fun identityValid(): Boolean {
        return identityValidFlag == "1"
    }

    var accountId: String? = ""
}
