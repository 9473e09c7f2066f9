package com.iflytek.autofly.ent.repository.entity.music;

/**
 * 音乐可选条目（分类、电台、我的歌单）的共同父类
 */
public class MusicSelectBaseBean {
}
