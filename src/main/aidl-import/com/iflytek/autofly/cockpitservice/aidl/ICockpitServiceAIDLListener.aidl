package com.iflytek.autofly.cockpitservice.aidl;

interface ICockpitServiceAIDLListener {

}
