/*
 * Holds compile-time string constants for the web pages and PDF documents the app opens, mostly
 * full addresses on one host plus one relative viewer path. Because each is a const val, its value
 * is copied into every place that uses it, so changing one means recompiling those callers.
 */
package com.jalrara.easyfund.comm

const val INSURANCE_URL = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"

/**
 * 平台安全性描述 URL
 */
const val PLATFORM_SECURITY_URL = "https://m.fundhost.example/fund/common-h5/#/smtApp/security?shareSign=true"
const val PLATFORM_DESC_URL = "https://m.fundhost.example/fund/common-h5/#/smtApp/aboutUs?type=1"
/**
 * This is a relative path, not a full address. It ends with an open query key, so a title is
 * appended directly after it.
 */
const val H5_PDF_URL_SECOND = "pdfjs/web/viewer.html?pdfTitle="

/**
 * 身份认证 上传 指引
 */
const val ID_UPLOAD_TIP = "https://m.fundhost.example/fund/common-h5/#/smtApp/identify/identifyExample"
/**
 * The agreement pages share one prefix and differ only in the route after the hash, which the page
 * reads itself and the server never receives.
 */
const val PROTOCOL_PRIVATE = "https://m.fundhost.example/fund/common-h5/#/agreement/privacyAgreement"
const val PROTOCOL_USER = "https://m.fundhost.example/fund/common-h5/#/agreement/serviceAgreement"
const val PROTOCOL_RISK = "https://m.fundhost.example/fund/common-h5/#/agreement/agreementRight"
const val PROTOCOL_TRADE_SERVICE = "https://m.fundhost.example/fund/common-h5/#/agreement/agreementFundTrade"
const val PROTOCOL_SALE_SERVICE = "https://m.fundhost.example/fund/common-h5/#/agreement/agreementFundSale"
const val PROTOCOL_PAY = "https://m.fundhost.example/fund/common-h5/#/agreement/agreementPay"
/**
 * Unlike the pages above, these three constants point straight at PDF files.
 */
const val PROTOCOL_ASSET = "https://m.fundhost.example/file/protocol/2022/78142139dc68d249908f7cbc742d3034.pdf"
const val PROTOCOL_COMMITMENT_PE = "https://m.fundhost.example/file/00000002.pdf"
const val PROTOCOL_COMMITMENT_ASSET = "https://m.fundhost.example/file/00000005.pdf"
