/*
 * Holds one parsed language result for Gson, which fills the private fields by matching their
 * names, or their @SerializedName values, to JSON keys. The top level carries text, service,
 * operation, codes and scores. It also has a semantic block whose slots hold an insType, two
 * search-semantic blocks read from different keys, and a moreResults list of alternatives with
 * their own nested types. Keys missing from the JSON leave fields at null or zero, so callers must
 * check nested objects before walking into them. The getters and setters only read and write
 * fields, and Gson fills the fields directly.
 */
package com.iflytek.autofly.nlp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AIChannelJsonBean {

    /**
     * Filled from the "semantic" key and null when the reply has none, so getSemantic().getSlots()
     * needs a check at both levels.
     */
    private SemanticBean semantic;
    /**
     * Filled from the "search_semantic" key; the separate searchSemantic field takes the
     * camel-case "searchSemantic" key, and the two are never merged.
     */
    private SearchSemanticBeanX search_semantic;

    /**
     * Read from the "getanswer_time" key as a double.
     */
    private double getanswer_time;

    private String normal_text;

    /**
     * Each element is a MoreResultsBean; the list is null, not empty, when the key is missing.
     */
    private List<MoreResultsBean> moreResults;

    public String getCid() {
        return cid;
    }

    public double getGetanswer_time() {
        return getanswer_time;
    }

    public List<MoreResultsBean> getMoreResults() {
        return moreResults;
    }

    public String getNormal_text() {
        return normal_text;
    }

    public String getOperation() {
        return operation;
    }

    public String getPresetUser() {
        return presetUser;
    }

    public int getRc() {
        return rc;
    }

    public int getScore() {
        return score;
    }

    public SearchSemanticBean getSearchSemantic() {
        return searchSemantic;
    }

    public SearchSemanticBeanX getSearch_semantic() {
        return search_semantic;
    }

    public SemanticBean getSemantic() {
        return semantic;
    }

    public String getService() {
        return service;
    }

    public String getSid() {
        return sid;
    }

    public String getText() {
        return text;
    }

    public String getUser() {
        return user;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setGetanswer_time(double getanswer_time) {
        this.getanswer_time = getanswer_time;
    }

    public void setMoreResults(List<MoreResultsBean> moreResults) {
        this.moreResults = moreResults;
    }

    public void setNormal_text(String normal_text) {
        this.normal_text = normal_text;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPresetUser(String presetUser) {
        this.presetUser = presetUser;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSearchSemantic(SearchSemanticBean searchSemantic) {
        this.searchSemantic = searchSemantic;
    }

    public void setSearch_semantic(SearchSemanticBeanX search_semantic) {
        this.search_semantic = search_semantic;
    }

    public void setSemantic(SemanticBean semantic) {
        this.semantic = semantic;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * These fields are declared after the accessors; Gson maps by name, so where a field sits in
     * the class does not matter.
     */
    private String cid;
    private String operation;
    /**
     * rc and score are ints, so their JSON values must be whole numbers for parsing to succeed.
     */
    private int score;
    private String text;
    private int rc;

    private String sid;
    private String presetUser;
    private String uuid;
    private String user;
    private String service;
    private SearchSemanticBean searchSemantic;

    /**
     * Maps the "semantic" object; only its "slots" object is kept, and Gson skips any other keys.
     */
    public static class SemanticBean {

        private SlotsBean slots;

        public SlotsBean getSlots() {
            return slots;
        }

        public void setSlots(SlotsBean slots) {
            this.slots = slots;
        }

        /**
         * Keeps only insType from the slots object.
         */
        public static class SlotsBean {

            private String insType;

            public String getInsType() {
                return insType;
            }

            public void setInsType(String insType) {
                this.insType = insType;
            }
        }
    }

    /**
     * Type of the "search_semantic" field. It has the same fields as SearchSemanticBean but is a
     * separate class, so a change to one does not reach the other.
     */
    public static class SearchSemanticBeanX {

        private String insType;
        /**
         * The JSON key contains a colon, which no Java identifier can hold, so the key is bound
         * here explicitly.
         */
        @SerializedName("man_intv:BIZ_TOP1")
        private String manIntvBizTop1;

        private String operation;

        private String service;

        public String getInsType() {
            return insType;
        }

        public String getOperation() {
            return operation;
        }

        public String getService() {
            return service;
        }

        /**
         * Returns the value read from the "man_intv:BIZ_TOP1" key.
         */
        public String get_$Man_intvBIZ_TOP1114() {
            return manIntvBizTop1;
        }

        public void setInsType(String insType) {
            this.insType = insType;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void set_$Man_intvBIZ_TOP1114(String manIntvBizTop1) {
            this.manIntvBizTop1 = manIntvBizTop1;
        }
    }

    /**
     * Type of the camel-case "searchSemantic" field, with the same shape as SearchSemanticBeanX.
     */
    public static class SearchSemanticBean {

        private String insType;
        @SerializedName("man_intv:BIZ_TOP1")
        private String manIntvBizTop1;

        private String operation;

        private String service;

        public String getInsType() {
            return insType;
        }

        public String getOperation() {
            return operation;
        }

        public String getService() {
            return service;
        }

        /**
         * Returns the value read from the same "man_intv:BIZ_TOP1" key as in SearchSemanticBeanX.
         */
        public String get_$Man_intvBIZ_TOP121() {
            return manIntvBizTop1;
        }

        public void setInsType(String insType) {
            this.insType = insType;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void set_$Man_intvBIZ_TOP121(String manIntvBizTop1) {
            this.manIntvBizTop1 = manIntvBizTop1;
        }
    }

    /**
     * One alternative result in moreResults. It shares the top level's keys for service, rc,
     * operation, text and score, but has its own nested types.
     */
    public static class MoreResultsBean {


        private String service;
        private int rc;
        private String operation;

        private SemanticBeanX semantic;
        private String text;

        /**
         * Unlike the top level, this search_semantic block keeps only insType and service, so
         * operation and "man_intv:BIZ_TOP1" in the JSON are dropped here.
         */
        private SearchSemanticBeanXX search_semantic;
        private int score;

        public String getOperation() {
            return operation;
        }

        public int getRc() {
            return rc;
        }

        public int getScore() {
            return score;
        }

        public SearchSemanticBeanXX getSearch_semantic() {
            return search_semantic;
        }

        public SemanticBeanX getSemantic() {
            return semantic;
        }

        public String getService() {
            return service;
        }

        public String getText() {
            return text;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setRc(int rc) {
            this.rc = rc;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSearch_semantic(SearchSemanticBeanXX search_semantic) {
            this.search_semantic = search_semantic;
        }

        public void setSemantic(SemanticBeanX semantic) {
            this.semantic = semantic;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Maps the alternative's "semantic" object down to its slots.
         */
        public static class SemanticBeanX {

            private SlotsBeanX slots;

            public SlotsBeanX getSlots() {
                return slots;
            }

            public void setSlots(SlotsBeanX slots) {
                this.slots = slots;
            }

            /**
             * Keeps only insType, as SlotsBean does at the top level.
             */
            public static class SlotsBeanX {
                private String insType;

                public String getInsType() {
                    return insType;
                }

                public void setInsType(String insType) {
                    this.insType = insType;
                }
            }
        }

        public static class SearchSemanticBeanXX {

            private String insType;

            private String service;

            public String getInsType() {
                return insType;
            }

            public String getService() {
                return service;
            }

            public void setInsType(String insType) {
                this.insType = insType;
            }

            public void setService(String service) {
                this.service = service;
            }
        }
    }
}
