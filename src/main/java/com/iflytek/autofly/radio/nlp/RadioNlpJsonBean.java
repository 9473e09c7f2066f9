/*
 * Mirrors a radio voice result as nested beans: the top level gives operation and sid, semantic
 * wraps slots, and slots carry the station query plus a location.
 */
package com.iflytek.autofly.radio.nlp;

/**
 * Gson bean of a radio semantic result: {"operation", "sid", "semantic":{"slots":{...}}}.
 * Gson matches JSON keys to field names; absent keys stay null.
 */
public class RadioNlpJsonBean {
    private String operation;
    private String sid;
    private SemanticBean semantic;

    public String getOperation() {
        return operation;
    }

    public String getSid() {
        return sid;
    }

    public SemanticBean getSemantic() {
        return semantic;
    }

    /**
     * Exists only so the nesting matches the JSON; callers must check getSemantic for null before
     * calling getSlots.
     */
    public static class SemanticBean {
        private SlotsBean slots;

        public SlotsBean getSlots() {
            return slots;
        }
    }

    /**
     * Each slot is a plain string or a LocationBean, and nothing here converts or checks any
     * value.
     */
    public static class SlotsBean {
        private String name;
        private String nameOrig;
        /**
         * Unlike SlotsBeanX, these fields declare no alternate key spellings, so insType and
         * mediaSource only match keys written exactly that way.
         */
        private String insType;
        private String category;
        private String waveband;
        private String mediaSource;
        private String code;
        private LocationBean location;

        public String getName() {
            return name;
        }

        public String getNameOrig() {
            return nameOrig;
        }

        public String getInsType() {
            return insType;
        }

        public String getCategory() {
            return category;
        }

        public String getWaveband() {
            return waveband;
        }

        public String getMediaSource() {
            return mediaSource;
        }

        public String getCode() {
            return code;
        }

        public LocationBean getLocation() {
            return location;
        }
    }

    /**
     * Address parts from area up to country are read independently of each other, so any subset
     * may be set.
     */
    public static class LocationBean {
        private String areaAddr;
        private String cityAddr;
        private String provinceAddr;
        private String country;

        public String getAreaAddr() {
            return areaAddr;
        }

        public String getCityAddr() {
            return cityAddr;
        }

        public String getProvinceAddr() {
            return provinceAddr;
        }

        public String getCountry() {
            return country;
        }
    }
}
