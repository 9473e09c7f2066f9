/*
 * Mutable bean holding a signal's color, lumin string and int id; setId takes a boxed Integer and
 * unboxes it, so a null id throws NullPointerException.
 */
package com.iflytek.autofly.cur.v.atmosphere.model;

public class SignalModel {
    String color;
    int id;
    String lumin;

    public SignalModel() {
    }

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getLumin() {
        return lumin;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(Integer id) {
        this.id = id.intValue();
    }

    public void setLumin(String lumin) {
        this.lumin = lumin;
    }
}
