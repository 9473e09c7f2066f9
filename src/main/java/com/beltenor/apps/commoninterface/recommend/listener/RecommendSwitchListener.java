package com.beltenor.apps.commoninterface.recommend.listener;

/**
 * A recommend switch of the given type changed to state.
 */
public interface RecommendSwitchListener {
    void onRecommendSwitchChange(int type, int state);
}
