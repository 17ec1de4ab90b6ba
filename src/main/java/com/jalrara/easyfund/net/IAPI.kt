package com.jalrara.easyfund.net

import com.jalrara.easyfund.bean.AccountRelationPersion
import com.jalrara.easyfund.bean.AppointmentBuyInfo
import com.jalrara.easyfund.bean.AuthResult
import com.jalrara.easyfund.bean.BankBasicInfo
import com.jalrara.easyfund.bean.BankBranchResultBean
import com.jalrara.easyfund.bean.BankCardUploadResp
import com.jalrara.easyfund.bean.BankDetail
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.bean.Banner
import com.jalrara.easyfund.bean.Booking
import com.jalrara.easyfund.bean.BuyResult
import com.jalrara.easyfund.bean.CommonUploadResp
import com.jalrara.easyfund.bean.CoolInfo
import com.jalrara.easyfund.bean.FavBean
import com.jalrara.easyfund.bean.FlowProgress
import com.jalrara.easyfund.bean.FundStatistics
import com.jalrara.easyfund.bean.HoldAsset
import com.jalrara.easyfund.bean.HomeAsset
import com.jalrara.easyfund.bean.HomeCategory
import com.jalrara.easyfund.bean.HotSearchResult
import com.jalrara.easyfund.bean.IDUploadResult
import com.jalrara.easyfund.bean.Identity
import com.jalrara.easyfund.bean.IncomeDetail
import com.jalrara.easyfund.bean.InvestorInfo
import com.jalrara.easyfund.bean.InvitedShareInfo
import com.jalrara.easyfund.bean.ItemProtocol
import com.jalrara.easyfund.bean.Launcher
import com.jalrara.easyfund.bean.LoginResult
import com.jalrara.easyfund.bean.MarketRecommendResult
import com.jalrara.easyfund.bean.MaterialResult
import com.jalrara.easyfund.bean.NavTrend
import com.jalrara.easyfund.bean.OrderDetail
import com.jalrara.easyfund.bean.OrderNotice
import com.jalrara.easyfund.bean.PeHolder
import com.jalrara.easyfund.bean.PeListResult
import com.jalrara.easyfund.bean.PendingItem
import com.jalrara.easyfund.bean.ProductSimpleInfo
import com.jalrara.easyfund.bean.ProductStrategy
import com.jalrara.easyfund.bean.PublicProduct
import com.jalrara.easyfund.bean.PublicRecommendResult
import com.jalrara.easyfund.bean.RaiseAccount
import com.jalrara.easyfund.bean.RateInfo
import com.jalrara.easyfund.bean.ReceiveBank
import com.jalrara.easyfund.bean.Record
import com.jalrara.easyfund.bean.RecordResultInfo
import com.jalrara.easyfund.bean.RedeemConfirmFile
import com.jalrara.easyfund.bean.RedeemInfo
import com.jalrara.easyfund.bean.RedeemResult
import com.jalrara.easyfund.bean.ResignInfo
import com.jalrara.easyfund.bean.RiskLevelInfo
import com.jalrara.easyfund.bean.RiskQuestion
import com.jalrara.easyfund.bean.SearchPublicProduct
import com.jalrara.easyfund.bean.SearchResult
import com.jalrara.easyfund.bean.ServiceUpgradeStatue
import com.jalrara.easyfund.bean.ShareImage
import com.jalrara.easyfund.bean.ShareInfo
import com.jalrara.easyfund.bean.TaxInfo
import com.jalrara.easyfund.bean.TotalAsset
import com.jalrara.easyfund.bean.TradeConfirmDate
import com.jalrara.easyfund.bean.TradeDate
import com.jalrara.easyfund.bean.TradeRecord
import com.jalrara.easyfund.bean.TtdRecordParams
import com.jalrara.easyfund.bean.TtdSignParams
import com.jalrara.easyfund.bean.UpgradeInfo
import com.jalrara.easyfund.bean.User

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

/**
 * 描述: 服务api
 */
@JvmSuppressWildcards
interface IAPI {
    /**
     * 微信登录
     */
    @GET("api/trd/account3rd/open/login")
    fun requestWechatLogin(@Query("openId") code: String,
                           @Query("openNo") openNo: String = "10104"): Observable<Response<LoginResult>>

    /**
     * Posts the caller's map as a JSON object to the card-unbinding endpoint. No key is added or
     * checked here, so the required fields depend entirely on what the caller puts in. It is the
     * reverse of the bind path used by requestBindCard and requestAddCard, and its reply is typed
     * only as Response<String>.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/unbind/bankCard")
    fun requestRemoveBindingCard(@Body params: Map<String, Any>): Observable<Response<String>>

    /**
     * 其它渠道登录
     */
    @GET("api/trd/account3rd/open/login")
    fun requestLogin(@Query("openId") mobile: String,
                     @Query("openNo") openNo: String = "10102",
                     @Query("verifyCode") code: String,
                     @Query("inviteCode") inviteCode: String): Observable<Response<LoginResult>>

