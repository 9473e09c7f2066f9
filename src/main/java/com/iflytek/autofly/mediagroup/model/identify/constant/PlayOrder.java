/*
 * Two values that tell which way a play list is sorted.
 */
package com.iflytek.autofly.mediagroup.model.identify.constant;

/**
 * 播放列表的排序方式。其中：
 * [ORDER_ASCEND]为升序（由旧到新）
 * [ORDER_DESCENT]为降序（由新到旧）
 */
public enum PlayOrder {
    ORDER_ASCEND,
    ORDER_DESCENT;
}
