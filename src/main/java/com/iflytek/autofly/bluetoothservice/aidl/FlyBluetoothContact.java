/*
 * Holds a phone-book contact: a name, a map from a NUMBER_TYPE_ string to that kind's list of
 * numbers, and an optional photo with a type code and length. It can cross Binder as a Parcelable
 * or be written with Java serialization. writeToParcel writes the name, the map, the photo type
 * and the photo length, then the photo bytes only when that length is positive. The Parcel
 * constructor reads them back in the same order and uses the length to decide whether bytes
 * follow. The getters for cell, home, work and other numbers look up a single map key each.
 */
package com.iflytek.autofly.bluetoothservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 *  蓝牙电话簿联系人信息类
 *  用于保存蓝牙电话簿联系人的相关信息
 */
public class FlyBluetoothContact implements Parcelable, Serializable {
    /**
     * 手机号码	"NUMBER_TYPE_CELL"
     */
    public final static String NUMBER_TYPE_CELL = "NUMBER_TYPE_CELL";
    /**
     * 住宅电话	"NUMBER_TYPE_HOME"
     */
    public final static String NUMBER_TYPE_HOME = "NUMBER_TYPE_HOME";
    /**
     * 寻呼机	"NUMBER_TYPE_PAGER"
     */
    public final static String NUMBER_TYPE_PAGER = "NUMBER_TYPE_PAGER";
    /**
     * 工作号码	"NUMBER_TYPE_WORK"
     */
    public final static String NUMBER_TYPE_WORK = "NUMBER_TYPE_WORK";
    /**
     * 不确定属性	"NUMBER_TYPE_OTHER"
     */
    public final static String NUMBER_TYPE_OTHER = "NUMBER_TYPE_OTHER";
    /**
     * 首选电话号码	"NUMBER_TYPE_PREF"
     */
    public final static String NUMBER_TYPE_PREF = "NUMBER_TYPE_PREF";
    /**
     * 传真	"NUMBER_TYPE_FAX"
     */
    public final static String NUMBER_TYPE_FAX = "NUMBER_TYPE_FAX";
    /**
     * MSG 	"NUMBER_TYPE_MSG"
     */
    public final static String NUMBER_TYPE_MSG = "NUMBER_TYPE_MSG";
    /**
     * 车载电话	"NUMBER_TYPE_CAR"
     */
    public final static String NUMBER_TYPE_CAR = "NUMBER_TYPE_CAR";
    /**
     * PCS 	"NUMBER_TYPE_PCS"
     */
    public final static String NUMBER_TYPE_PCS = "NUMBER_TYPE_PCS";
    /**
     * 调制解调器	"NUMBER_TYPE_MODEM"
     */
    public final static String NUMBER_TYPE_MODEM = "NUMBER_TYPE_MODEM";
    /**
     * ISDN 	"NUMBER_TYPE_ISDN"
     */
    public final static String NUMBER_TYPE_ISDN = "NUMBER_TYPE_ISDN";
    /**
     * 语音电话	"NUMBER_TYPE_VOICE"
     */
    public final static String NUMBER_TYPE_VOICE = "NUMBER_TYPE_VOICE";
    /**
     * The telephone number has support for video call services	"NUMBER_TYPE_VIDEO"
     */
    public final static String NUMBER_TYPE_VIDEO = "NUMBER_TYPE_VIDEO";
    /**
     * 公告牌系统	"NUMBER_TYPE_BBS"
     */
    public final static String NUMBER_TYPE_BBS = "NUMBER_TYPE_BBS";

    /**
     * Rebuilds contacts through the Parcel constructor, so the parcel layout is defined only there
     * and in writeToParcel.
     */
    public static final Creator<FlyBluetoothContact> CREATOR = new Creator<FlyBluetoothContact>() {
        @Override
        public FlyBluetoothContact createFromParcel(Parcel source) {
            return new FlyBluetoothContact(source);
        }

        @Override
        public FlyBluetoothContact[] newArray(int size) {
            return new FlyBluetoothContact[size];
        }
    };
    /**
     * A fixed serialVersionUID keeps earlier serialized contacts readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5679642961596420469L;
    /**
     * 联系人
     */
    public String name;
    /**
     * 所有方式联系电话
     */
    public HashMap<String, List<String>> numberList;
    /**
     * 标记联系人头像数据类型
     */
    public int mPhotoType = 0;
    /**
     *标记联系人头像数据长度
     */
    public int mPhotoLen;
    /**
     *描述联系人头像
     */
    public byte[] mPhoto;

    /**
     * Reads in writeToParcel's order: name, number map, photo type, photo length, then bytes only
     * if the length is positive. With a length of 0 nothing more is read, and mPhoto stays null.
     */
    public FlyBluetoothContact(Parcel src) {
        name = src.readString();
        // readHashMap returns an untyped map, and here it is stored as the generic field without a
        // check. The lists inside are restored by the Parcel value machinery using this loader.
        numberList = src.readHashMap(HashMap.class.getClassLoader());
        mPhotoType = src.readInt();
        mPhotoLen = src.readInt();
        if (mPhotoLen > 0) {
            // The array is sized from the length that writeToParcel took from mPhoto.length, not
            // from its mPhotoLen field. readByteArray needs the prefix it reads to equal this
            // size.
            mPhoto = new byte[mPhotoLen];
            src.readByteArray(mPhoto);
        }
    }

    public FlyBluetoothContact() {
    }

