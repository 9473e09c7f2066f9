/*
 * Radio kinds whose type name string equals the constant's own name() for all three constants.
 */
package com.iflytek.autofly.ent.entity;

public enum ERadioType {
    FM("FM"),
    AM("AM"),
    ONLINE("ONLINE");

    private String typeName;

    ERadioType(String name) {
        typeName = name;
    }

    public String getTypeName() {
        return typeName;
    }

}
