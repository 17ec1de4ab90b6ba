package com.zenmeto.util;

import android.content.Context;

import com.zenmeto.MXZenmeToBase;
import com.zenmeto.upload.OnUploadListener;
import com.zenmeto.upload.SingleUpload;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The recording's log file, in the app's files under meix_log/, one timestamped line per entry;
 * it is sent to the double-recording service (app/upload/log) with the session's unioncode.
 */
public class LogUtil {

    private static File logFile(Context context, String fileName) {
        return new File(new File(context.getFilesDir(), "meix_log"), fileName);
    }

    /** Appends msg to the log file fileName. */
    public synchronized void Log(String msg, Context context, String fileName) {
        File file = logFile(context, fileName);
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            android.util.Log.w("LogUtil", "writing the log failed", e);
        }
    }

    /** Deletes the current log file (MXZenmeToBase.lofFileName). */
    public synchronized void deleteFile(Context context) {
        logFile(context, MXZenmeToBase.lofFileName).delete();
    }

    public boolean existFile(Context context) {
        return logFile(context, MXZenmeToBase.lofFileName).isFile();
    }

    /** Sends the current log file; the listener hears how it went. */
    public static void startUploadLogFile(Context context, String unionCode, OnUploadListener listener) {
        File file = logFile(context, MXZenmeToBase.lofFileName);
        new SingleUpload().upload("app/upload/log",
                Collections.singletonMap("unioncode", unionCode == null ? "" : unionCode), file, listener);
    }
}
