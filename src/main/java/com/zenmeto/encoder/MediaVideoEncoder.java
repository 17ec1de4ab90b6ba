/*
 * Turns camera preview frames into the H.264 track. prepare creates the encoder, picks NV12 or
 * I420 from the formats the codec lists, and allocates one reusable frame buffer. frameAvailable
 * reorders each NV21 frame into that layout and queues it without waiting. stopRecording marks the
 * stop and queues the end of the stream, so the base class's drain thread can finish the track.
 */
package com.zenmeto.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * The video track: H.264 from the camera's NV21 preview frames (CameraGLView hands them in
 * through frameAvailable), fed to the codec as YUV 4:2:0 byte buffers.
 */
public class MediaVideoEncoder extends MediaEncoder {

    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int FRAME_RATE = 15;

    private final int width;
    private final int height;
    private int bitRate;
    private boolean semiPlanar;
    private byte[] frame;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
        // The default is 0.25 bits per pixel per frame: at 640×480 that is 0.25 × 15 × 307200 =
        // 1,152,000 bit/s.
        this.bitRate = (int) (0.25f * FRAME_RATE * width * height);
    }

    /** bitRate in bits per second; set before recording starts. */
    public void setBitRate(int bitRate) {
        // Only prepare reads this value, so a rate set after prepare is not used for this
        // recording.
        this.bitRate = bitRate;
    }

    @Override
    void prepare() throws IOException {
        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        semiPlanar = semiPlanar(mMediaCodec);
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, semiPlanar
                ? MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        // The buffer holds a Y plane of width×height bytes plus chroma at half that size. At
        // 640×480 that is 307200 + 153600 = 460800 bytes. It is allocated once and overwritten for
        // every frame.
        frame = new byte[width * height * 3 / 2];
        mListener.onPrepared(this);
    }

    /** Whether the codec takes NV12 (else I420); NV12 where the codec doesn't say. */
    private static boolean semiPlanar(MediaCodec codec) {
        try {
            // Whichever of the two YUV 4:2:0 formats comes first in the codec's list decides the
            // layout; other entries are skipped.
            for (int colorFormat : codec.getCodecInfo().getCapabilitiesForType(MIME_TYPE).colorFormats) {
                if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                    return true;
                }
                if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            // no codec list to ask
        }
        return true;
    }

    /** One NV21 preview frame of width × height; dropped when the codec is busy. */
    public void frameAvailable(byte[] nv21) {
        // Frames are dropped before startRecording, after a stop, and when shorter than
        // width×height×3/2 bytes.
        if (!mIsCapturing || mRequestStop || nv21.length < frame.length) {
            return;
        }
        int ySize = width * height;
        System.arraycopy(nv21, 0, frame, 0, ySize);
        // After the Y plane, NV21 stores one interleaved V,U pair per 2×2 block, so there are
        // ySize/4 pairs. NV12 swaps each pair to U,V; I420 writes all the U bytes and then all the
        // V bytes.
        int quarter = ySize / 4;
        for (int i = 0; i < quarter; i++) {
            byte v = nv21[ySize + 2 * i];
            byte u = nv21[ySize + 2 * i + 1];
            if (semiPlanar) {
                frame[ySize + 2 * i] = u;
                frame[ySize + 2 * i + 1] = v;
            } else {
                frame[ySize + i] = u;
                frame[ySize + quarter + i] = v;
            }
        }
        // A timeout of 0 drops the frame at once when no input buffer is free, instead of holding
        // up the caller.
        encode(frame, frame.length, System.nanoTime() / 1000, 0);
    }

    @Override
    void stopRecording() {
        // A second call, or a call before recording started, returns without queueing another end
        // of stream.
        if (!mIsCapturing || mRequestStop) {
            return;
        }
        super.stopRecording();
        // Video has no capture thread of its own to end the stream, so the end of stream is queued
        // on the caller's thread. This call may wait until the codec frees an input buffer.
        endOfStream();
    }
}
