/*
 * Private holder for a nullable File, which starts null unless one is passed.
 */
package com.jalrara.easyfund.comm

import java.io.File

private class OutputFileTaker {
    var file: File? = null
    constructor(file: File? = null){
        this.file = file
    }
}
