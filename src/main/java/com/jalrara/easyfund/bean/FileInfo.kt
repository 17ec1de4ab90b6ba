/*
 * Pairs a file type with its list of file URLs.
 */
package com.jalrara.easyfund.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An absent list defaults to empty, not null.
 */
@Parcelize
data class FileInfo(
    val fileType: String = "",      // 文件类型
    val fileUrls: List<String> = emptyList()  // 文件url列表
) : Parcelable
