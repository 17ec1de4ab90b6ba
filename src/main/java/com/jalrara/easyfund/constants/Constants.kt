/*
 * Holds the environment names and web hosts, and builds page addresses on the host chosen for the
 * current build.
 */
package com.jalrara.easyfund.constants

import com.jalrara.easyfund.BuildConfig

class Constants {
    companion object {
        //域名和版本控制
        // 构建类型
        val ENV_DEV = "DEV"  // 开发环境
        val ENV_UAT = "UAT"
        val ENV_RELEASE = "RELEASE" // 生产环境
        val H5_HOST_DEV = "http://dev.app.example/"
        val H5_HOST_UAT = "https://u.app.example/"
        val H5_HOST_RELEASE = "https://m.app.example/"
        /**
         * RELEASE and UAT pick their own hosts; any other BUILD_ENV, DEV included, falls to the
         * dev host. Each host ends in a slash, so paths are appended directly.
         */
        val HOST =
            when {
                BuildConfig.BUILD_ENV == ENV_RELEASE -> H5_HOST_RELEASE
                BuildConfig.BUILD_ENV == ENV_UAT -> H5_HOST_UAT
                else -> H5_HOST_DEV
            }

        //满意度调查的地址
        val SATISFACTION_SURVEY = "${HOST}fund/web/fundRouter/survey"

    }
}
