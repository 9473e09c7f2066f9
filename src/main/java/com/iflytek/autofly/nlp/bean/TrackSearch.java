/*
 * Holds one program search hit: its identifiers, name, play and extra URLs, cache id, cover
 * pictures, and lists of albums and hosts. The fields and the Album and HostInfo nested classes
 * are package-private, so ProgramSearchList in the same package reads some fields directly when it
 * builds ProgramTrack objects. That conversion uses only the first album and the first host.
 */
package com.iflytek.autofly.nlp.bean;

import com.iflytek.autofly.ent.entity.Picture;

import java.util.ArrayList;
import java.util.List;

public class TrackSearch {


    String cacheId;
    /**
     * This is the only list given a default: it starts empty, so getCoverPics returns a list
     * unless setCoverPics is passed null, while hostList and albumList start null.
     */
    List<Picture> coverPics = new ArrayList<>();
    String extraUrl;
    List<HostInfo> hostList;
    String playUrl;
    String programId;
    String programName;
    List<Album> albumList;

    public List<Album> getAlbumList() {
        return albumList;
    }

    public String getCacheId() {
        return cacheId;
    }

    public List<Picture> getCoverPics() {
        return coverPics;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public List<HostInfo> getHostList() {
        return hostList;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setAlbumList(List<Album> albumList) {
        this.albumList = albumList;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setCoverPics(List<Picture> coverPics) {
        this.coverPics = coverPics;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public void setHostList(List<HostInfo> hostList) {
        this.hostList = hostList;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    /**
     * Album of a hit; ProgramSearchList copies both fields of the first element into the
     * ProgramTrack.
     */
    static class Album {
        String albumId;
        String albumName;

        public String getAlbumId() {
            return albumId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }
    }

    /**
     * Host of a hit; only hostName of the first element is copied into a ProgramTrack, and hostId
     * is kept here alone.
     */
    static class HostInfo {

        String hostId;
        String hostName;

        public String getHostId() {
            return hostId;
        }

        public String getHostName() {
            return hostName;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }
    }


}
