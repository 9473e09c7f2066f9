/*
 * Nine profile strings, each filled through a setter, cross a binder in one fixed order, from
 * userId through userToken, written by writeToParcel and read back the same way by the protected
 * Parcel constructor. UserLogin reuses both halves, so changing the order or number of fields here
 * also changes its wire format.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * User profile carried to and from the personal-center service. Fields travel as strings in
 * declaration order.
 */
public class User implements Parcelable {
    private String userId;
    private String name;
    private String imgUrl;
    private String defaultHeadImage;
    private String birthday;
    private String gender;
    private String signature;
    private String time;
    private String userToken;

    public User() {
    }

    /**
     * Protected so that UserLogin can reuse it through super(in). Because the parcel holds no
     * names, moving one read, for example name before userId, shifts every later field by one.
     */
    protected User(Parcel in) {
        userId = in.readString();
        name = in.readString();
        imgUrl = in.readString();
        defaultHeadImage = in.readString();
        birthday = in.readString();
        gender = in.readString();
        signature = in.readString();
        time = in.readString();
        userToken = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public void setUserId(String userId) { this.userId = userId; }
    public void setName(String name) { this.name = name; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public void setDefaultHeadImage(String defaultHeadImage) { this.defaultHeadImage = defaultHeadImage; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public void setGender(String gender) { this.gender = gender; }
    public void setSignature(String signature) { this.signature = signature; }
    public void setTime(String time) { this.time = time; }
    public void setUserToken(String userToken) { this.userToken = userToken; }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unset fields are written as null through Parcel.writeString and come back as null from
     * readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(imgUrl);
        dest.writeString(defaultHeadImage);
        dest.writeString(birthday);
        dest.writeString(gender);
        dest.writeString(signature);
        dest.writeString(time);
        dest.writeString(userToken);
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as the text null, so a new User gives
        // User{userId=null, name=null, ...}.
        return getClass().getSimpleName() + "{userId=" + userId + ", name=" + name + ", imgUrl=" + imgUrl
                + ", defaultHeadImage=" + defaultHeadImage + ", birthday=" + birthday + ", gender=" + gender
                + ", signature=" + signature + ", time=" + time + ", userToken=" + userToken + "}";
    }
}
