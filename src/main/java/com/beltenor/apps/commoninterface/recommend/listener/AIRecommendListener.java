package com.beltenor.apps.commoninterface.recommend.listener;

/**
 * A new recommendation of the given type, with its data as the service sends it.
 */
public interface AIRecommendListener {
    void onRecommendChange(String recommendType, String data);
}
