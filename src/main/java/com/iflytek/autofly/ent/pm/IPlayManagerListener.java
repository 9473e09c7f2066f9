/*
 * Common callbacks shared by the music and radio play-manager listeners.
 */
package com.iflytek.autofly.ent.pm;

public interface IPlayManagerListener {

  void onPlayError(int code);

  void onPlayStateChange(int state);
}
