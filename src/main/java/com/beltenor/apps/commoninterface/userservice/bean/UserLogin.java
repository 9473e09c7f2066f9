/*
 * Adds no fields. It reuses User's nine-string parcel layout through super(in) and the inherited
 * writeToParcel, and its own CREATOR makes the unparcelled object a UserLogin.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;

/**
 * The signed-in user: the same profile fields as User.
 */
public class UserLogin extends User {
    public UserLogin() {
    }

    protected UserLogin(Parcel in) {
        super(in);
    }

    public static final Creator<UserLogin> CREATOR = new Creator<UserLogin>() {
        @Override
        public UserLogin createFromParcel(Parcel in) {
            return new UserLogin(in);
        }

        @Override
        public UserLogin[] newArray(int size) {
            return new UserLogin[size];
        }
    };
}
