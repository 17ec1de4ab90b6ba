/*
 * Drives iFlytek speech synthesis and recognition for the recording flow. init registers the app
 * ID, then createSynthesizer and createRecognizer build the engines, and the other methods check
 * for them through the library's static getters. str2Path renders text to a WAV file.
 * startRecognizer listens to audio fed in by writeAudio, which RtcManger's microphone observer
 * calls, joins the partial results and reports whether the whole utterance equals an expected
 * answer. The recognizer turns RtcManger's audio forwarding off at end of speech, on the last
 * result and on errors.
 */
package com.mitator.qarecordlib.core;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechManager {
    private static SpeechManager instance;
    /**
     * Partial recognition results keyed by their sn field. The LinkedHashMap keeps arrival order,
     * so concatenating the values rebuilds the sentence, and a repeated sn overwrites its text in
     * place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Fallback replies used when startRecognizer gets an empty answers array. A match needs exact
     * equality with the whole recognized text.
     */
    private String[] result = new String[]{"是", "是的", "是呀", "是啊", "四", "似", "4"};

    public static SpeechManager getInstance() {
        if (instance == null) {
            instance = new SpeechManager();
        }
        return instance;
    }

    public void init(Context context, Map<String, String> params) {
        SpeechUtility.createUtility(context, "appid=" + params.get("iflyAppId"));
    }

    void createSynthesizer(Context context, final ISpeechInitListener listener) {
        // An init code of 0 calls onSuccess; any other code is passed to onError. createRecognizer
        // maps codes the same way.
        SpeechSynthesizer.createSynthesizer(context, new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != 0) {
                    listener.onError(code);
                } else {
                    listener.onSuccess();
                }
            }
        });
    }

    void createRecognizer(Context context, final ISpeechInitListener listener) {
        SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != 0) {
                    listener.onError(code);
                } else {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Returns -1 when no synthesizer exists, otherwise the result of synthesizeToUri; the outcome
     * arrives later through onCompleted.
     */
    int str2Path(final String text, String path, final ISpeechResultListener listener) {
        if (SpeechSynthesizer.getSynthesizer() != null) {
            // Speed and voice name are read from TtdCache on every call, so changes there apply to
            // the next synthesis.
            SpeechSynthesizer.getSynthesizer().setParameter("speed", String.valueOf(TtdCache.getCache().getSpeed()));
            SpeechSynthesizer.getSynthesizer().setParameter("rdn", "3");
            SpeechSynthesizer.getSynthesizer().setParameter("voice_name", TtdCache.getCache().getVoiceName());
            SpeechSynthesizer.getSynthesizer().setParameter("audio_format", "wav");
            SpeechSynthesizer.getSynthesizer().setParameter("text_encoding", "unicode");
            return SpeechSynthesizer.getSynthesizer().synthesizeToUri(text, path, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {
                }

                @Override
                public void onSpeakPaused() {
                }

                @Override
                public void onSpeakResumed() {
                }

                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {
                }

                @Override
                public void onCompleted(SpeechError speechError) {
                    // onComplete is always called first, with success as a flag and null text. On
                    // error onError follows, so a listener sees two calls for one failure.
                    listener.onComplete(speechError == null, null);
                    if (speechError != null) {
                        listener.onError(speechError.getErrorCode(), speechError.getErrorDescription());
                    }
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

                }
            });
        }
        return -1;
    }

    /**
     * Returns -1 when there is no recognizer, otherwise the recognizer's own write result.
     */
    int writeAudio(byte[] buffer, int offset, int len) {
        if (SpeechRecognizer.getRecognizer() != null) {
            return SpeechRecognizer.getRecognizer().writeAudio(buffer, offset, len);
        }
        return -1;
    }

    int startRecognizer(final String[] answers, final ISpeechResultListener listener) {
        if (SpeechRecognizer.getRecognizer() != null) {
            // Clears earlier partial results, so each listening session starts from empty text.
            mIatResults.clear();
            // Setting params to null clears previously set parameters before the ones below are
            // applied.
            SpeechRecognizer.getRecognizer().setParameter("params", null);
            SpeechRecognizer.getRecognizer().setParameter("engine_type", "cloud");
            SpeechRecognizer.getRecognizer().setParameter("result_type", "json");
            SpeechRecognizer.getRecognizer().setParameter("language", "zh_cn");
            SpeechRecognizer.getRecognizer().setParameter("accent", "mandarin");
            // Listening ends if no speech starts within 6000 ms, or after 3000 ms of silence
            // following speech.
            SpeechRecognizer.getRecognizer().setParameter("vad_bos", "6000");
            SpeechRecognizer.getRecognizer().setParameter("vad_eos", "3000");
            // Punctuation is off, so the joined text can equal an answer such as 是的 exactly.
            SpeechRecognizer.getRecognizer().setParameter("asr_ptt", "0");
            SpeechRecognizer.getRecognizer().setParameter("audio_format", "wav");
            // Audio comes from writeAudio calls, at 16000 Hz to match the frames RtcManger
            // captures.
            SpeechRecognizer.getRecognizer().setParameter("audio_source", "-1");
            SpeechRecognizer.getRecognizer().setParameter("sample_rate", "16000");
            return SpeechRecognizer.getRecognizer().startListening(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int volume, byte[] bytes) {
                    // Scales the volume down: 0 stays 0, 1 to 5 become 1, and 30 becomes 6.
                    listener.onVolumeChanged(volume == 0 ? 0 : volume / 6 + 1);
                }

                @Override
                public void onBeginOfSpeech() {

                }

                @Override
                public void onEndOfSpeech() {
                    RtcManger.getInstance().setSendAudioEnable(false);
                }

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                    try {
                        String text = JsonParser.parseIatResult(recognizerResult.getResultString());

                        String sn = null;
                        // 读取json结果中的sn字段
                        try {
                            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
                            sn = resultJson.optString("sn");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A missing sn gives an empty key and a parse failure gives a null key.
                        // Later results of the same kind share that key and overwrite it.
                        mIatResults.put(sn, text);

                        StringBuffer resultBuffer = new StringBuffer();
                        for (String key : mIatResults.keySet()) {
                            resultBuffer.append(mIatResults.get(key));
                        }

                        // Only the last result is reported. The full joined text must equal an
                        // entry of answers, or of the fallback list when answers is empty; for
                        // example the pieces 是 and 的 join to 是的, which matches the fallback.
                        if (isLast) {
                            RtcManger.getInstance().setSendAudioEnable(false);
                            listener.onComplete(Arrays.asList(answers.length > 0 ? answers : result).contains(resultBuffer.toString()), resultBuffer.toString());
                        }
                    } catch (Exception e) {
                        // Any exception stops forwarding and listening and reports a non-match
                        // with null text.
                        RtcManger.getInstance().setSendAudioEnable(false);
                        if (SpeechRecognizer.getRecognizer() != null) {
                            SpeechRecognizer.getRecognizer().stopListening();
                        }
                        listener.onComplete(false, null);
                    } finally {
                        // Listening stops after the last result.
                        if (isLast && SpeechRecognizer.getRecognizer() != null) {
                            SpeechRecognizer.getRecognizer().stopListening();
                        }
                    }
                }

                @Override
                public void onError(SpeechError speechError) {
                    // Audio forwarding is switched off before the error is passed on.
                    RtcManger.getInstance().setSendAudioEnable(false);
                    listener.onError(speechError.getErrorCode(), speechError.getErrorDescription());
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
                }
            });
        }
        return -1;
    }

    void release() {
        // Each engine is destroyed only if it exists; the utility from init is left for destory.
        if (SpeechRecognizer.getRecognizer() != null) {
            SpeechRecognizer.getRecognizer().destroy();
        }
        if (SpeechSynthesizer.getSynthesizer() != null) {
            SpeechSynthesizer.getSynthesizer().destroy();
        }
    }

    public void destory() {
        SpeechUtility.getUtility().destroy();
    }
}
