/*
 * Builds the body of each recording call to the double-recording service and returns an Observable
 * that makes the call only when it is subscribed. Observable.defer runs HttpClient.api() at
 * subscription, so the Url.BASE_URL in force then is used, not the one at build time. Each reply
 * goes through HttpClient.data, which fails with ServiceException on a code other than 200 and
 * then reads data as the wanted type. JSON calls send a map through HttpClient.json. The byte
 * calls send text form fields through HttpClient.fields plus binary parts. The three answer calls
 * take their shared fields from answer().
 */
package com.zenmeto.mvp.model;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zenmeto.entity.FaceRecognitionEntity;
import com.zenmeto.entity.QuerySettingInfo;
import com.zenmeto.entity.QuestionEntity;
import com.zenmeto.entity.RecordLogInfo;
import com.zenmeto.entity.UserInfoEntity;
import com.zenmeto.net.HttpClient;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The recording's calls to the double-recording service (see ApiService).
 */
public class UserInfoModel {

    public Observable<UserInfoEntity> getUserInfo(String customerId, String productId) {
        Map<String, Object> body = new HashMap<>();
        body.put("customerId", customerId);
        body.put("productId", productId);
        // The map is turned into JSON inside defer, so each subscription serializes the map as it
        // is at that moment.
        return Observable.defer(() -> HttpClient.api().getUserInfo(HttpClient.json(body)))
                .map(reply -> HttpClient.<UserInfoEntity>data(reply, UserInfoEntity.class));
    }

    public Observable<QuerySettingInfo> querySettingInfo() {
        // An empty map serializes to {}, which is the body app/setting expects.
        return Observable.defer(() -> HttpClient.api().querySettingInfo(HttpClient.json(new HashMap<>())))
                .map(reply -> HttpClient.<QuerySettingInfo>data(reply, QuerySettingInfo.class));
    }

    public Observable<List<QuestionEntity>> getQuestions(String unionCode, String productId, String customerId) {
        Map<String, Object> body = new HashMap<>();
        body.put("unioncode", unionCode);
        body.put("productId", productId);
        body.put("customerId", customerId);
        return Observable.defer(() -> HttpClient.api().getQuestions(HttpClient.json(body)))
                .map(reply -> HttpClient.<List<QuestionEntity>>data(reply, new TypeToken<List<QuestionEntity>>() {
                }.getType()));
    }

    public Observable<FaceRecognitionEntity> detectLiveFace(String unionCode, String name, String idCard) {
        Map<String, Object> body = new HashMap<>();
        body.put("unioncode", unionCode);
        body.put("name", name);
        body.put("idCard", idCard);
        return Observable.defer(() -> HttpClient.api().detectLiveFace(HttpClient.json(body)))
                .map(reply -> HttpClient.<FaceRecognitionEntity>data(reply, FaceRecognitionEntity.class));
    }

    /** frames: JPEG images of the investor. */
    public Observable<FaceRecognitionEntity> detectLiveFaceByByte(String unionCode, String name, String idCard,
                                                                  String customerId, List<byte[]> frames) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("unioncode", unionCode);
        fields.put("name", name);
        fields.put("idCard", idCard);
        fields.put("customerId", customerId);
        List<MultipartBody.Part> images = new ArrayList<>();
        // Each frame becomes its own part, all under the one name "images". With 3 frames the file
        // names are face0.jpg, face1.jpg and face2.jpg; an empty list sends only the text fields.
        for (int i = 0; i < frames.size(); i++) {
            images.add(MultipartBody.Part.createFormData("images", "face" + i + ".jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), frames.get(i))));
        }
        return Observable.defer(() -> HttpClient.api().detectLiveFaceByByte(HttpClient.fields(fields), images))
                .map(reply -> HttpClient.<FaceRecognitionEntity>data(reply, FaceRecognitionEntity.class));
    }

    /** The verdict: 1 right, 0 wrong, 2 not recognised. */
    public Observable<Integer> checkAnswer(String unionCode, String questionId, String answerSeq, Map<String, Object> params) {
        // answer() copies params first and then writes unioncode, questionId and answerSeq, so
        // entries of the same name in params are overwritten.
        Map<String, Object> body = answer(unionCode, questionId, answerSeq, params);
        return Observable.defer(() -> HttpClient.api().checkAnswer(HttpClient.json(body)))
                .map(reply -> HttpClient.<Integer>data(reply, Integer.class));
    }

    /** pcm: the answer as 16-bit mono PCM chunks at sampleRate, sent as one part. */
    public Observable<Integer> checkAnswerByByte(String unionCode, String questionId, String answerSeq, List<byte[]> pcm,
                                                 int sampleRate, Map<String, Object> params) {
        Map<String, Object> fields = answer(unionCode, questionId, answerSeq, params);
        // sampleRate goes in as an Integer; HttpClient.fields turns it into a text part with
        // String.valueOf.
        fields.put("sampleRate", sampleRate);
        // The chunks are joined in list order into one byte array. At 16-bit mono one sample is 2
        // bytes, so at sampleRate 16000 one second of audio is 32000 bytes, and chunks of 3200 and
        // 1600 bytes give a 4800-byte part.
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        for (byte[] chunk : pcm) {
            audio.write(chunk, 0, chunk.length);
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("audio", "answer.pcm",
                RequestBody.create(MediaType.parse("application/octet-stream"), audio.toByteArray()));
        return Observable.defer(() -> HttpClient.api().checkAnswerByByte(HttpClient.fields(fields), part))
                .map(reply -> HttpClient.<Integer>data(reply, Integer.class));
    }

    /**
     * No params map here, only the three fields that app/answer/default takes.
     */
    public Observable<Integer> defaultCheckAnswer(String flowId, String unionCode, String questionId) {
        Map<String, Object> body = new HashMap<>();
        body.put("flowId", flowId);
        body.put("unioncode", unionCode);
        body.put("questionId", questionId);
        return Observable.defer(() -> HttpClient.api().defaultCheckAnswer(HttpClient.json(body)))
                .map(reply -> HttpClient.<Integer>data(reply, Integer.class));
    }

    public Observable<JsonElement> saveVideo(String productId, String customerId, String flowId, String unionCode,
                                             long investorEntryTime, String videoUrl) {
        Map<String, Object> body = new HashMap<>();
        body.put("productId", productId);
        body.put("customerId", customerId);
        body.put("flowId", flowId);
        body.put("unioncode", unionCode);
        body.put("investorEntryTime", investorEntryTime);
        body.put("videoUrl", videoUrl);
        // HttpClient::data resolves to the one-argument overload, so the reply is the raw data
        // element, or JsonNull when the envelope has none.
        return Observable.defer(() -> HttpClient.api().saveVideo(HttpClient.json(body))).map(HttpClient::data);
    }

    public Observable<JsonElement> sendRecordLog(RecordLogInfo recordLogInfo) {
        // The log is serialized now, when the method is called, so changes made to recordLogInfo
        // afterwards are not sent, even if subscription comes later.
        RequestBody body = HttpClient.json(recordLogInfo);
        return Observable.defer(() -> HttpClient.api().sendRecordLog(body)).map(HttpClient::data);
    }

    /**
     * Builds a new HashMap from params, so the caller's map is not changed by the three puts
     * below.
     */
    private static Map<String, Object> answer(String unionCode, String questionId, String answerSeq, Map<String, Object> params) {
        Map<String, Object> body = new HashMap<>(params);
        body.put("unioncode", unionCode);
        body.put("questionId", questionId);
        body.put("answerSeq", answerSeq);
        return body;
    }
}