    /**
     * 其它渠道登录
     */
    @GET("api/trd/account3rd/open/login")
    fun requestLogin(@Query("wxMobile") mobile: String, @Query("openId") code: String,
                     @Query("openNo") openNo: String = "10102",
                     @Query("verifyCode") verifyCode: String,
                     @Query("inviteCode") inviteCode: String): Observable<Response<LoginResult>>

    /**
     * 调用登录验证码
     */
    @GET("api/trd/account3rd/login/mobile/verifyCode")
    fun requestLoginCode(@Query("openId") mobile: String, @Query("openNo") openNo: String = "10102"): Observable<Response<String>>

    /**
     * 修改手机号校验 忘记交易密码流程
     */
    @GET("api/trd/account3rd/checkMobileVerifyCode")
    fun requestUpdateMobile(@Query("pastMobile") oldMobile: String = "",
                            @Query("newMobile") newMobile: String = "",
                            @Query("openNo") openNo: String = "10102",
                            @Query("type") type: String,
                            @Query("verifyCode") verifyCode: String): Observable<Response<Launcher>>

    /**
     * 获取用户信息
     */
    @POST("api/trd/account3rd/userInfo/open/userInfo")
    fun requestUserInfo(): Observable<Response<User>>

    /**
     * Updates the nickname from a caller-built JSON map. The reply carries no User bean, so this
     * call does not return the updated profile; requestUserInfo is the call that yields a User.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/nickname/update")
    fun requestUpdateNickName(@Body params: Map<String, Any>): Observable<Response<String>>

    /**
     * 更新税务信息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/detailInfo/customerTaxInfo/update")
    fun requestUpdateTax(@Body params: Map<String, Any>): Observable<Response<String>>

    /**
     * 获取税务信息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/detailInfo/customerTaxInfo")
    fun requestTaxInfo(@Body params: Map<String, Any>): Observable<Response<TaxInfo>>

    /**
     * 获取最大交易日
     */
    @GET("api/trd/trade/income/info")
    fun requestTradeDate(): Observable<Response<TradeDate>>

    /**
     * 预约购买详情接口
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/product/pe/buy/info")
    fun requestPeProductDetail(@Body params: Map<String, Any>): Observable<Response<AppointmentBuyInfo>>

    /**
     * 预约购买
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/buy")
    fun requestPeFundBuy(@Body params: Map<String, Any>): Observable<Response<BuyResult>>

    /**
     * PE订单列表接口
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/records")
    fun requestPrivateTradeRecord(@Body params: Map<String, Any>): Observable<Response<List<TradeRecord>>>

    /**
     * PE待确认流程
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/record/pending/list/v2")
    fun requestPendingList(@Body params: Map<String, Any>): Observable<Response<PendingItem>>

    /**
     * 赎回信息接口
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/redeem/info")
    fun requestPeRedeemInfo(@Body params: Map<String, Any>): Observable<Response<RedeemInfo>>

    /**
     * Submits a private-fund redemption. It shares the pe/redeem path with requestPeRedeemInfo,
     * which returns a RedeemInfo, while this call returns a RedeemResult. The public-fund pair,
     * requestRedeemInfo and requestPublicRedeem, both return RedeemInfo instead.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/redeem")
    fun requestPeRedeem(@Body params: Map<String, Any>): Observable<Response<RedeemResult>>

    /**
     * 赎回确认文件列表
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/material/tradeconfirmfile/list")
    fun requestRedeemConfirmFiles(@Body params: Map<String, Any>): Observable<Response<List<RedeemConfirmFile>>>

    /**
     * pe私募持仓接口
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/assets")
    fun requestPrivateHold(@Body params: Map<String, Any>): Observable<Response<HoldAsset>>

    /**
     * 获取售卖账户信息
     */
    @GET("api/trd/trade/fundtrade/sale")
    fun requestReceiveBankInfo(): Observable<Response<ReceiveBank>>

    /**
     * pe持仓明细接口
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/assets/detail")
    fun requestPosDetail(@Body params: Map<String, Any>): Observable<Response<PeHolder>>

    /**
     * 根据基金代码获取产品风险等级
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/product/getRiskLevelByFundCode")
    fun requestPeProductInfo(@Body params: Map<String, Any>): Observable<Response<ProductSimpleInfo>>

    /**
     * 投资者信息获取
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/userDetailInfo")
    fun requestInvestorInfo(@Body params: Map<String, Any>): Observable<Response<InvestorInfo>>

    /**
     * 投资者信息提交
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/userDetailInfo/upload")
    fun requestUpdateInvestorInfo(@Body params: Map<String, Any>): Observable<Response<String>>

    /**
     * PE产品列表接口
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/fundinfo/pe/product/getSMProListParam")
    fun requestPeProduct(@Body params: Map<String, Any>): Observable<Response<PeListResult>>

    /**
     * 上传身份证图片接口
     */
    @Multipart
    @POST("api/trd/account3rd/userInfo/identityFile/upload")
    fun requestUploadFile(@Part file: MultipartBody.Part,
                          @PartMap params: MutableMap<String, RequestBody>): Observable<Response<IDUploadResult>>

