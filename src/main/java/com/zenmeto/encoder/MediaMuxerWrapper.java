package com.zenmeto.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes the recording to an MP4 file with Android's MediaMuxer: one track per encoder that
 * was made with it (MediaVideoEncoder, MediaAudioEncoder). The file starts once every encoder
 * has its track and ends when the last one stops.
 */
public class MediaMuxerWrapper {

    private static final String TAG = "MediaMuxerWrapper";

    private final String outputPath;
    private final MediaMuxer muxer;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private int tracks;
    private int stoppedEncoders;
    private boolean started;

    /** The file is dir/yyyy-MM-dd-HH-mm-ss + ext. */
    public MediaMuxerWrapper(String dir, String ext) throws IOException {
        File directory = new File(dir);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date()) + ext;
        outputPath = new File(directory, name).getPath();
        try {
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }

    public String getOutputPath() {
        return outputPath;
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    /** Sets up every encoder; if one can't be, none is kept. */
    public void prepare() throws IOException {
        try {
            for (MediaEncoder encoder : encoders) {
                encoder.prepare();
            }
        } catch (IOException | RuntimeException e) {
            for (MediaEncoder encoder : encoders) {
                encoder.release();
            }
            muxer.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    public void startRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.startRecording();
        }
    }

    /** Asks every encoder to finish; the file is complete once they all have. */
    public void stopRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.stopRecording();
        }
    }

    synchronized int addTrack(MediaFormat format) {
        int track = muxer.addTrack(format);
        if (++tracks == encoders.size()) {
            muxer.start();
            started = true;
        }
        return track;
    }

    /** Samples that come before every track is known are left out. */
    synchronized void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started) {
            muxer.writeSampleData(track, data, info);
        }
    }

    synchronized void encoderStopped() {
        if (++stoppedEncoders < encoders.size()) {
            return;
        }
        try {
            if (started) {
                muxer.stop();
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "finishing " + outputPath + " failed", e);
        } finally {
            muxer.release();
        }
    }
}
