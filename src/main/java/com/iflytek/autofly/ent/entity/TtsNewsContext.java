/*
 * Extends PlayContext with one TextNews reference, which stays null until setTextNews is called.
 * toString prints it alongside the playState field inherited from PlayContext.
 */
package com.iflytek.autofly.ent.entity;

/**
 * 新闻合成上下文
 */
public class TtsNewsContext extends PlayContext {
    private TextNews textNews;

    public TextNews getTextNews() {
        return textNews;
    }

    public void setTextNews(TextNews textNews) {
        this.textNews = textNews;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TtsNewsContext{");
        sb.append("textNews=").append(textNews);
        // playState is declared in PlayContext, so this line depends on that field staying visible
        // to subclasses.
        sb.append(", playState=").append(playState);
        sb.append('}');
        return sb.toString();
    }
}
