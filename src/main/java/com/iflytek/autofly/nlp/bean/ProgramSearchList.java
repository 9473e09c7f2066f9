/*
 * Holds a page of program search results and turns its TrackSearch entries into ProgramTrack
 * objects. Some TrackSearch fields are read directly through package access, and album and host
 * details come from only the first element of each list.
 */
package com.iflytek.autofly.nlp.bean;

import com.iflytek.autofly.ent.entity.ProgramTrack;

import java.util.ArrayList;
import java.util.List;

public class ProgramSearchList {

    int total;

    List<TrackSearch> programList;

    public List<TrackSearch> getProgramList() {
        return programList;
    }

    public int getTotal() {
        return total;
    }

    public void setProgramList(List<TrackSearch> programList) {
        this.programList = programList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns one ProgramTrack per entry, in order, or an empty list when programList is null.
     */
    public List<ProgramTrack> toProgramTrack() {
        List<ProgramTrack> result = new ArrayList<>();
        if (programList != null) {
            for (TrackSearch ts : programList) {
                ProgramTrack pt = new ProgramTrack();
                pt.setPlayUrl(ts.playUrl);
                // A null or empty albumList throws before either album setter runs, so both album
                // fields stay unset together; the exception is printed and the entry is still
                // added.
                try {
                    pt.setAlbumId(ts.getAlbumList().get(0).getAlbumId());
                    pt.setAlbumName(ts.getAlbumList().get(0).getAlbumName());
                }catch (Exception e){
                    e.printStackTrace();
                }

                pt.setTrackName(ts.getProgramName());
                pt.setTrackId(ts.getProgramId());
                pt.setExtraUrl(ts.extraUrl);
                pt.setCacheId(ts.cacheId);
                pt.setCoverPics(ts.coverPics);
                try {
                pt.setHostName(ts.getHostList().get(0).getHostName());
                }catch (Exception e){
                    e.printStackTrace();
                }
                result.add(pt);
            }
        }
        return result;
    }

}
