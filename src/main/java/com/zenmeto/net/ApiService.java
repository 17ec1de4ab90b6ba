package com.zenmeto.net;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The double-recording service's calls, relative to Url.BASE_URL. JSON bodies; replies in the
 * envelope that HttpClient.data reads. The file uploads (app/upload, app/upload/part,
 * app/upload/log) are made by com.zenmeto.upload with OkHttp, for their progress.
 */
public interface ApiService {

    /** {client_id} → data {indexUrl, token}: the page to show and the session token. */
    @POST("app/webUrl")
    Observable<ResponseBody> getWebUrl(@Body RequestBody body);

    /** {} → ends the session of the Cookie's token. */
    @POST("app/logout")
    Observable<ResponseBody> logout(@Body RequestBody body);

    /** {content} → keeps a crash report. */
    @POST("app/errorLog")
    Observable<ResponseBody> sendErrorLog(@Body RequestBody body);

    /** {customerId, productId} → data UserInfoEntity. */
    @POST("app/userInfo")
    Observable<ResponseBody> getUserInfo(@Body RequestBody body);

    /** {} → data QuerySettingInfo. */
    @POST("app/setting")
    Observable<ResponseBody> querySettingInfo(@Body RequestBody body);

    /** {unioncode, productId, customerId} → data [QuestionEntity], in the order they are asked. */
    @POST("app/questions")
    Observable<ResponseBody> getQuestions(@Body RequestBody body);

    /** {unioncode, name, idCard} → data FaceRecognitionEntity, from the service's own capture. */
    @POST("app/face/check")
    Observable<ResponseBody> detectLiveFace(@Body RequestBody body);

    /** Fields unioncode, name, idCard, customerId and JPEG parts "images" → data FaceRecognitionEntity. */
    @Multipart
    @POST("app/face/checkByByte")
    Observable<ResponseBody> detectLiveFaceByByte(@PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> images);

    /**
     * {unioncode, questionId, answerSeq, flowId, questionStartTime, questionEndTime (seconds into
     * the video), livePusherBeginTimeStamp, questionStartTimeStamp, questionEndTimeStamp (epoch ms)}
     * → data 1 right, 0 wrong, 2 not recognised (ask again), judged from the service's own capture.
     */
    @POST("app/answer/check")
    Observable<ResponseBody> checkAnswer(@Body RequestBody body);

    /** The fields of app/answer/check and sampleRate, and the part "audio": 16-bit mono PCM → data as app/answer/check. */
    @Multipart
    @POST("app/answer/checkByByte")
    Observable<ResponseBody> checkAnswerByByte(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part audio);

    /** {flowId, unioncode, questionId}: an answer not recognised too often → data as app/answer/check. */
    @POST("app/answer/default")
    Observable<ResponseBody> defaultCheckAnswer(@Body RequestBody body);

    /** {productId, customerId, flowId, unioncode, investorEntryTime, videoUrl} → keeps the recording. */
    @POST("app/video/save")
    Observable<ResponseBody> saveVideo(@Body RequestBody body);

    /** RecordLogInfo → keeps the session's log. */
    @POST("app/recordLog")
    Observable<ResponseBody> sendRecordLog(@Body RequestBody body);
}
