/*
 * Carries one price option (type id, price, discounted price and a free-track string) and can pass
 * between Android components through a Parcel. writeToParcel and the Parcel constructor must
 * handle the four strings in the same order. Adding a field therefore means changing both, or the
 * fields read back shifted.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一种价格："1" 按声音购买，"2" 整张专辑购买
 */
public class PriceTypeInfo implements Parcelable {
    /**
     * Android uses this to rebuild instances; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<PriceTypeInfo> CREATOR = new Creator<PriceTypeInfo>() {
        @Override
        public PriceTypeInfo createFromParcel(Parcel in) {
            return new PriceTypeInfo(in);
        }

        @Override
        public PriceTypeInfo[] newArray(int size) {
            return new PriceTypeInfo[size];
        }
    };

    private String priceTypeId;
    private String price;
    private String discountedPrice;
    private String freeTrackIds;

    /**
     * Leaves every field null, so getters return null until something fills them.
     */
    public PriceTypeInfo() {
    }

    protected PriceTypeInfo(Parcel in) {
        priceTypeId = in.readString();
        price = in.readString();
        discountedPrice = in.readString();
        freeTrackIds = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceTypeId);
        dest.writeString(price);
        dest.writeString(discountedPrice);
        dest.writeString(freeTrackIds);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no special objects such as file descriptors.
        return 0;
    }

    public String getPriceTypeId() {
        return priceTypeId;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getFreeTrackIds() {
        return freeTrackIds;
    }

    /**
     * getPriceInfo in XmlyAlbumEntity overwrites this with the album id on the entry it returns.
     */
    public void setFreeTrackIds(String freeTrackIds) {
        this.freeTrackIds = freeTrackIds;
    }
}
