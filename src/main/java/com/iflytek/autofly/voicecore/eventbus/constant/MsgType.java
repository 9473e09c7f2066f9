/*
 * Plain string constants for message types. Some differ in case from EMessageMainType strings,
 * such as appStatus against APPStatus, so they do not match.
 */
package com.iflytek.autofly.voicecore.eventbus.constant;

public interface MsgType {
     String map = "map";
     String music = "music";
     String radio = "radio";
     String telephone = "telephone";
     String lbs = "lbs";
     String flight = "flight";
     String train = "train";
     String stock = "stock";
     String weather = "weather";
     String contact = "contact";
     String cmd = "cmd";
     String appStatus = "appStatus";
     String srMessage = "srMessage";
 
}