    @Multipart
    @POST("api/v2/trade/material/deposit/upload/trust/result")
    fun requestTrustUploadFile(@Part file: MultipartBody.Part,
                          @PartMap params: MutableMap<String, RequestBody>,@Header("token") token:String): Observable<Response<String>>

    /**
     * 获取开户完成双录信息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/sl/init")
    fun requestInitZenmeTo(@Body params: Map<String, Any>): Observable<Response<TtdRecordParams>>

    /**
     * 获取投资经历
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/riskTest/resultInfo")
    fun requestRiskLevelInfo(@Body params: Map<String, Any>): Observable<Response<RiskLevelInfo>>

    /**
     * 获取风测题目
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/suitability/riskTest/questionnaire")
    fun requestRiskQuestion(@Body params: Map<String, Any>): Observable<Response<RiskQuestion>>

    /**
     * 提交风测题目
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/suitability/v2/riskTest/submit")
    fun requestCommitRisk(@Body params: Map<String, Any>): Observable<Response<RiskLevelInfo>>

    /**
     * 获取TTD内嵌签署链接 普通开户
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/ttd/contract/build")
    fun requestTTDSignInfo(@Body params: Map<String, Any>): Observable<Response<TtdSignParams>>

    /**
     * 获取TTD冷静期链接
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/ttd/cooling/build")
    fun requestTTDCoolInfo(@Body params: Map<String, Any>): Observable<Response<CoolInfo>>

    /**
     * 获取TTD合同发送邮件
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/myappUrlContract/email/send")
    fun requestSendContractEmail(@Body params: Map<String, Any>): Observable<Response<String>>

    /**
     * 获取投资者保护信息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/fundinfo/regulation/announcement/fund")
    fun requestProtocols(@Body params: Map<String, Any>): Observable<Response<List<ItemProtocol>>>

    /**
     * 获取资产数据信息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/my/assets/total/plus")
    fun requestMeTotalAsset(): Observable<Response<TotalAsset>>

    /**
     * 订单管理模块 公募 -- 持仓
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/public/assets")
    fun requestPublicHold(@Body params: Map<String, Any>): Observable<Response<HoldAsset>>

    /**
     * 订单管理模块 公募 -- 流水
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/records")
    fun requestPublicTradeRecord(@Body params: Map<String, Any>): Observable<Response<List<TradeRecord>>>

    /**
     * 订单管理模块 推荐
     */
    @POST("api/trd/profile/info/recommend")
    fun requestRecommendPublicProduct(): Observable<Response<PublicRecommendResult>>

    /**
     * 获取公募售卖账户
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/fundinfo/pe/getCollectionBankAccountDTOV2")
    fun requestRaiseAccount(@Body params: Map<String, Any>): Observable<Response<RaiseAccount>>

    /**
     * 首页 布局接口 热销
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/profile/info/pe/recommendTTD")
    fun requestHotSaleProduct(@Body params: Map<String, Any>): Observable<Response<PeListResult>>

    /**
     * 首页 布局接口 YMT 个性化推荐
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/profile/info/recommend/pe/productTTD")
    fun requestRecommendProducts(@Body params: Map<String, Any>): Observable<Response<PeListResult>>

    /**
     * 按类型获取轮播图
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/profile/info/banner/by/type")
    fun requestBanner(@Body params: Map<String, Any>): Observable<Response<List<Banner>>>

    /**
     * 首页 布局接口 首页顶部轮播图
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/profile/banner/list")
    fun requestBannerNew(@Body params: Map<String, Any>): Observable<Response<List<Banner>>>

    /**
     * 网站资源获取接口
     */
    @GET("api/trd/fundinfo/pe/getGifOrPicFaqInfoByType")
    fun requestLauncher(): Observable<Response<Launcher>>

    /**
     * 更新u推送token
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/message/trd/message/push/device/set")
    fun requestBindPushId(@Body params: Map<String, Any>): Observable<Response<String>>

    /**
     * 取消u推送token
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/message/trd/message/push/device/delete")
    fun requestRemovePushId(@Body params: Map<String, Any>): Observable<Response<String>>

    /**
     * 预加载图片资源
     */
    @GET("api/trd/fundinfo/pe/getGifFaqInfoByType")
    fun requestPreLoad(): Observable<Response<List<Launcher>>>


