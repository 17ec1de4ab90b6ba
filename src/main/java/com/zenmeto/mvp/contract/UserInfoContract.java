package com.zenmeto.mvp.contract;

import com.zenmeto.entity.FaceRecognitionEntity;
import com.zenmeto.entity.QuerySettingInfo;
import com.zenmeto.entity.QuestionEntity;
import com.zenmeto.entity.UserInfoEntity;

/**
 * The recording screen (DoubleVideoMainActivity) and what its presenter hands it.
 */
public interface UserInfoContract {

    interface View {
        void setUserInfo(UserInfoEntity userInfoEntity);

        void setQuerySettingInfo(QuerySettingInfo querySettingInfo);

        /** "N questions" text, once the questions are loaded. */
        void setInitQuestionInfoStr(String questionNumberStr);

        /** The question's script text. */
        void setQuestionInfoStr(String questionInfoStr);

        /** The question to ask now. */
        void setQuestionInfo(QuestionEntity questionInfo);

        /** true: answered right, the next question is set; false: answered wrong. */
        void setAnswerSuccess(boolean isSuccess);

        /** The answer was not recognised: ask the same question again. */
        void setRetryQuestion();

        /** The last question was answered right. */
        void setAnswerFinish();

        /** The answer could not be checked. */
        void setAnswerError(String msg);

        void setFaceResult(FaceRecognitionEntity faceRecognitionEntity, boolean isSuccess);

        /** The recording is kept by the service. */
        void setHasVideoFlowSuccess(boolean isSuccess);

        void onShowErrorMsg(String msg);
    }
}
