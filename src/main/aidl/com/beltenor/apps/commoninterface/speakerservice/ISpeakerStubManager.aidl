package com.beltenor.apps.commoninterface.speakerservice;

import com.beltenor.apps.commoninterface.speakerservice.SpeakerStubBean;
import com.beltenor.apps.commoninterface.speakerservice.ISpeakerStubListener;

interface ISpeakerStubManager {
    List<SpeakerStubBean> getSpeakerLists();
    List<SpeakerStubBean> getSpeakerListsResult(ISpeakerStubListener listener);
    void requestDeleteSpeaker(String identifier, ISpeakerStubListener listener);
    void requestTspRmtJobForTest(ISpeakerStubListener listener);
}
