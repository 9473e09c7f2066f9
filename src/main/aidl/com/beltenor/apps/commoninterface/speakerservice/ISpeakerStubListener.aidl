package com.beltenor.apps.commoninterface.speakerservice;

interface ISpeakerStubListener {

}
