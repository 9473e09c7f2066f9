/*
 * Pairs one RadioInfo with a ranking flag, exposed through getters and setters and summarized by
 * toString.
 */
package com.iflytek.autofly.mediagroup.model.identify.entity;

import com.iflytek.autofly.ent.entity.RadioInfo;

public class DefRadioEntity {
    private boolean isRanking = false;
    private RadioInfo mRadio;

    public boolean getIsRanking() {
        return isRanking;
    }

    public RadioInfo getRadio() {
        return mRadio;
    }

    public void setIsRanking(boolean ranking) {
        isRanking = ranking;
    }

    public void setRadio(RadioInfo radio) {
        this.mRadio = radio;
    }

    @Override
    public String toString() {
        // Reads three fields of mRadio, so this throws NullPointerException while no radio has
        // been set; isRanking starts false, so an untouched entity prints false.
        final StringBuilder sb = new StringBuilder("DefRadioEntity{");
        sb.append("isRanking='").append(isRanking).append('\'');
        sb.append(", radioTag='").append(mRadio.getRadioTag()).append('\'');
        sb.append(", radioId='").append(mRadio.getId()).append('\'');
        sb.append(", skin_iflytek_mediagroup_hot='").append(mRadio.getHot()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
