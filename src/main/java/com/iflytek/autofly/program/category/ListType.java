/*
 * Names the three list kinds; LinearSpaceItemDecoration treats only TYPE_LIB specially.
 */
package com.iflytek.autofly.program.category;

public enum ListType {
    TYPE_LIB, TYPE_CATEGORY, TYPE_RECOMMED
}
