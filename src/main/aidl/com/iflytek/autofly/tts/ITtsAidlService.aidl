package com.iflytek.autofly.tts;

import com.iflytek.autofly.tts.ITtsAgentAidlListener;

interface ITtsAidlService {
    boolean registerClient(ITtsAgentAidlListener agentListener, int moduleType, boolean isSingleSession);
    boolean releaseClient(ITtsAgentAidlListener agentListener);
    int startSpeak(ITtsAgentAidlListener agentListener, String content);
    int stopSpeak(ITtsAgentAidlListener agentListener);
    int pauseSpeak(ITtsAgentAidlListener agentListener);
    int resumeSpeak(ITtsAgentAidlListener agentListener);
    int setParam(ITtsAgentAidlListener agentListener, int paramId, int paramValue);
    int setParamEx(ITtsAgentAidlListener agentListener, int paramId, String paramValue);
    String getSpeakerList(ITtsAgentAidlListener agentListener);
}
