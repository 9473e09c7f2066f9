/*
 * Everything is keyed by an integer type: each state is set or read one type at a time,
 * getAllRecommendSwitch maps every type to its state, and listeners receive the same type and
 * state pairs.
 */
package com.beltenor.apps.commoninterface.recommend;

import com.beltenor.apps.commoninterface.recommend.listener.RecommendSwitchListener;

import java.util.Map;

/**
 * The recommend switches, by type.
 */
public interface IRecommendSwitch {
    void registerRecommendSwitchListener(RecommendSwitchListener listener);

    void unregisterRecommendSwitchListener(RecommendSwitchListener listener);

    boolean setRecommendSwitchState(int type, int state);

    int getRecommendSwitchState(int type);

    Map<Integer, Integer> getAllRecommendSwitch();
}
