package com.iflytek.autofly.cur.m.status;

import java.util.HashMap;

/**
 * 存储fragment与R.id的映射关系
 */
public class FragmentMapStatus extends HashMap<String, Integer> {

}
