/*
 * Gson mapping target for Cata query JSON. The field names, including FIRST and match_info, must
 * match the JSON keys because no renaming annotations are used.
 */
package com.iflytek.autofly.ent.cata;

import java.util.List;

/**
 * 实体类
 */
final class SearchRadioResult {

    List<CataRadioBean> FIRST;

    static class CataRadioBean {
        List<String> frequency;
        List<String> type;
        List<String> radioName;
        List<String> radioUrl;
        List<String> radioId;
        List<String> radioSpic;
        List<String> radioTag;
        List<String> channelDict;
        MatchInfoBean match_info;
        String score;

        static class MatchInfoBean {
            String match_value;
            String match_field;
        }
    }
}
