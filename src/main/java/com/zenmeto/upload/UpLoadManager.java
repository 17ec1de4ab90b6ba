/*
 * The upload runs on its own thread and sends the parts one at a time, each as a blocking OkHttp
 * call, then posts the outcome to the main looper for the listener. The released flag and the
 * current call are shared with release(), which may run on another thread. Setting released stops
 * the loop before the next part, cancelling the call ends the part in flight, and once released is
 * set neither outcome is reported.
 */
package com.zenmeto.upload;

import android.os.Handler;
import android.os.Looper;

import com.zenmeto.net.HttpClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads a large file to the double-recording service in parts of 5 MiB, one after another
 * (app/upload/part: fields uploadId, index from 0, total, fileName and the part "file"). The
 * service joins them; the reply to the last part has the address of the stored file as data.
 */
public class UpLoadManager {

    /**
     * A long, so index * PART_SIZE is computed in long and offsets past 2 GiB do not overflow int.
     */
    static final long PART_SIZE = 5L * 1024 * 1024;

    private final File file;
    private final OnUploadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean released;
    /**
     * Set before each execute, so release() can cancel the part that is in flight.
     */
    private volatile Call call;

    public UpLoadManager(File file, OnUploadListener listener) {
        this.file = file;
        this.listener = listener;
    }

    public void startUpLoad() {
        new Thread(this::upload, "UpLoadManager").start();
    }

    private void upload() {
        try {
            if (!file.isFile()) {
                throw new FileNotFoundException(file.getPath());
            }
            long length = file.length();
            // Rounds up and sends at least one part. 12 MiB gives (12 + 5 − 1) / 5 = 3 parts of 5,
            // 5 and 2 MiB, and an empty file still sends one part of 0 bytes.
            int total = (int) Math.max(1, (length + PART_SIZE - 1) / PART_SIZE);
            // The same value goes with every part of this upload.
            String uploadId = UUID.randomUUID().toString();
            String annex = null;
            for (int index = 0; index < total && !released; index++) {
                long offset = index * PART_SIZE;
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("uploadId", uploadId)
                        .addFormDataPart("index", String.valueOf(index))
                        .addFormDataPart("total", String.valueOf(total))
                        .addFormDataPart("fileName", file.getName())
                        .addFormDataPart("file", file.getName(),
                                new ProgressBody(file, offset, Math.min(PART_SIZE, length - offset), listener))
                        .build();
                call = HttpClient.okHttp().newCall(new Request.Builder()
                        .url(HttpClient.baseUrl() + "app/upload/part").post(body).build());
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Each reply overwrites annex, so only the data of the last part reaches
                    // onSuccess.
                    annex = HttpClient.data(response.body(), String.class);
                }
            }
            String stored = annex;
            if (!released) {
                mainHandler.post(() -> listener.onSuccess(stored));
            }
        } catch (Exception e) {
            // A cancel from release() arrives here as an exception, and this check keeps it from
            // being reported.
            if (!released) {
                mainHandler.post(() -> listener.onFaild(e.getMessage()));
            }
        }
    }

    /** Stops the upload; nothing more is reported. */
    public void release() {
        released = true;
        // Read once, since the upload thread may replace call between the null check and the
        // cancel.
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }
}
