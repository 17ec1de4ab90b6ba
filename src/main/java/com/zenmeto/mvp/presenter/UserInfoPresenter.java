/*
 * Drives the recording screen. Each public method hands a model Observable to request with a
 * success handler and an error handler. updateVoiceQuestions fills questions and currentIndex, and
 * onAnswer moves them on: a right verdict sets the next question, or reports the end after the
 * last; a not-recognised verdict asks again; any other verdict is reported as wrong. Verdicts and
 * question times are written into the shared MXZenmeToBase.recordLogInfo, one entry per
 * questionId, found or created by questionLog. sendRecordLog sends that log. Failed face checks
 * are only logged, while other failures reach the view as messages.
 */
package com.zenmeto.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zenmeto.MXZenmeToBase;
import com.zenmeto.base.BasePresenter;
import com.zenmeto.entity.DualRecordQuestionInfo;
import com.zenmeto.entity.QuestionEntity;
import com.zenmeto.mvp.contract.UserInfoContract;
import com.zenmeto.mvp.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The recording: the investor, the settings and the questions from the service, the face checks,
 * and the spoken answers, which the service judges; a right answer moves on to the next
 * question, the last one ends the questions.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.View, UserInfoModel> {

    /** The service's verdicts on an answer. */
    private static final int ANSWER_WRONG = 0;
    private static final int ANSWER_RIGHT = 1;
    private static final int ANSWER_NOT_RECOGNISED = 2;

    /**
     * Replaced as a whole by updateVoiceQuestions and empty until then. A right verdict that comes
     * before loading therefore goes to setAnswerFinish, since 0 + 1 < 0 is false.
     */
    private List<QuestionEntity> questions = new ArrayList<>();
    /** Index in questions of the question being asked. */
    private int currentIndex;

    public void getUserInfoData(String customerId, String productId) {
        request(mModel.getUserInfo(customerId, productId), mView::setUserInfo, this::showError);
    }

    public void querySettingInfo() {
        request(mModel.querySettingInfo(), mView::setQuerySettingInfo, this::showError);
    }

    /**
     * Loads the questions and sets question number current (1-based) as the one to ask, then
     * runs onLoaded.
     */
    public void updateVoiceQuestions(String unionCode, String productId, String customerId, int current, Runnable onLoaded) {
        request(mModel.getQuestions(unionCode, productId, customerId), list -> {
            questions = list;
            // Numbers the questions in service order. With 5 questions, current runs from 1 to 5
            // and total is 5 on each.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCurrent(i + 1);
                list.get(i).setTotal(list.size());
            }
            // The 1-based current becomes a 0-based index: 3 gives 2, and 0 or a negative value
            // gives 0. If current is beyond the list, no question is set, but onLoaded still runs.
            currentIndex = Math.max(0, current - 1);
            mView.setInitQuestionInfoStr("本次双录共" + list.size() + "个问题，");
            if (currentIndex < list.size()) {
                mView.setQuestionInfo(list.get(currentIndex));
            }
            // Runs only after a successful load, once the view already holds the count text and
            // the current question.
            onLoaded.run();
        }, this::showError);
    }

    /** Writes the question's times into the recording log. */
    public void updateCurrentQuestion(QuestionEntity question) {
        // Creates the log entry if the question has none yet, so the times are never lost.
        DualRecordQuestionInfo info = questionLog(question.getQuestionId());
        info.setQuestionStartTime(question.getQuestionStartTime());
        info.setQuestionEndTime(question.getQuestionEndTime());
    }

    public void checkAnswer(String unionCode, String questionId, String answerSeq, Map<String, Object> params) {
        // The questionId passed in, not currentIndex, decides which log entry gets the verdict.
        request(mModel.checkAnswer(unionCode, questionId, answerSeq, params),
                result -> onAnswer(questionId, result), this::onAnswerError);
    }

    public void checkAnswerByByte(String unionCode, String questionId, String answerSeq, List<byte[]> pcm,
                                  int sampleRate, Map<String, Object> params) {
        request(mModel.checkAnswerByByte(unionCode, questionId, answerSeq, pcm, sampleRate, params),
                result -> onAnswer(questionId, result), this::onAnswerError);
    }

    public void defaultCheckAnswer(String flowId, String unionCode, String questionId) {
        request(mModel.defaultCheckAnswer(flowId, unionCode, questionId),
                result -> onAnswer(questionId, result), this::onAnswerError);
    }

    private void onAnswer(String questionId, int result) {
        // Every verdict is logged, wrong and not recognised included. A later verdict for the same
        // question overwrites the earlier one.
        questionLog(questionId).setResult(result);
        if (result == ANSWER_RIGHT) {
            // With 4 questions and currentIndex 3, 4 < 4 is false, so the questions end and the
            // index stays at 3.
            if (currentIndex + 1 < questions.size()) {
                currentIndex++;
                // The next question is set before success is reported, so the view already has it
                // when it handles setAnswerSuccess(true).
                mView.setQuestionInfo(questions.get(currentIndex));
                mView.setAnswerSuccess(true);
            } else {
                mView.setAnswerFinish();
            }
        } else if (result == ANSWER_NOT_RECOGNISED) {
            mView.setRetryQuestion();
        } else {
            // Reached by 0 and by any code other than 1 and 2.
            mView.setAnswerSuccess(false);
        }
    }

    private void onAnswerError(Throwable e) {
        mView.setAnswerError(errorMessage(e));
    }

    public void detectLiveFace(String unionCode, String name, String idCard) {
        // Only a result of 1 counts as passed; any other value is passed to the view as a failure.
        request(mModel.detectLiveFace(unionCode, name, idCard),
                face -> mView.setFaceResult(face, face.getResult() == 1), this::onFaceError);
    }

    /** frames: JPEG images of the investor. */
    public void detectLiveFaceByByte(String unionCode, String name, String idCard, String customerId, List<byte[]> frames) {
        request(mModel.detectLiveFaceByByte(unionCode, name, idCard, customerId, frames),
                face -> mView.setFaceResult(face, face.getResult() == 1), this::onFaceError);
    }

    /** A face check that could not be made counts neither way; the next one follows. */
    private void onFaceError(Throwable e) {
        Log.w("UserInfoPresenter", "face check failed", e);
    }

    public void saveVideo(String productId, String customerId, String flowId, String unionCode,
                          long investorEntryTime, String videoUrl) {
        request(mModel.saveVideo(productId, customerId, flowId, unionCode, investorEntryTime, videoUrl),
                reply -> mView.setHasVideoFlowSuccess(true), this::showError);
    }

    /** Sends the recording log; sent even when the screen is gone. */
    public void sendRecordLog() {
        // send is used instead of request, so the view is not called back. The model serializes
        // the log as it is at this moment.
        send(mModel.sendRecordLog(MXZenmeToBase.recordLogInfo));
    }

    private void showError(Throwable e) {
        mView.onShowErrorMsg(errorMessage(e));
    }

    /**
     * Searches the shared list in order with TextUtils.equals, which also matches two nulls. A new
     * entry is added to the shared list, so later lookups for the same id find it rather than
     * making a duplicate.
     */
    private DualRecordQuestionInfo questionLog(String questionId) {
        List<DualRecordQuestionInfo> list = MXZenmeToBase.recordLogInfo.getDualRecordQuestionInfoList();
        for (DualRecordQuestionInfo info : list) {
            if (TextUtils.equals(info.getQuestionId(), questionId)) {
                return info;
            }
        }
        DualRecordQuestionInfo info = new DualRecordQuestionInfo();
        info.setQuestionId(questionId);
        list.add(info);
        return info;
    }
}
