/*
 * Streams a slice of a file as an octet-stream request body. contentLength reports length. writeTo
 * seeks to offset and copies in reads of up to 64 KiB until length bytes are written, calling the
 * listener after each write with the position reached in the whole file.
 */
package com.zenmeto.upload;

import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * length bytes of a file from offset, reporting to the listener how much of the whole file has
 * been sent as they are written.
 */
class ProgressBody extends RequestBody {

    private final java.io.File file;
    private final long offset;
    private final long length;
    private final OnUploadListener listener;

    ProgressBody(java.io.File file, long offset, long length, OnUploadListener listener) {
        this.file = file;
        this.offset = offset;
        this.length = length;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length of the whole file, not of the slice, is what the listener is told.
        long fileLength = file.length();
        byte[] buffer = new byte[64 * 1024];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(offset);
            long sent = 0;
            while (sent < length) {
                // Never reads past the slice. With length 100000, the reads ask for 65536 bytes
                // and then 34464.
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, length - sent));
                if (read < 0) {
                    // Thrown when the file holds fewer than offset + length bytes.
                    throw new IOException("file ended early: " + file);
                }
                sink.write(buffer, 0, read);
                sent += read;
                // Progress counts from the start of the file. With offset 1000000, after one full
                // read it reports 1065536.
                listener.onProgress(fileLength, offset + sent);
            }
        }
    }
}
