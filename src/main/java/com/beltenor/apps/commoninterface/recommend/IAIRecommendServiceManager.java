/*
 * Declares the client side of the AI recommend service: paired register and unregister calls for
 * connection and recommendation listeners, a connection query, uploading behaviour as one string
 * and reading the forecast as one string.
 */
package com.beltenor.apps.commoninterface.recommend;

import com.beltenor.apps.commoninterface.recommend.listener.AIConnectionListener;
import com.beltenor.apps.commoninterface.recommend.listener.AIRecommendListener;

/**
 * Client side of the AI recommend service: connection, recommendations and behaviour upload.
 */
public interface IAIRecommendServiceManager {
    void registerConnectionListener(AIConnectionListener listener);

    void unregisterConnectionListener(AIConnectionListener listener);

    void registerRecommendListener(AIRecommendListener listener);

    void unRegisterRecommendListener(AIRecommendListener listener);

    boolean isServiceConnected();

    void uploadBehavior(String data);

    String getBournForecastData();
}
