package com.iflytek.autofly.voicecore.local;

import com.iflytek.autofly.voicecore.aidl.platform.IAppStore;
import com.iflytek.autofly.voicecore.aidl.platform.IAudioFocusManager;
import com.iflytek.autofly.voicecore.aidl.platform.ILocationManager;
import com.iflytek.autofly.voicecore.aidl.platform.INLPProtocolConvert;
import com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager;

/**
 * Hooks the platform hands to the voice core. Every setter returns 0 on success and any other
 * value on error. Check the result rather than assuming the hook is installed.
 */
public interface IPlatformRelated {
	
	/**
	 * @param audiofocusmanager 音频焦点管理接口
	 * @return 0:设置成功 其他错误
	 */
	public int setAudioFocusManager(IAudioFocusManager audiofocusmanager);
	
	/**
	 * @param recordstatusmanager 录音状态管理接口
	 * @return 0:设置成功 其他错误
	 */
	public int setRecordStatusManager(IRecordStatusManager recordstatusmanager);
	
	/**
	 * @param locationmanager 位置管理接口
	 * @return 0:设置成功 其他错误
	 */
	public int setLocationManager(ILocationManager locationmanager);
	
	/**
	 * @param appStore 应用商店接口
	 * @return 0:设置成功 其他错误
	 */
	public int setAppStore(IAppStore appStore);
	
	/**
	 * @param nlpprotocolconvert NLP协议转换接口
	 * @return 0:设置成功 其他错误
	 */
	public int setNLPProtocolConvert(INLPProtocolConvert nlpprotocolconvert);
	
	

}
