/*
 * Holds music category tabs and the type of the tab last matched. getCategoryBean searches the
 * tabs for a category with a given id and type. On a match it returns that tab's whole category
 * list, writes the category's position into index[0] and stores the tab's type in the type field.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description : 音乐分类Tab信息封装类
 */
public class MusicTabInfo {
    public List<MusicTypeEntity.TypeInfoBean> TabList = new ArrayList<>(0);
    public String type = "";


    /**
     * 根据categoryId和type返回当前Category所在的tab下的Category列表
     */
    public List<MusicTypeEntity.CategoryBean> getCategoryBean(int[] index, String categoryId, String categoryType) {
        // index needs at least one element and is written only on a match. With no match it keeps
        // its old value and an empty list comes back; e.g. a match at the third entry of a tab
        // sets index[0] to 2.
        List<MusicTypeEntity.CategoryBean> CategoryBeans = new ArrayList<>();
        if(TabList == null || TabList.isEmpty() ) {
            return CategoryBeans;
        }
        for (MusicTypeEntity.TypeInfoBean typeInfoBeans : TabList) {
            List<MusicTypeEntity.CategoryBean> catagoryArray = typeInfoBeans.getCatagoryArray();
            if (catagoryArray != null) {
                int i = 0;
                for (MusicTypeEntity.CategoryBean categoryBean : catagoryArray) {
                    if (Objects.equals(categoryBean.getCategoryId(), categoryId) && Objects.equals(categoryBean.getType(), categoryType)) {
                        CategoryBeans.addAll(catagoryArray);
                        index[0] = i;
                        type = typeInfoBeans.getType();
                        // The first tab holding the category is used; later tabs are not searched.
                        return CategoryBeans;
                    }
                    i += 1;
                }
            }
        }
        return CategoryBeans;
    }

    public boolean isEmpty() {
        return TabList.isEmpty();
    }
}
