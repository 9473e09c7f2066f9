/*
 * Describes one fragment stack entry: id, name and action, launch mode, floating flag, task
 * affinity, container id, whether it is a launch stack, and a mutex rule string. The rule string
 * is stored without spaces and queried by plain substring checks for name=, action=, task= and
 * container=true. Equality and hashing use only id, name and action, so the other fields can
 * change without affecting lookups.
 */
package com.iflytek.autofly.cur.utils.stack;

import android.text.TextUtils;

import java.util.Objects;

public class FragStackStuct {
    private static final String NAME = "name";
    private static final String ACTION = "action";
    private static final String CONTAINER = "container";
    private static final String TASK = "task";

    public int id = 0;
    public String name = "";
    public String action = "";

    public LaunchMode launchMode;
    public boolean mIsFloating = false;
    public String mTaskAffinity = "";
    private int mContentId = 0;

    private boolean mIsLaunch = false;

    /**
     * Stays empty unless the constructor receives a non-empty rule string, and every mutex query
     * returns false while it is empty.
     */
    private String mMutex = "";

    public FragStackStuct(int contentId, boolean isLaunch, String mutex){
        mIsLaunch = isLaunch;
        mContentId = contentId;
        if(!TextUtils.isEmpty(mutex)){
            // Removing all spaces lets "action = play" match the lookup key "action=play".
            mMutex = mutex.replaceAll(" ","");
        }
    }

    public boolean isLaunchStack(){
        return mIsLaunch;
    }

    public int getContentId() {
        return mContentId;
    }

    /**
     * Returns false for a null or empty action, so an empty name never matches an entry that has
     * no action.
     */
    public boolean isAction(String name){
        return hasAction() && action.equals(name);
    }

    public boolean hasAction(){
        return action != null && action.length() > 0;
    }

    public boolean hasMutex(){
        return !(TextUtils.isEmpty(mMutex));
    }

    public boolean isMutex(String name){
        if(TextUtils.isEmpty(name)  || TextUtils.isEmpty(mMutex)){
            return false ;
        }
        String action = ACTION + "=" + name;
        // This is a substring test, so the rules "action=player" also match the name "play".
        return mMutex.contains(action);
    }

    public boolean hasMutexContainer(){
        if(TextUtils.isEmpty(mMutex)){
            return false ;
        }
        String container = CONTAINER + "=true";
        // Matches only the literal text container=true, so container=TRUE or container=1 do not
        // count.
        return mMutex.contains(container);
    }

    public boolean hasMutexTask(){
        if(TextUtils.isEmpty(mMutex)){
            return false ;
        }
        String task = TASK + "=";
        // Returns true for any task= entry, whatever task it names.
        return mMutex.contains(task);
    }

    public boolean isMutexName(String name){
        if(TextUtils.isEmpty(name)  || TextUtils.isEmpty(mMutex)){
            return false ;
        }
        String action = NAME + "=" + name;
        return mMutex.contains(action);
    }

    public boolean isMutexTask(String name){
        if(TextUtils.isEmpty(name)  || TextUtils.isEmpty(mMutex)){
            return false ;
        }
        String action = TASK + "=" + name;
        return mMutex.contains(action);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FragStackStuct)) return false;

        FragStackStuct that = (FragStackStuct) o;

        if (id != that.id) return false;
        // Null-safe comparison, where two null names count as equal.
        if (name == null ? that.name != null : !name.equals(that.name)) return false;
        if (action == null ? that.action != null : !action.equals(that.action)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, action);
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        // The id and the container id are printed in hex, so the id 255 prints as 0xff.
        sb.append("id=0x").append(Integer.toHexString(id));
        sb.append("contentId: 0x").append(Integer.toHexString(mContentId));
        sb.append(", name='").append(name).append('\'');
        sb.append(", action='").append(action).append('\'');
        sb.append(", launchMode=").append(launchMode);
        sb.append(", isFloating=").append(mIsFloating);
        sb.append(", task='").append(mTaskAffinity).append('\'');
        sb.append(", launch=").append(mIsLaunch);
        sb.append('}');
        return sb.toString();
    }
}
