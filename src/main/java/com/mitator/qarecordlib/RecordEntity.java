/*
 * Carries everything one recording needs: the session serial number, the order number, the list of
 * questions and an optional watermark. TtdQARecordSDKImp.startRecord checks it and puts it into
 * the Intent that starts the recording screen, so it is Parcelable and rebuilt through CREATOR.
 */
package com.mitator.qarecordlib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 录制核心内容实体类
 *
 */
public class RecordEntity implements Parcelable {

    //会面流水号
    private String serialNo = "";
    //订单号
    private String ttdOrderNo = "";
    //录制内容
    private QATalkingEntity[] talkings;

    //水印
    private String watermarkStr = null;

    /**
     * A new instance has empty serial and order numbers, null talkings and a null watermark;
     * startRecord rejects it until the serial number and at least one talking are set.
     */
    public RecordEntity() {
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTtdOrderNo() {
        return ttdOrderNo;
    }

    public void setTtdOrderNo(String ttdOrderNo) {
        this.ttdOrderNo = ttdOrderNo;
    }

    public QATalkingEntity[] getTalkings() {
        return talkings;
    }

    public void setTalkings(QATalkingEntity[] talkings) {
        this.talkings = talkings;
    }

    public String getWatermarkStr() {
        return watermarkStr;
    }

    public void setWatermarkStr(String watermarkStr) {
        this.watermarkStr = watermarkStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in this order (serial number, order number, talkings, watermark), and
        // readFromParcel and the Parcel constructor must read them back in the same order.
        dest.writeString(this.serialNo);
        dest.writeString(this.ttdOrderNo);
        // Each element is written through QATalkingEntity.writeToParcel with the same flags, and
        // is read back with QATalkingEntity.CREATOR.
        dest.writeTypedArray(this.talkings, flags);
        dest.writeString(this.watermarkStr);
    }

    public void readFromParcel(Parcel source) {
        this.serialNo = source.readString();
        this.ttdOrderNo = source.readString();
        this.talkings = source.createTypedArray(QATalkingEntity.CREATOR);
        this.watermarkStr = source.readString();
    }

    /**
     * A field missing from the Parcel reads back as null, so the empty-string defaults of serialNo
     * and ttdOrderNo do not hold for a rebuilt instance.
     */
    protected RecordEntity(Parcel in) {
        this.serialNo = in.readString();
        this.ttdOrderNo = in.readString();
        this.talkings = in.createTypedArray(QATalkingEntity.CREATOR);
        this.watermarkStr = in.readString();
    }

    public static final Parcelable.Creator<RecordEntity> CREATOR = new Parcelable.Creator<RecordEntity>() {
        @Override
        public RecordEntity createFromParcel(Parcel source) {
            return new RecordEntity(source);
        }

        @Override
        public RecordEntity[] newArray(int size) {
            return new RecordEntity[size];
        }
    };
}
