/*
 * Mutable holder of a file name and path, both starting as empty strings.
 */
package com.jalrara.easyfund.bean

class CommonUploadResp {
    var fileName: String = ""
    var filePath: String = ""
}