    /**
     * 获取详情页面的端口信息
     */
    @GET("api/trd/fundinfo/pe/getMainProductDesign")
    fun requestPoster(): Observable<Response<Launcher>>

    /**
     * 获取渠道史收益数据
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/incomes/accumulate")
    fun requestPeIncomeDetail(@Body params: Map<String, Any>): Observable<Response<List<IncomeDetail>>>

    /**
     * 标记已读提交接口
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/fdPeOrderNotice/saveNotNotice")
    fun requestMarkReadOrderNotice(@Body params: List<Any>): Observable<Response<String>>

    /**
     * 获取待提醒消息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/fdPeOrderNotice/getNotNotice")
    fun requestPeOrderNotice(@Body params: Map<String, Any>): Observable<Response<List<OrderNotice>>>

    /**
     * 保存当前页面信息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/fundinfo/pe/saveBrowsingHistoryQuery")
    fun requestPosterReaded(@Body params: Map<String, Any>): Observable<Response<String>>

    /**
     * 是否有公告
     */
    @GET("api/alarm/service/check")
    fun requestCheckServiceInfo(): Observable<Response<String>>

    /**
     * 编辑基本信息 从基本信息拍照识别获取 或者 首次提交
     */
    @Multipart
    @POST("api/trd/account3rd/userInfo/certification/file/upload")
    fun requestUploadPrivateFile(@Part file: MultipartBody.Part,
                                 @PartMap params: MutableMap<String, RequestBody>): Observable<Response<Identity>>

    /**
     * Posts to the same certification upload path as requestUploadPrivateFile, with the same part
     * layout and the same Identity result. Any difference between the two flows therefore has to
     * come from the PartMap entries or from the file the caller supplies.
     */
    @Multipart
    @POST("api/trd/account3rd/userInfo/certification/file/upload")
    fun requestUploadAssetFile(@Part file: MultipartBody.Part,
                               @PartMap params: MutableMap<String, RequestBody>): Observable<Response<Identity>>

    /**
     * 检验是否存在升级信息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/profile/update/check/v2")
    fun requestCheckUpgrade(@Body params: MutableMap<String, Any>): Observable<Response<UpgradeInfo>>

    /**
     * 检验是否需要跳转升级归档
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/fundinfo/pe/upgradeNoticesInfo")
    fun requestCheckUpgradeStatus(@Body params: MutableMap<String, Any>): Observable<Response<ServiceUpgradeStatue>>


    /**
     * 申请升级机构接口
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/accreditedInvestor/upload")
    fun requestCommitPrivateFile(@Body params: MutableMap<String, Any>): Observable<Response<Identity>>

    /**
     * Manager-side twin of requestCommitPrivateFile: it takes the same JSON-map body and returns
     * the same Identity result, but posts to the am variant of the accredited-investor upload
     * path. The matching result query is requestAssetInvestorResult on the am/file/echo path, just
     * as requestPrivateInvestorResult matches the non-am path.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/accreditedInvestor/am/upload")
    fun requestCommitAssetFile(@Body params: MutableMap<String, Any>): Observable<Response<Identity>>

    /**
     * 机构投资升级结果
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/accreditedInvestor/file/echo")
    fun requestPrivateInvestorResult(@Body params: MutableMap<String, Any>): Observable<Response<AuthResult>>

    /**
     * 管理人机构投资升级结果
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/accreditedInvestor/am/file/echo")
    fun requestAssetInvestorResult(@Body params: MutableMap<String, Any>): Observable<Response<AuthResult>>

    /**
     * 查询撤销原因
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/resigned/info")
    fun requestResignInfo(@Body params: MutableMap<String, Any>): Observable<Response<ResignInfo>>

    /**
     * 申请个人撤销
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/resigned")
    fun requestResign(@Body params: MutableMap<String, Any>): Observable<Response<UpgradeInfo>>

    /**
     * 撤销账户-获取短信验证码
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/resigned/verifyCode")
    fun requestResignCode(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * 营业部查询
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/profile/bank/openBank/search/v3")
    fun requestBankBranch(@Body params: MutableMap<String, Any>): Observable<Response<List<BankBranchResultBean>>>

    /**
     * 提交开户
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/bind/open/bankCard")
    fun requestBindCard(@Body params: MutableMap<String, Any>): Observable<Response<LoginResult>>

    /**
     * Requests the verification code for the bind-card flow. It posts to the verifyCode subpath of
     * the endpoint that requestBindCard uses and returns only a Response<String>.
     * requestAddCardCode declares the identical path, body and result type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/bind/open/bankCard/verifyCode")
    fun requestBindCardCode(@Body params: MutableMap<String, Any>): Observable<Response<String>>


    /**
     * Posts to exactly the same bind-card path as requestBindCard, but declares the reply as
     * Response<String> instead of Response<LoginResult>, so the same JSON reply is converted to a
     * different type. The method a caller picks decides whether the LoginResult fields in the
     * reply are read at all.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/bind/open/bankCard")
    fun requestAddCard(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * Identical in path, body and reply type to requestBindCardCode. Both fetch the verification
     * code for the bind-card endpoint; the two names only keep the add-card callers apart from the
     * first-bind callers.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/bind/open/bankCard/verifyCode")
    fun requestAddCardCode(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * 银行辅助校验
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/profile/bank/cardinfo/info")
    fun requestCardInfo(@Body params: MutableMap<String, Any>): Observable<Response<BankBasicInfo>>

    /**
     * 添加收藏
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/cart/add")
    fun requestFavProduct(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * 取消收藏
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/cart/delete")
    fun requestCancelFavProduct(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * 收藏列表
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/cart/list")
    fun requestFavProducts(@Body params: MutableMap<String, Any>): Observable<Response<FavBean>>

    /**
     * 重置交易密码
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/dealPassword/reset")
    fun requestResetPwd(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * 重置交易密码验证码*
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/dealPassword/reset/verifyCode")
    fun requestForgetPwdCode(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * 设置交易密码
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/dealPassword/set")
    fun requestSetPassword(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * 开通资金账户
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/register/open/authentication")
    fun requestAuth(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * 修改交易密码
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/dealPassword/update")
    fun requestUpdatePwd(@Body params: MutableMap<String, Any>): Observable<Response<String>>


    /**
     * 修改手机号校验 忘记交易密码流程
     */
    @GET("api/trd/account3rd/change/Mobile/verifyCode")
    fun requestUpdateMobileCode(@Query("pastMobile") oldMobile: String = "",
                                @Query("newMobile") newMobile: String = "",
                                @Query("openNo") openNo: String = "10102",
                                @Query("type") type: String): Observable<Response<Launcher>>

