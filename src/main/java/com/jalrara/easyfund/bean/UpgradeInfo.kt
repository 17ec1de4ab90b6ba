/*
 * Holds current version name and code, update flags, target version, download URL and description.
 */
package com.jalrara.easyfund.bean

/**
 * Only forceUpdate, url and versionDescription are var, so only these can change after
 * construction.
 */
data class UpgradeInfo(
    val currentVersion: String = "",
    val currentVersionCode: Int = 0,
    var forceUpdate: Boolean = false,
    val needUpdate: Boolean = false,
    val updateVersion: String = "",
    var url: String = "",
    var versionDescription: String = ""
)
