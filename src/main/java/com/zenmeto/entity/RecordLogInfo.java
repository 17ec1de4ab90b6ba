/*
 * Bundles one record's log entries for Java serialization: a unioncode string, one DualRecordInfo
 * and two lists of face-recognition and question entries. The DualRecordInfo and both lists are
 * created when the object is built, so these getters never return null unless a setter passes
 * null. The getters return the live lists, so callers add entries in place rather than through
 * setters.
 */
package com.zenmeto.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecordLogInfo implements Serializable {

    /**
     * Unlike the other three fields, this starts as null.
     */
    private String unioncode;
    private DualRecordInfo dualRecordInfo = new DualRecordInfo();
    private List<FaceRecognitionInfo> faceRecognitionInfoList = new ArrayList<>();
    private List<DualRecordQuestionInfo> dualRecordQuestionInfoList = new ArrayList<>();

    public String getUnioncode() {
        return unioncode;
    }

    public void setUnioncode(String unioncode) {
        this.unioncode = unioncode;
    }

    public DualRecordInfo getDualRecordInfo() {
        return dualRecordInfo;
    }

    public void setDualRecordInfo(DualRecordInfo dualRecordInfo) {
        this.dualRecordInfo = dualRecordInfo;
    }

    public List<FaceRecognitionInfo> getFaceRecognitionInfoList() {
        return faceRecognitionInfoList;
    }

    public void setFaceRecognitionInfoList(List<FaceRecognitionInfo> faceRecognitionInfoList) {
        this.faceRecognitionInfoList = faceRecognitionInfoList;
    }

    public List<DualRecordQuestionInfo> getDualRecordQuestionInfoList() {
        return dualRecordQuestionInfoList;
    }

    public void setDualRecordQuestionInfoList(List<DualRecordQuestionInfo> dualRecordQuestionInfoList) {
        this.dualRecordQuestionInfoList = dualRecordQuestionInfoList;
    }

}