    /**
     * 首页布局 获取当前余额等信息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/my/assets/total/home")
    fun requestHomeTotalAsset(): Observable<Response<HomeAsset>>

    /**
     * 获取白银投顾资产明细
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/assets/detail/booking")
    fun requestBooking(@Body params: MutableMap<String, Any>): Observable<Response<Booking>>

    /**
     * 获取公募持仓资产明细
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/public/assets/detail")
    fun requestPublicPositionDetail(@Body params: MutableMap<String, Any>): Observable<Response<HoldAsset>>

    /**
     * Withdraws a public-fund order by posting the caller's map to the public record repeal path;
     * requestCancelOrder does the same for private-fund orders on the channel/pe path. Both return
     * only Response<String>, so no updated record comes back; requestRecordDetailPublic is the
     * call that reads a public record.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/public/record/repeal")
    fun requestCancelPublicOrder(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * Sends an error report as a JSON map to the print2 log endpoint. The reply is only
     * Response<String>, and because the result is an Observable, nothing is sent unless the caller
     * subscribes.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/profile/log/h5/print2")
    fun requestReportError(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * Fetches public-fund redemption details into RedeemInfo, the same type that the private-fund
     * requestPeRedeemInfo returns, so both flows parse into one model.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/public/redeem/info")
    fun requestRedeemInfo(@Body params: MutableMap<String, Any>): Observable<Response<RedeemInfo>>

    /**
     * Builds the signing parameters for a customised contract. It returns TtdSignParams, the same
     * type as requestTTDSignInfo and requestStartSupplementProtocol, so all three replies share
     * one model. Its detail counterpart is requestOtherProtocolInfo on the customize/detail path.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd//trade/channel/pe/ttd/contract/customize/build")
    fun requestOtherProtocol(@Body params: MutableMap<String, Any>): Observable<Response<TtdSignParams>>

    /**
     * Reads the detail of a customised contract into RecordResultInfo. requestRecordResultInfo
     * returns the same type for the standard contract/detail path; the two paths differ only in
     * the customize segment.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/material/channel/contract/customize/detail")
    fun requestOtherProtocolInfo(@Body params: MutableMap<String, Any>): Observable<Response<RecordResultInfo>>

    /**
     * 获取TTD补充协议签署链接
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/ttd/contract/additional/build")
    fun requestStartSupplementProtocol(@Body params: MutableMap<String, Any>): Observable<Response<TtdSignParams>>

    /**
     * 获取补充协议详情
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/material/contract/additional/detail")
    fun requestSupplementProtocolInfo(@Body params: MutableMap<String, Any>): Observable<Response<List<IDUploadResult>>>

    /**
     * Submits a public-fund redemption. Unlike requestPeRedeem, which returns RedeemResult, this
     * reply is typed as RedeemInfo, the same model that requestRedeemInfo returns.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/public/redeem")
    fun requestPublicRedeem(@Body params: MutableMap<String, Any>): Observable<Response<RedeemInfo>>

    /**
     * Places an offline public-fund purchase. It takes the same kind of JSON map and returns the
     * same BuyResult as requestPublicFundBuy and requestPeFundBuy; in this interface, the
     * buy/offline path segment is what sets it apart from requestPublicFundBuy.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/public/buy/offline")
    fun requestPublicFundOfflineBuy(@Body params: MutableMap<String, Any>): Observable<Response<BuyResult>>

    /**
     * Places a public-fund purchase on the plain buy path. Nothing here computes or checks an
     * amount: the minimum comes from requestPublicMinTradeMoney and the fee data from
     * requestPublicRateInfo, both separate calls.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/public/buy")
    fun requestPublicFundBuy(@Body params: MutableMap<String, Any>): Observable<Response<BuyResult>>

    /**
     * Reads the standard contract detail into RecordResultInfo. requestOtherProtocolInfo is the
     * customised variant and shares this result type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/material/channel/contract/detail")
    fun requestRecordResultInfo(@Body params: MutableMap<String, Any>): Observable<Response<RecordResultInfo>>

    /**
     * Uploads one file with form fields to the common upload path and declares the reply as
     * Response<String>. uploadSingleFile sends the same parts to the same path but parses the
     * reply as CommonUploadResp, so the choice between them only changes how the reply is read.
     */
    @Multipart
    @POST("api/trd/account3rd/userInfo/common/file/upload")
    fun requestCommonUploadFile(@Part file: MultipartBody.Part,
                                @PartMap params: MutableMap<String, RequestBody>): Observable<Response<String>>

