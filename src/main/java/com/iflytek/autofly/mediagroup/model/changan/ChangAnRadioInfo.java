/*
 * Adds nothing to AudioInfo; it only gives radio entries their own type.
 */
package com.iflytek.autofly.mediagroup.model.changan;

import com.iflytek.autofly.ent.entity.AudioInfo;

public class ChangAnRadioInfo extends AudioInfo {
}
