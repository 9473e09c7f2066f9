/*
 * Mutable holder for one tab's album state: two album lists, the selected category's id and name,
 * and an empty-view flag, all public and non-null.
 */
package com.iflytek.autofly.cur.m.business.media.program;

import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;

import java.util.ArrayList;
import java.util.List;

public class ProgramTabAlbumInfo {
    public List<ProgramAlbum> mTabAlbumList = new ArrayList<>(0);
    public List<CategoryAlbumsEntity.AlbumInfoEntity> mTabAlbumInfoList = new ArrayList<>(0);
    /**
     * Both names start as empty strings rather than null.
     */
    public String mSelectedCateId = "";
    public String mSelectedCateName = "";
    /**
     * Defaults to true, matching both album lists starting empty.
     */
    public boolean showEmpty = true;
}
