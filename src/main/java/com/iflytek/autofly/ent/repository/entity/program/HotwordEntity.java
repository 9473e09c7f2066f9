/*
 * Wraps search hot words, where each HotWord holds one string. getHotwordList returns null if the
 * list was never filled.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import java.util.List;

/**
 * 节目搜索热词
 */
public class HotwordEntity {
    private List<HotWord> hotwordList;

    public List<HotWord> getHotwordList() {
        return hotwordList;
    }

    public static class HotWord {
        private String hotword;

        public String getHotword() {
            return hotword;
        }
    }
}
