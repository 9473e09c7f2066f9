/*
 * Wraps one LrcInfoBean that holds a song's name, two identifiers and its lyric text as a single
 * string. The outer class has only that one field, and it stays null until set.
 */
package com.iflytek.autofly.ent.repository.entity.music;

public class MusicLrcInfoEntity {

    private LrcInfoBean musicLrcInfo;

    public LrcInfoBean getMusicLrcInfo() {
        return musicLrcInfo;
    }

    public void setMusicLrcInfo(LrcInfoBean musicLrcInfo) {
        this.musicLrcInfo = musicLrcInfo;
    }

    /**
     * A non-static inner class. songLyric is kept whole as one string and is not split into lines
     * or timings here.
     */
    public class LrcInfoBean {
        private String originalId;
        private String originalMid;
        private String name;
        private String songLyric;

        public String getOriginalId() {
            return originalId;
        }

        public String getOriginalMid() {
            return originalMid;
        }

        public String getName() {
            return name;
        }

        public String getSongLyric() {
            return songLyric;
        }

        public void setOriginalId(String originalId) {
            this.originalId = originalId;
        }

        public void setOriginalMid(String originalMid) {
            this.originalMid = originalMid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSongLyric(String songLyric) {
            this.songLyric = songLyric;
        }
    }
}
