/*
 * Carries one call-history entry, made up of contact name, number, time text and an int type code,
 * between processes. It can also be written with Java serialization. writeToParcel and the Parcel
 * constructor agree on the field order type, name, number, time, and CREATOR rebuilds entries
 * through that constructor. The CALLLOG_TYPE_ constants give values 1 to 4 for the type field.
 */
package com.iflytek.autofly.bluetoothservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 通话记录类 用于保存通话记录相关信息
 */
public class FlyBluetoothCallLog implements Parcelable, Serializable {
    /**
     * 打电话	"CALLLOG_TYPE_OUTGOING"
     */
    public static final int CALLLOG_TYPE_OUTGOING = 1;

    /**
     * 来电	"CALLLOG_TYPE_INCOMING"
     */
    public static final int CALLLOG_TYPE_INCOMING = 2;

    /**
     * 未接	"CALLLOG_TYPE_MISSED"
     */
    public static final int CALLLOG_TYPE_MISSED = 3;

    /**
     * 所有	"CALLLOG_TYPE_ALL"
     */
    public static final int CALLLOG_TYPE_ALL = 4;

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 645278216084067892L;

    /**
     * Reads type, name, number, then time, the order writeToParcel writes. Any change must be made
     * on both sides together.
     */
    public FlyBluetoothCallLog(Parcel src) {

        type = src.readInt();
        name = src.readString();
        number = src.readString();
        time = src.readString();
    }

    /**
     * Leaves all strings null and type at 0, which matches none of the CALLLOG_TYPE_ constants
     * until setType is called.
     */
    public FlyBluetoothCallLog() {

    }

    /**
     * 联系人
     */
    public String name;

    /**
     * 联系人电话
     */
    public String number;

    /**
     * 通话时间
     */
    public String time;

    /**
     * 通话记录类型
     */
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int type goes first, then the three strings in the order the Parcel constructor
        // reads them.
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(time);
    }

    /**
     * 用于从Parcel创建实例
     */
    public static final Parcelable.Creator<FlyBluetoothCallLog> CREATOR = new Parcelable.Creator<FlyBluetoothCallLog>() {
        @Override
        public FlyBluetoothCallLog createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so unparceling follows the same field order.
            return new FlyBluetoothCallLog(source);
        }

        @Override
        public FlyBluetoothCallLog[] newArray(int size) {
            return new FlyBluetoothCallLog[size];
        }
    };

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {

        return name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {

        return number;

    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {

        return time;

    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {

        // Each null string is shown as "_unknown" and type is printed as its number. For example,
        // a null name with number "5550100", time "12:00" and type 2 gives "FlyBluetoothCallLog
        // >>   Call Log : name = _unknown || number = 5550100 || time = 12:00 || type = 2".
        String showName = "_unknown";
        String showNumber = "_unknown";
        String showTime = "_unknown";
        int showType = type;
        if (name != null) {
            showName = name;
        }
        if (number != null) {
            showNumber = number;
        }
        if (time != null) {
            showTime = time;
        }

        StringBuilder info = new StringBuilder();
        info.append("FlyBluetoothCallLog   >>   Call Log : ");
        info.append("name");
        info.append(" = ");
        info.append(showName);
        info.append(" || ");
        info.append("number");
        info.append(" = ");
        info.append(showNumber);
        info.append(" || ");
        info.append("time");
        info.append(" = ");
        info.append(showTime);
        info.append(" || ");
        info.append("type");
        info.append(" = ");
        info.append(showType);

        return info.toString();

    }
}
