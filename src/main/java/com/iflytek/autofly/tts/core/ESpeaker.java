/*
 * Integer constants for the TTS engine. They cover parameter ids for speaker, personal speaker,
 * speed, pitch and volume; speaker role ids for two engine families; and the value ranges for
 * speed, volume and pitch. The class holds no state or methods and only names these numbers.
 */
package com.iflytek.autofly.tts.core;

public class ESpeaker {

    /**
     * Parameter ids run consecutively from 0x0500 (1280) to 0x0504 (1284), one per adjustable
     * setting.
     */
    public static final int ISS_TTS_PARAM_SPEAKER				= 0x0500;
    public static final int ISS_TTS_PARAM_PERSONAL_SPEAKER		= 0x0501;
    public static final int ISS_TTS_PARAM_VOICE_SPEED			= 0x0502;
    public static final int ISS_TTS_PARAM_VOICE_PITCH			= 0x0503;
    public static final int ISS_TTS_PARAM_VOLUME				= 0x0504;
    /* xvoice tts speaker list*/
    public static final int XTTS_ROLE_SHUOYAN = 65780;
    /**
     * XTTS role ids are five-digit values with no shared step between them, so an id must be
     * copied exactly rather than worked out from a neighbour.
     */
    public static final int XTTS_ROLE_JIAJIA = 65180;
    public static final int XTTS_ROLE_XIAOXUE = 65040;
    public static final int XTTS_ROLE_XIAOKUN = 68030;
    public static final int XTTS_ROLE_XIAOYAN = 60020;
    public static final int XTTS_ROLE_XIAOFENG = 60030;
    public static final int XTTS_ROLE_YIFENG = 60190;
    public static final int XTTS_ROLE_NANNAN = 60130;
    public static final int XTTS_ROLE_CHONGCHONG = 65620;
    public static final int XTTS_ROLE_XIAOQIAN = 68040;
    public static final int XTTS_ROLE_XIAOQIANG = 68010;
    public static final int XTTS_ROLE_XIAORONG = 68060;
    public static final int XTTS_ROLE_XIAOMEI = 68100;

    /* ivoice tts speaker list */
    public static final int IVTTS_ROLE_XIAOYAN = 3;
    /**
     * IVTTS role ids from 3 to 25 form an unbroken run; none of the role ids here is 0, the value
     * getTTSRole in VoiceCoreSettingUtil returns when no role has been stored.
     */
    public static final int IVTTS_ROLE_XIAOFENG = 4;
    public static final int IVTTS_ROLE_SHERRI = 5;
    public static final int IVTTS_ROLE_XIAOJIN = 6;
    public static final int IVTTS_ROLE_NANNAN = 7;
    public static final int IVTTS_ROLE_JINGER = 8;
    public static final int IVTTS_ROLE_JIAJIA = 9;
    public static final int IVTTS_ROLE_YUER   = 10;
    public static final int IVTTS_ROLE_XIAOQIAN = 11;
    public static final int IVTTS_ROLE_LAOMA    = 12;
    public static final int IVTTS_ROLE_BUSH 	= 13;
    public static final int IVTTS_ROLE_XIAORONG = 14;
    public static final int IVTTS_ROLE_XIAOMEI  = 15;
    public static final int IVTTS_ROLE_ANNI     = 16;
    public static final int IVTTS_ROLE_JOHN    	= 17;
    public static final int IVTTS_ROLE_ANITA    = 18;
    public static final int IVTTS_ROLE_TERRY    = 19;
    public static final int IVTTS_ROLE_CATHERINE= 20;
    public static final int IVTTS_ROLE_TERRYW   = 21;
    public static final int IVTTS_ROLE_XIAOLIN  = 22;
    public static final int IVTTS_ROLE_XIAOMENG = 23;
    public static final int IVTTS_ROLE_XIAOQIANG= 24;
    public static final int IVTTS_ROLE_XIAOKUN  = 25;

    /**
     * This group spans 51 to 59, but the declarations are not in numeric order: JIUXU is 51 and
     * DUOXU is 52.
     */
    public static final int IVTTS_ROLE_DUOXU     = 52;
    public static final int IVTTS_ROLE_JIUXU     = 51;
    public static final int IVTTS_ROLE_XIAOPING  = 53;
    public static final int IVTTS_ROLE_DONALDDUCK = 54;
    public static final int IVTTS_ROLE_BABYXU     = 55;
    public static final int IVTTS_ROLE_DALONG     = 56;
    public static final int IVTTS_ROLE_TOM        = 57;
    public static final int IVTTS_ROLE_MINGMA     = 58;
    public static final int IVTTS_ROLE_BAOMA      = 59;

    /**
     * Ids in the 50001 to 50011 range are declared out of order, 50002 is not used here, and
     * XIAOSHI at 51180 sits outside that range.
     */
    public static final int IVTTS_ROLE_XIAOHUI    = 50006;
    public static final int IVTTS_ROLE_XIAORUI    = 50001;
    public static final int IVTTS_ROLE_XIAOBO     = 50007;
    public static final int IVTTS_ROLE_XIAOYAO    = 50003;
    public static final int IVTTS_ROLE_XIAOYANG   = 50004;
    public static final int IVTTS_ROLE_XIAOHONG   = 50005;
    public static final int IVTTS_ROLE_XIAOWANZI  = 50008;
    public static final int IVTTS_ROLE_XIAOXIN    = 50009;
    public static final int IVTTS_ROLE_XIAOMA     = 50010;
    public static final int IVTTS_ROLE_XIAOSHI     = 51180;

    public static final int IVTTS_ROLE_XIAOLING   = 50011;

    /**
     * 99 is separate from every other role id declared here.
     */
    public static final int IVTTS_ROLE_USER	   	=	99;


    /* TTS param speed, volume and pitch */
    public static final int ISS_TTS_SPEED_MIN			= -32768;
    /**
     * Speed, volume and pitch share the signed 16-bit range, -32768 to 32767, with 0 as the normal
     * value for each.
     */
    public static final int ISS_TTS_SPEED_MAX			= 32767;
    public static final int ISS_TTS_VOLUME_MIN			= -32768;
    public static final int ISS_TTS_VOLUME_NORMAL		= 0;
    /**
     * Volume's upper bound is the one named as a default, while speed and pitch name their normal
     * values as defaults instead.
     */
    public static final int ISS_TTS_VOLUME_MAX_DEFAULT	= 32767;
    public static final int ISS_TTS_PITCH_MIN			= -32768;
    public static final int ISS_TTS_PITCH_MAX			= 32767;
    public static final int ISS_TTS_SPEED_NORMAL_DEFAULT= 0;
    public static final int ISS_TTS_PITCH_NORMAL_DEFAULT= 0;
}
