package com.zenmeto.encoder;

import android.media.MediaCodec;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * One track of the recording: a MediaCodec encoder whose output a thread of its own hands to
 * the MediaMuxerWrapper until the end of the stream.
 */
public abstract class MediaEncoder {

    public interface MediaEncoderListener {
        /** The encoder is set up and takes input. */
        void onPrepared(MediaEncoder encoder);

        /** The encoder has finished. */
        void onStopped(MediaEncoder encoder);

        /** The 16-bit PCM chunks heard while the cut was on (MediaAudioEncoder). */
        void onCutPcm(List<byte[]> list);

        /** Samples just heard, while sending data is on (MediaAudioEncoder). */
        void onRecordData(short[] bytes, int length);
    }

    private static final String TAG = "MediaEncoder";
    protected static final long TIMEOUT_USEC = 10000;

    protected final MediaMuxerWrapper mMuxer;
    protected final MediaEncoderListener mListener;
    protected volatile MediaCodec mMediaCodec;
    protected volatile boolean mIsCapturing;
    protected volatile boolean mRequestStop;
    private int trackIndex = -1;
    private long lastPresentationTimeUs;

    protected MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.mMuxer = muxer;
        this.mListener = listener;
        muxer.addEncoder(this);
    }

    /** Makes and starts mMediaCodec, then tells the listener. */
    abstract void prepare() throws IOException;

    void startRecording() {
        if (mMediaCodec == null) {
            return;
        }
        mIsCapturing = true;
        new Thread(this::drain, getClass().getSimpleName()).start();
    }

    /** Ends the input; the subclass queues the end of the stream. */
    void stopRecording() {
        mRequestStop = true;
    }

    /** Queues length bytes of input taken at presentationTimeUs; dropped when the codec has no room within timeoutUs. */
    protected void encode(byte[] data, int length, long presentationTimeUs, long timeoutUs) {
        int index = mMediaCodec.dequeueInputBuffer(timeoutUs);
        if (index < 0) {
            return;
        }
        ByteBuffer buffer = mMediaCodec.getInputBuffer(index);
        buffer.clear();
        int size = Math.min(length, buffer.remaining());
        buffer.put(data, 0, size);
        mMediaCodec.queueInputBuffer(index, 0, size, presentationTimeUs, 0);
    }

    /** Queues the end of the stream, waiting for room in the codec. */
    protected void endOfStream() {
        try {
            int index = -1;
            while (index < 0 && mIsCapturing) {
                index = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
            }
            if (index >= 0) {
                mMediaCodec.queueInputBuffer(index, 0, 0, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "ending the stream failed", e);
        }
    }

    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            while (true) {
                int index = mMediaCodec.dequeueOutputBuffer(info, TIMEOUT_USEC);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    trackIndex = mMuxer.addTrack(mMediaCodec.getOutputFormat());
                } else if (index >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        info.size = 0;
                    }
                    if (info.size > 0 && trackIndex >= 0) {
                        info.presentationTimeUs = Math.max(info.presentationTimeUs, lastPresentationTimeUs);
                        lastPresentationTimeUs = info.presentationTimeUs;
                        mMuxer.writeSampleData(trackIndex, mMediaCodec.getOutputBuffer(index), info);
                    }
                    mMediaCodec.releaseOutputBuffer(index, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "encoding stopped", e);
        }
        mIsCapturing = false;
        release();
        mMuxer.encoderStopped();
        mListener.onStopped(this);
    }

    void release() {
        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
            } catch (RuntimeException ignored) {
                // not started
            }
            mMediaCodec.release();
            mMediaCodec = null;
        }
    }
}
