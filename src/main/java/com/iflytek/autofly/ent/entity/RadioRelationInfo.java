package com.iflytek.autofly.ent.entity;

/**
 * 周边电台关系的一条记录（radioGetRadioRelationInfo 的请求与应答元素），调用方不读取其成员
 */
public class RadioRelationInfo {
}
