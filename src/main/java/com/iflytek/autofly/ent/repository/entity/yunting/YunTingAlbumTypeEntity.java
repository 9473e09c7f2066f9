package com.iflytek.autofly.ent.repository.entity.yunting;

/**
 * 云听分类应答，调用方不读取其成员
 */
public class YunTingAlbumTypeEntity {
}