    /**
     * Sends the same request as requestCommonUploadFile, with the reply converted into a
     * CommonUploadResp bean rather than a String.
     */
    @Multipart
    @POST("api/trd/account3rd/userInfo/common/file/upload")
    fun uploadSingleFile(@Part file: MultipartBody.Part,
                         @PartMap params: MutableMap<String, RequestBody>): Observable<Response<CommonUploadResp>>

    /**
     * Uploads several files in one multipart request. Retrofit adds each element of the list as
     * its own part, so an empty list sends only the PartMap fields. The reply is typed as a
     * List<String>.
     */
    @Multipart
    @POST("api/trd/trade/material/upload")
    fun requestUploadMaterialFile(@Part files: List<MultipartBody.Part>,
                          @PartMap params: MutableMap<String, RequestBody>): Observable<Response<List<String>>>

    /**
     * Unlike the multipart uploads, this sends only a JSON map to the order-material deposit path,
     * so no file bytes travel with it. The reply is typed only as Response<String>.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/order/material/deposit/upload")
    fun requestUploadMaterial(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * Reads deposited material for an order into MaterialResult, on the deposit/info path next to
     * the deposit/upload path used by requestUploadMaterial.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/order/material/deposit/info")
    fun requestMaterialInfo(@Body params: MutableMap<String, Any>): Observable<Response<MaterialResult>>

    /**
     * Lists the user's bank cards as BankInfo items, using a caller-built JSON map. Compare
     * requestSupportBank, a bodiless GET on the supportBankList path that returns BankDetail items
     * instead.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/fundtrade/bank/list") //用户支持的银行卡详情（可购买，可赎回）
    fun requestMyBanks(@Body params: MutableMap<String, Any>): Observable<Response<List<BankInfo>>>

    /**
     * Reads the account controller record into AccountRelationPersion. requestAccountBenefit reads
     * the beneficiary into the same type, so one model describes both related persons.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/detailInfo/accountController")
    fun requestAccountController(@Body params: MutableMap<String, Any>): Observable<Response<AccountRelationPersion>>

    /**
     * Writes the account controller record, with the caller's map as the only payload. The String
     * reply carries no refreshed AccountRelationPersion, so a fresh read goes through
     * requestAccountController.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/detailInfo/accountController/update")
    fun requestUpdateAccountController(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * Beneficiary read that mirrors requestAccountController on the beneficiary path and returns
     * the same AccountRelationPersion type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/detailInfo/beneficiary")
    fun requestAccountBenefit(@Body params: MutableMap<String, Any>): Observable<Response<AccountRelationPersion>>

    /**
     * Beneficiary update, the write side of requestAccountBenefit. Like the controller update, it
     * returns only a Response<String>.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/detailInfo/beneficiary/update")
    fun requestUpdateAccountBenefit(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * Fetches holding income as a list of NavTrend points, the same element type that
     * requestPublicNavTrend returns from the incomes/trend path.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/fundtrade/incomes/holding")
    fun requestIncomeHold(@Body params: MutableMap<String, Any>): Observable<Response<List<NavTrend>>>

    /**
     * Fetches accumulated income as IncomeDetail items from the fundtrade path.
     * requestPeIncomeDetail uses the same incomes/accumulate tail under channel/pe and returns the
     * same item type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/fundtrade/incomes/accumulate")
    fun requestIncomeDetail(@Body params: MutableMap<String, Any>): Observable<Response<List<IncomeDetail>>>

    /**
     * 市场推荐接口
     */
    @POST("api/trd/profile/info/recommend")
    fun requestMarketRecommendProduct(): Observable<Response<MarketRecommendResult>>

