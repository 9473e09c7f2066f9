/*
 * A single-method callback, so a lambda can implement it.
 */
package com.iflytek.autofly.listener;

/**
 * 列表项点击，参数为位置
 */
public interface OnItemClickListener {
    void onClick(int position);
}
