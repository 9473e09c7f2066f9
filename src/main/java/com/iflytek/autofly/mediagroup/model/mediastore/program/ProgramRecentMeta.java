/*
 * Mutable holder for one recent-program entry, with one field per column named in
 * ProgramRecentColumns. The four INTEGER flag columns are held as booleans. The class has only a
 * constructor, accessors and a toString for logging.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

public class ProgramRecentMeta
{
    /**
     * Text fields such as this stay null until their setter runs.
     */
    private String contentType;

    private String albumId;

    private String albumName;

    private String albumCover;

    private String trackId ;

    private String trackName;

    private String trackCover;

    /**
     * Kept as a String to match the TEXT column; no parsing into a number happens here.
     */
    private String breakSecond;

    //付费
    private boolean is_paid;

    /**
     * Flags default to false until set.
     */
    private boolean is_authorized;

    private boolean is_free;

    private boolean is_upload;

    /**
     * No-arg constructor: every string starts null and every flag starts false.
     */
    public ProgramRecentMeta()
    {
        super();
    }

    public String getAlbumCover()
    {
        return albumCover;
    }

    public String getAlbumId()
    {
        return albumId;
    }

    public String getAlbumName()
    {
        return albumName;
    }

    public String getBreakSecond()
    {
        return breakSecond;
    }

    public String getContentType()
    {
        return contentType;
    }

    public String getTrackCover()
    {
        return trackCover;
    }

    public String getTrackId()
    {
        return trackId;
    }

    public String getTrackName()
    {
        return trackName;
    }

    /**
     * Flag accessors keep the field's is_ prefix, which gives names of the form isIs_.
     */
    public boolean isIs_authorized()
    {
        return is_authorized;
    }

    public boolean isIs_free()
    {
        return is_free;
    }

    public boolean isIs_paid()
    {
        return is_paid;
    }

    public boolean isIs_upload()
    {
        return is_upload;
    }

    public void setAlbumCover(String albumCover)
    {
        this.albumCover = albumCover;
    }

    public void setAlbumId(String albumId)
    {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName)
    {
        this.albumName = albumName;
    }

    public void setBreakSecond(String breakSecond)
    {
        this.breakSecond = breakSecond;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    /**
     * Boolean setters hold no conversion; mapping to 1 or 0 for the INTEGER columns happens
     * wherever rows are written.
     */
    public void setIs_authorized(boolean is_authorized)
    {
        this.is_authorized = is_authorized;
    }

    public void setIs_free(boolean is_free)
    {
        this.is_free = is_free;
    }

    public void setIs_paid(boolean is_paid)
    {
        this.is_paid = is_paid;
    }

    public void setIs_upload(boolean is_upload)
    {
        this.is_upload = is_upload;
    }

    public void setTrackCover(String trackCover)
    {
        this.trackCover = trackCover;
    }

    public void setTrackId(String trackId)
    {
        this.trackId = trackId;
    }

    public void setTrackName(String trackName)
    {
        this.trackName = trackName;
    }

    @Override
    public String toString()
    {
        // Builds a one-line dump: string fields are wrapped in single quotes and print as 'null'
        // when unset, while flags print unquoted as true or false.
        final StringBuilder sb = new StringBuilder("ProgramRecentMeta{");
        sb.append("contentType='").append(contentType).append('\'');
        sb.append(", albumId='").append(albumId).append('\'');
        sb.append(", albumName='").append(albumName).append('\'');
        sb.append(", albumCover='").append(albumCover).append('\'');
        sb.append(", trackId='").append(trackId).append('\'');
        sb.append(", trackName='").append(trackName).append('\'');
        sb.append(", trackCover='").append(trackCover).append('\'');
        sb.append(", breakSecond='").append(breakSecond).append('\'');
        sb.append(", is_paid=").append(is_paid);
        sb.append(", is_authorized=").append(is_authorized);
        sb.append(", is_free=").append(is_free);
        sb.append(", is_upload=").append(is_upload);
        sb.append('}');
        return sb.toString();
    }
}
