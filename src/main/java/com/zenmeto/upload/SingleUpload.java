/*
 * Uploads a file to the service in one multipart form: the given text fields, then a "file" part
 * backed by a ProgressBody over the whole file. The request goes through HttpClient's shared
 * OkHttp client, so it carries the Cookie header. Build errors such as an unset BASE_URL, network
 * failures, non-2xx statuses and non-200 envelope codes each end in onFaild, posted to the main
 * thread. Success posts the envelope's data as a string. The call is kept so release can cancel
 * it, but a second upload on the same instance replaces it.
 */
package com.zenmeto.upload;

import android.os.Handler;
import android.os.Looper;

import com.zenmeto.net.HttpClient;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads a file to the double-recording service in one multipart request (part "file"). The
 * reply's data is the address of the stored file.
 */
public class SingleUpload {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call call;

    public void startUpload(File file, OnUploadListener listener) {
        // The plain upload path sends no form fields besides the file.
        upload("app/upload", Collections.<String, String>emptyMap(), file, listener);
    }

    /** Uploads to path (relative to Url.BASE_URL) with the given form fields. */
    public void upload(String path, Map<String, String> fields, File file, OnUploadListener listener) {
        try {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> field : fields.entrySet()) {
                body.addFormDataPart(field.getKey(), field.getValue());
            }
            body.addFormDataPart("file", file.getName(), new ProgressBody(file, 0, file.length(), listener));
            // HttpClient.baseUrl() throws IllegalStateException when Url.BASE_URL is empty, which
            // the catch below turns into onFaild.
            Request request = new Request.Builder().url(HttpClient.baseUrl() + path).post(body.build()).build();
            call = HttpClient.okHttp().newCall(request);
        } catch (RuntimeException e) {
            // The failure is posted rather than reported at once, so the listener hears of it on
            // the main thread, as with every other outcome.
            mainHandler.post(() -> listener.onFaild(e.getMessage()));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure caused by release() cancelling the call is not reported.
                if (!call.isCanceled()) {
                    mainHandler.post(() -> listener.onFaild(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status fails before the body is read as an envelope.
                        throw new IOException("HTTP " + response.code());
                    }
                    // HttpClient.data closes the body and fails with a ServiceException when the
                    // code is not 200. annex is null when the envelope has no data.
                    String annex = HttpClient.data(response.body(), String.class);
                    mainHandler.post(() -> listener.onSuccess(annex));
                } catch (Exception e) {
                    mainHandler.post(() -> listener.onFaild(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Stops the upload; nothing more is reported. */
    public void release() {
        // call is null until upload has built a request, so release before any upload does
        // nothing.
        if (call != null) {
            call.cancel();
        }
    }
}
