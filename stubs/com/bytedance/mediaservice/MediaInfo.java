// Stand-in for the third-party media service SDK's track record (com.bytedance.mediaservice).
package com.bytedance.mediaservice;

public class MediaInfo {
    public String id;
    public String title;
    public String author;
    public String image;
}
