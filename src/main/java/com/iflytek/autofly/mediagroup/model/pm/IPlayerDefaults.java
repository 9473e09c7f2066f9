/*
 * Static forwarders behind IPlayer's default methods: each takes the player and its arguments and
 * calls the matching overload with silent set to false. The exception is defaultPrepare, which
 * returns false without touching the player. Lists are raw List, so element types are not checked
 * on the way through.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;

import java.util.List;

public final class IPlayerDefaults {
    public static boolean defaultNextByMediaSource(IPlayer iPlayer,AudioChannelManager.AudioSource source) {
        return iPlayer.nextByMediaSource(source,false);
    }

    public static boolean defaultNextByMediaType(IPlayer iPlayer,int mediaType) {
        return iPlayer.nextByMediaType(mediaType,false);
    }

    /**
     * The raw list reaches playAudioList's List<? extends AudioInfo> parameter by unchecked
     * conversion, so a list of other objects only fails when an element is used as AudioInfo.
     */
    public static boolean defaultPlayAudioList(IPlayer iPlayer,int mediaType, List list) {
        return iPlayer.playAudioList(mediaType,list,false);
    }

    public static boolean defaultPlayAudioList(IPlayer iPlayer,int mediaType, List list, int playIndex) {
        return iPlayer.playAudioList(mediaType,list,playIndex,false);
    }

    public static boolean defaultPlayAudioList(IPlayer iPlayer,AudioChannelManager.AudioSource source, List list) {
        return iPlayer.playAudioList(source,list,false);
    }

    public static boolean defaultPlayAudioList(IPlayer iPlayer,AudioChannelManager.AudioSource source, List list, int playIndex) {
        return iPlayer.playAudioList(source,list,playIndex,false);
    }

    /**
     * Passes where through unchanged, which selects the five-argument overload.
     */
    public static boolean defaultPlayAudioList(IPlayer iPlayer,AudioChannelManager.AudioSource source, List list, int playIndex, long where) {
        return iPlayer.playAudioList(source,list,playIndex,where,false);
    }

    public static boolean defaultPlayAudioSourceByIndex(IPlayer iPlayer,AudioChannelManager.AudioSource source, int playIndex) {
        return iPlayer.playAudioSourceByIndex(source,playIndex,false);
    }

    public static boolean defaultPlayByAudioSource(IPlayer iPlayer,AudioChannelManager.AudioSource source) {
        return iPlayer.playByAudioSource(source,false);
    }

    public static boolean defaultPlayByMediaType(IPlayer iPlayer,int mediaType) {
        return iPlayer.playByMediaType(mediaType,false);
    }

    public static boolean defaultPlayMediaTypeByIndex(IPlayer iPlayer,int mediaType, int playIndex) {
        return iPlayer.playMediaTypeByIndex(mediaType,playIndex,false);
    }

    /**
     * Every argument is ignored and false is returned, so IPlayer.prepare with a list reports
     * failure unless the implementation overrides it.
     */
    public static boolean defaultPrepare(IPlayer iPlayer,AudioChannelManager.AudioSource source, List audioList, int playIndex, long where){
        return false;
    }

    public static boolean defaultPrevByMediaSource(IPlayer iPlayer,AudioChannelManager.AudioSource source) {
        return iPlayer.prevByMediaSource(source,false);
    }

    public static boolean defaultPrevByMediaType(IPlayer iPlayer,int mediaType) {
        return iPlayer.prevByMediaType(mediaType,false);
    }
}