    /**
     * 提添加公募定投
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/fixedplan/agreement/add")
    fun requestPlanInvest(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * Posts the caller's map, and the reply is typed only as String, with no account bean. The
     * bean-typed account calls in this interface are requestReceiveBankInfo and
     * requestRaiseAccount.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/record/saleaccount/read") //点击查询售卖账户详情
    fun requestSaleAccountRead(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * Reads one public-fund trade record into a Record. The private-fund equivalent,
     * requestOrderDetail, returns the different OrderDetail type, so the two detail calls do not
     * share a model.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/public/record/detail")
    fun requestRecordDetailPublic(@Body params: MutableMap<String, Any>): Observable<Response<Record>>

    /**
     * Reads one private-fund order on the channel/pe path into OrderDetail. requestFlowProgress is
     * the separate GET that returns FlowProgress items for an orderNo query.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/record/detail")
    fun requestOrderDetail(@Body params: MutableMap<String, Any>): Observable<Response<OrderDetail>>

    /**
     * Withdraws a private-fund order on the channel/pe repeal path. requestCancelPublicOrder is
     * the public-fund twin and returns the same String reply.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/channel/pe/record/repeal")
    fun requestCancelOrder(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * Returns a ShareImage, the same type as requestInviteShareImage; the two differ only in the
     * share path versus the share/inviter path.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/share/imageUrl") //获取分享图片地址
    fun requestShareImage(@Body params: MutableMap<String, Any>): Observable<Response<ShareImage>>

    /**
     * Returns ShareInfo for the share path, whereas requestInviteInfo returns InvitedShareInfo
     * from the share/inviter path.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/share/info") //获取分享信息
    fun requestShareInfo(@Body params: MutableMap<String, Any>): Observable<Response<ShareInfo>>

    /**
     * Writes an inviter relation from the caller's map. requestInviteCode also submits an invite
     * code, but on the userInfo path, and both requestLogin overloads can pass one as the
     * inviteCode query at login.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/share/inviter/update") //绑定邀请码
    fun requestBindInviteCode(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * Inviter variant of requestShareImage, returning the same ShareImage result.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/share/inviter/imageUrl") //获取二维码地址(带有id参数)
    fun requestInviteShareImage(@Body params: MutableMap<String, Any>): Observable<Response<ShareImage>>

    /**
     * Reads InvitedShareInfo. No user id parameter appears in the signature, so any identifying
     * data is whatever the caller places in the map.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/share/inviter/info") //根据登录用户id获取邀请码
    fun requestInviteInfo(@Body params: MutableMap<String, Any>): Observable<Response<InvitedShareInfo>>

    /**
     * Submits an invite code after login and gets a String reply. Compare requestBindInviteCode on
     * the share/inviter path, which takes the same map-shaped body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/account3rd/userInfo/beInvitedCode/mobile") //登录后填写邀请码
    fun requestInviteCode(@Body params: MutableMap<String, Any>): Observable<Response<String>>

    /**
     * 获取热门搜索列表
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/profile/search/hotTTD")
    fun requestHotSearch(@Body params: MutableMap<String, Any>): Observable<Response<HotSearchResult>>

    /**
     * 获取推荐搜索列表
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/product/getSelect30Labels")
    fun requestHomeTags(): Observable<Response<List<HomeCategory>>>


    /**
     * 获取历史搜索列表
     */
    @POST("api/trd/trade/product/pe/getSearchRecodeByChannelNo")
    fun requestSearchHistory(): Observable<Response<List<String>>>


    /**
     * 清空搜索历史列表
     */
    @POST("api/trd/trade/product/pe/deleteRecodeByCustomerId")
    fun requestCleanHistory(): Observable<Response<String>>


    /**
     * 获取产品信息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/fundinfo/searchAdd")
    fun requestPublicSearch(@Body params: MutableMap<String, Any>): Observable<Response<MutableList<SearchPublicProduct>>>

    /**
     * 获取持有资产信息
     */
    @POST("api/trd/trade/my/assets/new")
    fun requestHoldAsset(): Observable<Response<HoldAsset>>

