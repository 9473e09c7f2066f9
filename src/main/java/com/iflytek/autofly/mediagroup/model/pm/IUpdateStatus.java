/*
 * Callback interface with one method that receives a media type string, a status string and an
 * AudioInfo.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import com.iflytek.autofly.ent.entity.AudioInfo;

public interface IUpdateStatus {
    public void sendStatus(String mediaType, String status, AudioInfo data);
}
