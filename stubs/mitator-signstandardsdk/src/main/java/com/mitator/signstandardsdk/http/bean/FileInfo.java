/*
 * Stand-in for com.mitator.signstandardsdk.http.bean.FileInfo, a bean of TTD's e-signing SDK, which
 * no registry serves: the file that a single-file signing call was given, and its signer.
 */
package com.mitator.signstandardsdk.http.bean;

public class FileInfo {

    private final String fileId;
    private final String userNo;

    public FileInfo(String fileId, String userNo) {
        this.fileId = fileId;
        this.userNo = userNo;
    }

    public String getFileId() {
        return fileId;
    }

    public String getUserNo() {
        return userNo;
    }
}
