/*
 * Wraps one Parcelable media item with its media type and its class so it can cross a Binder
 * boundary. writeToParcel writes mediaType, then the class, then the value. readFromParcel reads
 * the same three in that order: it uses mediaType to choose the class loader for the class, then
 * uses that class's own loader for the value. CREATOR rebuilds instances through the Parcel
 * constructor, which simply delegates to readFromParcel.
 */
package com.iflytek.autofly.mediarpc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper carrying a media item together with its media type and class
 */
public class AudioParcel<T extends Parcelable> implements Parcelable {
    private int mediaType = 0;
    private T value;
    private Class classType;

    public static final Creator<AudioParcel> CREATOR = new Creator<AudioParcel>() {
        @Override
        public AudioParcel createFromParcel(Parcel parcel) {
            return new AudioParcel(parcel);
        }
        @Override
        public AudioParcel[] newArray(int size) {
            return new AudioParcel[size];
        }
    };

    public AudioParcel(int mediaType, T value, Class classType) {
        this.mediaType = mediaType;
        this.value = value;
        this.classType = classType;
    }

    public AudioParcel (Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Class getClassType() {
        return classType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public T getValue() {
        return value;
    }

    public void readFromParcel (Parcel parcel) {
        mediaType = parcel.readInt();
        // Music, radio, program and AI each read the class with their own parcel class's loader;
        // TYPE_NEWS, TYPE_OTHER and any unknown value use Class's loader.
        if (mediaType == Constants.MediaType.TYPE_MUSIC) {
            classType = (Class) parcel.readValue(MusicParcel.class.getClassLoader());
        } else if (mediaType == Constants.MediaType.TYPE_RADIO) {
            classType = (Class) parcel.readValue(RadioParcel.class.getClassLoader());
        } else if (mediaType == Constants.MediaType.TYPE_PROGRAM) {
            classType = (Class) parcel.readValue(ProgramParcel.class.getClassLoader());
        } else if (mediaType == Constants.MediaType.TYPE_AI) {
            classType = (Class) parcel.readValue(AIParcel.class.getClassLoader());
        } else {
            classType = (Class) parcel.readValue(Class.class.getClassLoader());
        }
        // The value is read with the loader of the class restored just above, so classType must be
        // read before the value, never after.
        value = (T) parcel.readValue(classType.getClassLoader());
    }

    /**
     * set the class of the wrapped value
     * @param classType 
     */
    public void setClassType(Class classType) {
        this.classType = classType;
    }

    /**
     * set mediaType
     * @param mediaType
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * set the wrapped value
     * @param value
     */
    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must mirror readFromParcel (int, then class, then value); reordering
        // either side breaks every reader.
        parcel.writeInt(this.mediaType);
        parcel.writeValue(this.classType);
        parcel.writeValue(this.value);
    }
}
