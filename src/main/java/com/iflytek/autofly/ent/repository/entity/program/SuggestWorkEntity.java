/*
 * Holds search suggestions of two kinds: album titles in AlbumList items and keywords in WordList
 * items. Despite their plural names, each nested class is a single entry holding one string.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import java.util.List;

/**
 * 节目搜索联想词
 */
public class SuggestWorkEntity {
    private List<AlbumList> albumList;
    private List<WordList> wordList;

    public List<AlbumList> getAlbumList() {
        return albumList;
    }

    public List<WordList> getWordList() {
        return wordList;
    }

    public static class AlbumList {
        private String albumTitle;

        public String getAlbumTitle() {
            return albumTitle;
        }
    }

    public static class WordList {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
