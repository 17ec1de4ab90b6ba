/*
 * Parcelable holder for a base URL and a client_id string. writeToParcel writes baseUrl then
 * client_id, and CREATOR reads them back in that order into an instance made with the no-arg
 * constructor, assigning the private fields directly. Adding a field means extending both sides in
 * matching order.
 */
package com.zenmeto.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WebPageViewEntity implements Parcelable {
    
    private String baseUrl;
    private String client_id;

    
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.baseUrl);
        dest.writeString(this.client_id);
    }

    public WebPageViewEntity() {
    }

    public static final Creator<WebPageViewEntity> CREATOR = new Creator<WebPageViewEntity>() {
        @Override
        public WebPageViewEntity createFromParcel(Parcel source) {
            // Assigns fields directly rather than through setters, which works because CREATOR is
            // nested inside the class.
            WebPageViewEntity entity = new WebPageViewEntity();
            entity.baseUrl = source.readString();
            entity.client_id = source.readString();
            return entity;
        }

        @Override
        public WebPageViewEntity[] newArray(int size) {
            return new WebPageViewEntity[size];
        }
    };
}