    /**
     * 获取基金管理统计信息
     */
    @POST("api/trd/trade/manage/total")
    fun requestFundStatistic(): Observable<Response<FundStatistics>>

    /**
     * 获取投资策略列表
     */
    @GET("api/trd/fundinfo/pe/investStrategy/list")
    fun requestProductStrategy(): Observable<Response<MutableList<ProductStrategy>>>

    /**
     * 获取基金估值信息
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/fundinfo/market/netValue/recently")
    fun requestPublicFundInfo(@Body params: MutableMap<String, Any>): Observable<Response<PublicProduct>>

    /**
     * 首页全局搜索接口
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/fundinfo/search")
    fun requestSearch(@Body params: MutableMap<String, Any>): Observable<Response<SearchResult>>

    /**
     * 校验是否 修改月收益或月分红方式
     */
    @Headers("Content-Type:application/json")
    @GET("api/trd/trade/dividend/modify/status")
    fun requestModifyStatus(@Query("fundCode") fundCode: String,
                            @Query("tradeAcco") tradeAcco: String,
                            @Query("dividendType") dividendType: String): Observable<Response<Any>>

    /**
     * 获取基金公募历史收益
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/fundtrade/incomes/trend")
    fun requestPublicNavTrend(@Body params: MutableMap<String, Any>): Observable<Response<MutableList<NavTrend>>>

    /**
     * 获取最小交易查询
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/fund/limit/buy")
    fun requestPublicMinTradeMoney(@Body params: MutableMap<String, Any>): Observable<Response<Int>>

    /**
     * 获取公募申购费率
     */
    @GET("api/trd/fundinfo/fund/chargerate/buy")
    fun requestPublicRateInfo(@Query("fundCode") fundCode: String): Observable<Response<RateInfo>>

    /**
     * 修改月收益或者月分红或者年分红方式
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/dividend/modify/record")
    fun updateModifyStatus(@Body params: MutableMap<String, Any>): Observable<Response<Any>>

    /**
     * 修改月收益或者月分红或者年分红方式
     */
    @Headers("Content-Type:application/json")
    @POST("api/trd/trade/dividend/modify")
    fun requestUpdateDividend(@Body params: MutableMap<String, Any>): Observable<Response<Any>>

    /**
     * A bodiless GET that returns TradeConfirmDate from the market tradedate path.
     * requestTradeDate, by contrast, reads the trade income info path into TradeDate.
     */
    @GET("api/trd/fundinfo/market/tradedate")
    fun requestPublicTradeConfirmDate(): Observable<Response<TradeConfirmDate>>

    /**
     * 获取基金流程的进度信息
     */
    @GET("api/trd/trade/order/flow")
    fun requestFlowProgress(@Query("orderNo") orderNo: String): Observable<Response<MutableList<FlowProgress>>>

    /**
     * Returns the unread count as Response<Int>. It sends a POST with neither a body nor a JSON
     * Content-Type header.
     */
    @POST("api/trd/message/trd/message/unread/count/all")
    fun requestMessageCount(): Observable<Response<Int>>

    @Headers("Content-Type:application/json")
    @POST("api/trd/message/trd/message/readAll") //标记全部已读
    fun requestMarkRead(): Observable<Response<String>>

    /**
     * Uploads one feedback image to the file/oss/upload path. The reply is typed as Any, so no
     * bean shape is fixed here, and the caller has to inspect whatever the converter produces.
     */
    @Multipart
    @POST("api/trd/account3rd/file/oss/upload")
    fun uploadFeedbackImg(@Part file: MultipartBody.Part,
                          @PartMap params: MutableMap<String, RequestBody>): Observable<Response<Any>>


    /**
     * Multi-file twin of uploadFeedbackImg on the upload/multi path. Each list element becomes its
     * own part, and the reply is likewise typed as Any.
     */
    @Multipart
    @POST("api/trd/account3rd/file/oss/upload/multi")
    fun uploadFeedbackImgs(@Part files: MutableList<MultipartBody.Part>,
                           @PartMap params: MutableMap<String, RequestBody>): Observable<Response<Any>>

    /**
     * Uploads a bank card image and parses the reply into BankCardUploadResp. requestCardInfo is
     * the separate JSON call that returns BankBasicInfo.
     */
    @Multipart
    @POST("api/trd/account3rd/userInfo/bank/upload")
    fun uploadBankCardImg(@Part file: MultipartBody.Part,
                          @PartMap params: MutableMap<String, RequestBody>): Observable<Response<BankCardUploadResp>>

    /**
     * A bodiless GET that returns BankDetail items from the supportBankList path. requestMyBanks
     * is the POST, with a body, that lists the user's own cards as BankInfo.
     */
    @GET("api/trd/profile/bank/supportBankList")
    fun requestSupportBank(): Observable<Response<List<BankDetail>>>
}
