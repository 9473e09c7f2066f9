/*
 * Describes one field:query term of a search together with its search type, and derives the fuzzy
 * flag from that type: setSearchType maps T9 to "0" and KEYBOARD or SR to "1". The public
 * constructor goes through setSearchType, while the Parcel constructor restores all six strings as
 * written, including fuzzy, without recomputing it.
 */
package com.iflytek.cata;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.cata.base.Logging;

/**
 * search时query串中某个实体，形式以成员变量表示
 * 1. 用于表示query串搜索的字段，形式:field:query
 * 2. 区分搜索三类，键盘搜索、T9搜索、语音搜索
 * 3. 根据不同搜索类型设置不同的fuzzy
 *
 */
public class CataSearchEntity implements Parcelable {
    /**
     * 搜索字段名字,对应搜索query格式中的field:
     */
    private String field;
    /**
     * 搜索字符串,对应搜索query格式中的query
     */
    private String query;
    /**
     * 搜索字符串的模糊类型
     * 0表示不模糊
     * 1表示模糊搜索
     */
    private String fuzzy;
    /**
     * 搜索字段的搜索类型
     * T9表示T9搜索，fuzzy为”0“
     * KEYBOARD表示键盘搜索,fuzzy为”1“
     * SR表示语音查询,fuzzy为”1“
     */
    private String searchType;
    /**
     * 搜索字符串模糊类型ON
     * 1表示模糊搜索
     */
    private String fuzzyOn = "1";
    /**
     * 搜索字符串模糊类型OFF
     * 0表示不模糊
     */
    private String fuzzyOff = "0";

    /**
     * These type names are compared with equals in setSearchType, so the match is case-sensitive.
     */
    public static final String searchTypeT9 = "T9";
    public static final String searchTypeKeyboard = "KEYBOARD";
    public static final String searchTypeSr = "SR";


    /**
     * 构造函数，
     * @param fieldName 该query要search的字段
     * @param queryBuff query串
     * @param searchType T9、键盘或语音搜索
     */
    public CataSearchEntity(String fieldName, String queryBuff, String searchType) {
        this.field = fieldName;
        this.query = queryBuff;
        this.searchType = searchType;
        // Recomputes fuzzy from the type; for an unrecognised type such as "t9" only an error is
        // logged and fuzzy stays null.
        setSearchType(searchType);
    }

    /**
     * Reads the six strings in the same order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    protected CataSearchEntity(Parcel in) {
        field = in.readString();
        query = in.readString();
        fuzzy = in.readString();
        searchType = in.readString();
        fuzzyOn = in.readString();
        fuzzyOff = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(field);
        dest.writeString(query);
        dest.writeString(fuzzy);
        dest.writeString(searchType);
        dest.writeString(fuzzyOn);
        dest.writeString(fuzzyOff);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getField() {
        return field;
    }

    public String getFuzzy() {
        return fuzzy;
    }

    public String getQuery() {
        return query;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setField(String field) {
        this.field = field;
    }

    /**
     * Private so fuzzy changes only through setSearchType or unparcelling.
     */
    private void setFuzzy(String fuzzy) {
        this.fuzzy = fuzzy;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
        if (searchTypeT9.equals(searchType)) {
            setFuzzy(fuzzyOff);
        } else if (searchTypeKeyboard.equals(searchType)) {
            setFuzzy(fuzzyOn);
        } else if (searchTypeSr.equals(searchType)) {
            setFuzzy(fuzzyOn);
        } else {
            // An unknown type leaves fuzzy at its previous value, so setSearchType("X") after
            // "KEYBOARD" keeps fuzzy "1".
            Logging.e("ContentValues", "cata unsupport searchType");
        }

    }


    /**
     * Leaves every field null except fuzzyOn and fuzzyOff; fuzzy stays null until setSearchType
     * runs.
     */
    public CataSearchEntity() {
    }

    public static final Parcelable.Creator<CataSearchEntity> CREATOR = new Creator<CataSearchEntity>() {
        @Override
        public CataSearchEntity createFromParcel(Parcel source) {
            return new CataSearchEntity(source);
        }

        @Override
        public CataSearchEntity[] newArray(int size) {
            return new CataSearchEntity[size];
        }
    };

}
