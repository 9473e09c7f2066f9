/*
 * Keeps up to five distinct music AI categories in order. setTyeInfoBean fills the list from
 * server type entries, and only while it is empty. push later inserts a new category right behind
 * the first one. Both paths skip duplicates, comparing by id and name through HomeCategory.equals.
 * The five-entry cap is enforced by FixSizeLinkedList, which trims the tail after each insertion.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.repository.entity.music.MusicHomeMsgEntity;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * 用于存放音乐AI分区信息
 */
public class MusicAITabInfo {
    private FixSizeLinkedList<HomeCategory> mHomeTab;

    public MusicAITabInfo() {
        mHomeTab = new FixSizeLinkedList<>(5);
    }

    /**
     * Appends unless an equal category is held. At capacity, the appended entry is itself trimmed
     * off, so seven distinct inputs keep the first five.
     */
    private void add(String categoryId, String typeName) {
        HomeCategory homeCategory = new HomeCategory(categoryId, typeName);
        if (mHomeTab.contains(homeCategory)) {
            return;
        }
        mHomeTab.add(homeCategory);
    }

    /**
     * Returns the live list, so changes made through it alter this object's state directly.
     */
    public LinkedList<HomeCategory> getTypeInfoBean() {
        return mHomeTab;
    }

    public boolean isEmpty() {
        return mHomeTab.isEmpty();
    }

    public void push(String categoryId, String typeName) {
        HomeCategory homeCategory = new HomeCategory(categoryId, typeName);
        if (mHomeTab.contains(homeCategory)) {
            //如果包含就不变换位置了
            return;
        }
        int index = mHomeTab.lastIndexOf(homeCategory);
        if (index == 0) {
            return;
        }
        if (mHomeTab.isEmpty()) {
            return;
        }
        // Position 1 keeps the first category in front; e.g. [A,B,C,D,E] plus F becomes
        // [A,F,B,C,D], with E trimmed. On an empty list nothing is inserted.
        mHomeTab.add(1, homeCategory);
    }

    public void setTyeInfoBean(List<MusicHomeMsgEntity.TypeInfoBean> bean) {
        // While the list holds entries, the call returns at once, so the first call that adds
        // anything fixes the contents.
        if(!isEmpty()) {
            return;
        }
        for(MusicHomeMsgEntity.TypeInfoBean entity : bean) {
            add(entity.getCategoryId(), entity.getTypeName());
        }
    }

    /**
     * Every insertion method here removes the last element once size exceeds capacity, whatever
     * position the new element took.
     */
    private static class FixSizeLinkedList<T> extends LinkedList<T> {
        private int capacity;

        public FixSizeLinkedList(int capacity) {
            this.capacity = capacity;
        }

        @Override
        public void add(int index, T t) {
            super.add(index, t);
            if (size() > capacity) {
                super.removeLast();
            }
        }

        @Override
        public boolean add(T t) {
            boolean added = super.add(t);
            if (added && size() > capacity) {
                super.removeLast();
            }
            return added;
        }

        @Override
        public void push(T t) {
            super.push(t);
            if (size() > capacity) {
                super.removeLast();
            }
        }
    }

    public static class HomeCategory{
        public String id;
        public String name;
        public HomeCategory(String id, String name) {
            this.id = id;
            this.name = name;
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            HomeCategory that = (HomeCategory) o;
            return Objects.equals(id, that.id) && Objects.equals(name, that.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, name);
        }
    }
}
