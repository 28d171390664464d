/*
 * Image record that implements Android's Parcelable so instances can travel through a Parcel, for
 * example inside an Intent or Bundle. It holds an id, a state, a main-image flag, three URLs, a
 * status, a language, a country and a local path. writeToParcel and the Parcel constructor must
 * agree on fields and order, and CREATOR is how the framework rebuilds an Image. Only id, state,
 * isMain and the three URLs cross the Parcel, so status, language, country and localPath come back
 * null.
 */
package com.welvoto.international.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片信息
 */
public class Image implements Parcelable {


    public String id; // 	图片Id
    public int state;// 	图片状态
    public int isMain;// 	主图标识
    public String thumbnailUrl;// 	资源URL
    public String thumbnailUrlM;// 	资源URL_MO
    public String imageUrl;// 	高清图像URL
    public String status;
    public String language;
    public String country;
    public String localPath;


    public String getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsMain() {
        return isMain;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getThumbnailUrlM() {
        return thumbnailUrlM;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailUrlM(String thumbnailUrlM) {
        this.thumbnailUrlM = thumbnailUrlM;
    }

    @Override
    public String toString() {
        return "Image{" +
                "id='" + id + '\'' +
                ", state=" + state +
                ", isMain=" + isMain +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", thumbnailUrlM='" + thumbnailUrlM + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", status='" + status + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, state, isMain, thumbnailUrl, thumbnailUrlM, imageUrl, and the
        // Parcel constructor reads in exactly this order. Adding or moving a field here means
        // changing it there too, or values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeInt(this.state);
        dest.writeInt(this.isMain);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.thumbnailUrlM);
        dest.writeString(this.imageUrl);
    }

    /**
     * Leaves every field at its default: null Strings and 0 ints.
     */
    public Image() {
    }

    protected Image(Parcel in) {
        this.id = in.readString();
        this.state = in.readInt();
        this.isMain = in.readInt();
        this.thumbnailUrl = in.readString();
        this.thumbnailUrlM = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects
            // for typed arrays.
            return new Image[size];
        }
    };
}
