package com.zenmeto.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sound track: the microphone through AudioRecord at 16 kHz mono, 16-bit, encoded as AAC.
 * While "send data" is on, the samples go to the listener (onRecordData); while the cut is on,
 * the PCM is kept, and when the cut is turned off it goes to the listener as the answer
 * (onCutPcm).
 */
public class MediaAudioEncoder extends MediaEncoder {

    private static final String TAG = "MediaAudioEncoder";
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final int SAMPLE_RATE = 16000;
    private static final int SAMPLES_PER_READ = 1024;

    private volatile boolean cupPcm;
    private volatile boolean cutAsked;
    private volatile boolean sendData;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    public boolean isCupPcm() {
        return cupPcm;
    }

    /** true starts keeping the PCM of an answer; false hands it to the listener. */
    public void setCupPcm(boolean cupPcm) {
        // An answer asked for is kept even if it ends before the next read.
        if (cupPcm) {
            cutAsked = true;
        }
        this.cupPcm = cupPcm;
    }

    public void setSendData(boolean sendData) {
        this.sendData = sendData;
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        mListener.onPrepared(this);
    }

    @Override
    void startRecording() {
        super.startRecording();
        if (mIsCapturing) {
            new Thread(this::capture, "AudioCapture").start();
        }
    }

    private void capture() {
        AudioRecord audioRecord = null;
        List<byte[]> answer = new ArrayList<>();
        boolean cutting = false;
        try {
            int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), SAMPLES_PER_READ * 2 * 4);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            short[] samples = new short[SAMPLES_PER_READ];
            long startNanos = System.nanoTime();
            long samplesRead = 0;
            while (mIsCapturing && !mRequestStop) {
                int read = audioRecord.read(samples, 0, samples.length);
                if (read <= 0) {
                    Thread.sleep(10);
                    continue;
                }
                // A microphone gives its samples in real time; a source that doesn't (as under
                // Robolectric) is held back to it.
                samplesRead += read;
                long aheadMillis = samplesRead * 1000 / SAMPLE_RATE - (System.nanoTime() - startNanos) / 1000000;
                if (aheadMillis > 0) {
                    Thread.sleep(aheadMillis);
                }
                long presentationTimeUs = System.nanoTime() / 1000;
                byte[] pcm = new byte[read * 2];
                for (int i = 0; i < read; i++) {
                    pcm[2 * i] = (byte) samples[i];
                    pcm[2 * i + 1] = (byte) (samples[i] >> 8);
                }
                encode(pcm, pcm.length, presentationTimeUs, TIMEOUT_USEC);
                if (sendData) {
                    mListener.onRecordData(Arrays.copyOf(samples, read), read);
                }
                if (cupPcm || cutAsked) {
                    if (!cutting) {
                        answer = new ArrayList<>();
                        cutting = true;
                    }
                    cutAsked = false;
                    answer.add(pcm);
                } else if (cutting) {
                    cutting = false;
                    mListener.onCutPcm(answer);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "recording sound failed", e);
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                audioRecord.release();
            }
        }
        endOfStream();
    }
}
