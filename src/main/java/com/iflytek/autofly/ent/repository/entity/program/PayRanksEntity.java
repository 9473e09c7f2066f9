/*
 * Lists pay-ranking entries. Each PayRankItem holds a key and a name, but only the key can be
 * read.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import java.util.List;

/**
 * 付费榜单
 */
public class PayRanksEntity {
    private List<PayRankItem> rankList;

    public List<PayRankItem> getRankList() {
        return rankList;
    }

    public static class PayRankItem {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }
    }
}
