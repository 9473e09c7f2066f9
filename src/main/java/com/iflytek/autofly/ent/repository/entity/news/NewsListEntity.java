package com.iflytek.autofly.ent.repository.entity.news;

/**
 * 新闻接口应答，调用方不读取其成员
 */
public class NewsListEntity {
}
