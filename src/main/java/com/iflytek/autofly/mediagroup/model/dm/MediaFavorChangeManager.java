/*
 * Process-wide hub that relays favourite and subscription changes to registered listeners and
 * answers login questions per type. Two listener lists get separate callbacks: notifySubscibe and
 * notifyFavorChange reach the favour listeners, and the notifyMeida methods reach the notify
 * listeners. Each call visits listeners in registration order on the caller's thread. Login checks
 * go through a map that holds one callback per type. Nothing is ever removed, and no method is
 * synchronized.
 */
package com.iflytek.autofly.mediagroup.model.dm;

import com.iflytek.autofly.ent.entity.ProgramTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaFavorChangeManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final MediaFavorChangeManager ourInstance = new MediaFavorChangeManager();

    private List<onFavorChangeListener> favorListeners = new ArrayList<>();

    private List<onNotifyChangeListener> notifyListeners = new ArrayList<>();

    private Map<Integer,onFavorLoginListener> onFavorLoginMap = new HashMap<>();

    public static MediaFavorChangeManager getInstance() {
        return ourInstance;
    }

    private MediaFavorChangeManager() {
    }


    public interface  onFavorChangeListener{
        void onSubscibe(int type,boolean isSubscibe);


        void onFavorChange(int type, boolean isSubscibe);
    }

    public interface onFavorLoginListener{
        boolean isLogin();
    }


   public interface onNotifyChangeListener{
        void onNotifyMeidaSubscibe(int type,boolean isSubscibe);
        void onNotifyMeidaFavor(int type,boolean isSubscibe);
    }


    /**
     * Duplicates are not filtered, so a listener added twice gets every event twice.
     */
    public void registerFavorChangeListener(onFavorChangeListener favorChangeListener){
        favorListeners.add(favorChangeListener);
    }

    public void registerNotifyChangeListener(onNotifyChangeListener notifyChangeListener){
        notifyListeners.add(notifyChangeListener);
    }

    /**
     * A later registration for the same type replaces the earlier one.
     */
    public void registeronFavorLoginListener(int type,onFavorLoginListener onFavorLoginListener){
        onFavorLoginMap.put(type,onFavorLoginListener);
    }


    public void notifySubscibe(int type,boolean isSubscibe){
        for(int i=0;i<favorListeners.size();i++){
            favorListeners.get(i).onSubscibe(type,isSubscibe);
        }
    }

    public void notifyFavorChange(int type,boolean isFavor){
        for(int i=0;i<favorListeners.size();i++){
            favorListeners.get(i).onFavorChange(type, isFavor);
        }
    }

    /**
     * A programme track (type 1) was favoured ("1") or unfavoured.
     */
    public void onFavorChange(String operationType, ProgramTrack track){
        // For example, operationType "1" sends onFavorChange(1, true), while "0" or null sends
        // onFavorChange(1, false).
        notifyFavorChange(1, "1".equals(operationType));
    }

    public void notifyMeidaSubscibe(int type,boolean isSubscibe){
        for(int i=0;i<notifyListeners.size();i++){
            notifyListeners.get(i).onNotifyMeidaSubscibe(type,isSubscibe);
        }
    }

    public void notifyMeidaFavor(int type,boolean isFavor){
        for(int i=0;i<notifyListeners.size();i++){
            notifyListeners.get(i).onNotifyMeidaFavor(type, isFavor);
        }
    }

    /**
     * Returns false when no callback is registered for the type, so an unknown type reads as
     * logged out.
     */
    public boolean isLoginByType(int type){
        if (onFavorLoginMap==null || onFavorLoginMap.size()<=0) return false;
        onFavorLoginListener onFavorLoginListener = onFavorLoginMap.get(type);
        if (onFavorLoginListener!=null) return onFavorLoginListener.isLogin();
        return false;
    }
}
