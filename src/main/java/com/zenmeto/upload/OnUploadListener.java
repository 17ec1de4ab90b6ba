package com.zenmeto.upload;

/**
 * Progress and end of a file upload. onSuccess and onFaild come on the main thread, onProgress
 * on the uploading thread.
 */
public interface OnUploadListener {

    /** readLen of fileLength bytes sent so far. */
    void onProgress(long fileLength, long readLen);

    /** annex: the address of the stored file, as the service returns it. */
    void onSuccess(String annex);

    void onFaild(String errorMsg);
}