    /**
     * mPhotoLen is not set here and keeps its default of 0 unless setPhotoLen or setPhotoData is
     * called.
     */
    public FlyBluetoothContact(String name, HashMap<String, List<String>> numberList, int mPhotoType, byte[] mPhoto) {
        this.name = name;
        this.numberList = numberList;
        this.mPhotoType = mPhotoType;
        this.mPhoto = mPhoto;
    }

    public HashMap<String, List<String>> getNumberList() {
        return numberList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberList(HashMap<String, List<String>> numberList) {
        this.numberList = numberList;
    }

    public int getPhotoType() { return mPhotoType;}

    public void setPhotoType(int type) { mPhotoType = type;}

    public int getPhotoLen() { return mPhotoLen;}

    public void setPhotoLen(int len) { mPhotoLen = len;}

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show up in this
     * contact.
     */
    public byte[] getPhotoData() {
        if (mPhoto == null) {
            return null;
        }
        return mPhoto;
    }

    public void setPhotoData(byte[] buffer) {
        // An empty buffer is ignored, and any earlier photo and length are kept.
        if (buffer.length == 0) {
            return;
        }

        // The length is taken from the buffer so that mPhotoLen and mPhoto agree.
        mPhotoLen = buffer.length;
        mPhoto = buffer;
    }

    /**
     * Returns null when there is no map or no NUMBER_TYPE_CELL entry. The list returned is the one
     * held in the map.
     */
    public List<String> getCellNumbers() {
        if (this.numberList != null) {
            return this.numberList.get(NUMBER_TYPE_CELL);
        }
        return null;
    }

    /**
     * Same lookup as getCellNumbers, with the NUMBER_TYPE_HOME key.
     */
    public List<String> getHomeNumbers() {
        if (this.numberList != null) {
            return this.numberList.get(NUMBER_TYPE_HOME);
        }
        return null;
    }

    /**
     * Same lookup, with the NUMBER_TYPE_WORK key.
     */
    public List<String> getWorkNumbers() {
        if (this.numberList != null) {
            return this.numberList.get(NUMBER_TYPE_WORK);
        }
        return null;
    }

    /**
     * Same lookup, with the NUMBER_TYPE_OTHER key. Other keys, such as NUMBER_TYPE_FAX, have no
     * getter and are read through getNumberList.
     */
    public List<String> getOtherNumbers() {
        if (this.numberList != null) {
            return this.numberList.get(NUMBER_TYPE_OTHER);
        }
        return null;
    }

    /**
     * Only the cell, home, work and other lists are printed. Numbers stored under any other key
     * are left out.
     */
    @Override
    public String toString() {
        String showCellNumber = "";
        String showHomeNumber = "";
        String showWorkNumber = "";
        String showOtherNumber = "";
        // With no map at all, the whole result is the fixed text "number is null", and the name is
        // not shown.
        if (null != numberList) {
            List<String> cellNumber = numberList.get(NUMBER_TYPE_CELL);
            List<String> homeNumber = numberList.get(NUMBER_TYPE_HOME);
            List<String> workNumber = numberList.get(NUMBER_TYPE_WORK);
            List<String> otherNumber = numberList.get(NUMBER_TYPE_OTHER);

            if (null != cellNumber) {
                // Each number is followed by a space. For example, cell numbers ["111", "222"]
                // become "111 222 ", and a missing or empty list stays "".
                for (String i : cellNumber) {
                    showCellNumber += i;
                    showCellNumber += " ";
                }
            }
            if (null != homeNumber) {
                for (String i : homeNumber) {
                    showHomeNumber += i;
                    showHomeNumber += " ";
                }
            }
            if (null != workNumber) {
                for (String i : workNumber) {
                    showWorkNumber += i;
                    showWorkNumber += " ";
                }
            }
            if (null != otherNumber) {
                for (String i : otherNumber) {
                    showOtherNumber += i;
                    showOtherNumber += " ";
                }
            }
        } else {
            return "number is null";
        }

        StringBuilder info = new StringBuilder();

        info.append("FlyBluetoothContact   >>   Contact : ");
        info.append("name");
        info.append(" = ");
        info.append(this.name);
        info.append(" || ");
        info.append("cellNumber");
        info.append(" = ");
        info.append(showCellNumber);
        info.append(" || ");
        info.append("homeNumber");
        info.append(" = ");
        info.append(showHomeNumber);
        info.append(" || ");
        info.append("workNumber");
        info.append(" = ");
        info.append(showWorkNumber);
        info.append(" || ");
        info.append("otherNumber");
        info.append(" = ");
        info.append(showOtherNumber);
        // Only the photo type is shown. The photo bytes and length are not printed.
        info.append(" mPhotoType =");
        info.append(mPhotoType);

        return info.toString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // writeMap writes each key and value as a generic Parcel value, which the Parcel
        // constructor reads back with readHashMap.
        dest.writeMap(numberList);

        dest.writeInt(mPhotoType);
        // The length written comes from the array, not from mPhotoLen, so the reader sizes its
        // buffer from what is actually sent. A null photo is written as length 0.
        if (mPhoto == null)
            dest.writeInt(0);
        else
            dest.writeInt(mPhoto.length);
        // Bytes are written only for a non-empty photo, which matches the reader skipping
        // readByteArray when the length is 0.
        if (mPhoto != null && mPhoto.length > 0) {
            dest.writeByteArray(mPhoto);
        }
    }

}
