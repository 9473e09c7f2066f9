/*
 * Shared constants for the audio service and its clients: the service action, a system-property
 * key naming the service package, volume-scale limits with a level-unchanged marker, EQ mode ids,
 * audio channel ids, audio-focus flag bits, error codes, AIDL binding states, and mode, beam,
 * sample-rate and default-config ids for the XF6020 and XF6010 noise-reduction modules. There is
 * no state and no method. Every value is a static final int or String set to a constant
 * expression, so Java inlines it into each class compiled against it, and changing a value means
 * recompiling those callers. Each group sits in its own nested final class, and ids within a group
 * are plain ints compared by value.
 */
package com.iflytek.autofly.audioservice.util;

/**
 * Final, so it cannot be subclassed; members are reached through the class name, e.g.
 * AudioServiceCons.AudioChannel.MEDIA is 21.
 */
public final class AudioServiceCons {
    /**
     * 服务的action.
     */
    public static final String SERVICE_ACTION = "com.iflytek.autofly.audioservice";

    /**
     * Android系统属性,表明产品的服务名称
     */
    public static final String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.audio";

    /**
     * 0xff is 255, far outside the -14..14 span of VolumeScale, so it cannot be mistaken for a
     * real scale value; it is the only top-level int constant here.
     */
    public static final int LEVEL_UNCHANGED = 0xff;

    /**
     * Symmetric around 0: MIN -14 through MAX 14 gives 29 values including 0. This is wider than
     * the 0~14 volume range documented in IAudioListener.onVolumeChanged, so a value such as -5
     * fits this scale but not that range.
     */
    public static final class VolumeScale {
        /**
         * Inclusive upper bound; together with MIN, a value v is in range when MIN <= v <= MAX.
         */
        public static final int MAX = 14;
        public static final int MIN = -14;
    }


    /**
     * Ids run 0 through 9 with no gap, ten modes in all, so a value v is one of them when 0 <= v
     * <= EQ_MODE_USER. These are the ids that IAudioListener.onEQModeChanged documents as
     * EQ_MODE_xxx for its type argument.
     */
    public static final class EQ_MODE {
        /**
         * DEFAULT is 0, the same value an int field holds before anything assigns it.
         */
        public static final int EQ_MODE_DEFAULT = 0;    // 默认
        public static final int EQ_MODE_FASHION = 1;    // 流行
        public static final int EQ_MODE_JAZZ = 2;       // 爵士
        public static final int EQ_MODE_ROCK = 3;       // 摇滚
        public static final int EQ_MODE_CLASSICAL = 4;  // 经典
        public static final int EQ_MODE_DANCE = 5;      // 舞曲
        public static final int EQ_MODE_BLUES = 6;      // 蓝调
        public static final int EQ_MODE_ELECTRON = 7;   // 电子
        public static final int EQ_MODE_COUNTRY = 8;    // 乡村
        /**
         * EQ_MODE_USER is the highest id, so any range check written against it moves if a mode is
         * added after it.
         */
        public static final int EQ_MODE_USER = 9;       // 用户自定义
    }

    /**
     * 音频通道Id,跟AudioManager.java保持一致
     */
    public static final class AudioChannel {

        /**
         * The only negative channel id; every other id in this class lies in 0..CHANNEL_MAX, so an
         * array indexed directly by channel id would throw for OTHERS.
         */
        public static final int OTHERS = -1;
        //默认
        public static final int DEFAULT = 0;

        // DVD
        public static final int DVD = 1;

        // PC
        public static final int PC = 2;

        // CARPLAY
        public static final int AV = 3;

        // RADIO
        public static final int RADIO = 4;

        // TV
        public static final int TV = 5;

        // CD
        public static final int CDC = 6;

        // AUX
        public static final int AUX = 7;

        // IPOD
        public static final int IPOD = 8;

        // BT_TEL
        public static final int BT_TEL = 9;

        // BT_A2DP
        public static final int BT_A2DP = 10;

        // NAV
        public static final int NAV = 11;

        // TV2
        public static final int TV2 = 12;

        // CAR_TEL
        public static final int CAR_TEL = 13;

        // TA
        public static final int TA = 14;

        // TTS
        public static final int TTS = 15;

        // AUX2
        public static final int AUX2 = 16;

        // AV2
        public static final int AV2 = 17;

        // AV3
        public static final int AV3 = 18;

        // CCD
        public static final int CCD = 19;

        // FRONT_CAM
        public static final int FRONT_CAM = 20;


        // MEDIA
        public static final int MEDIA = 21;

        // TIP
        public static final int TIP = 22;

        // BOOT
        public static final int BOOT = 23;

        // VR
        public static final int VR = 24;

        // AM
        public static final int AM = 25;

        // FM
        public static final int FM = 26;

        // ONLINE_RADIO
        public static final int ONLINE_RADIO = 27;

        // ONLINE_PROGRAM
        public static final int ONLINE_PROGRAM = 28;

        // VIDEO
        public static final int VIDEO = 29;

        // ONLINE_VIDEO
        public static final int ONLINE_VIDEO = 30;

        // PICTURE
        public static final int PICTURE = 31;

        // ONLINE_MUSIC
        public static final int ONLINE_MUSIC = 32;

        // USB0
        public static final int USB0 = 33;

        // USB1
        public static final int USB1 = 34;

        // USB2
        public static final int USB2 = 35;

        // USB3
        public static final int USB3 = 36;

        // USB4
        public static final int USB4 = 37;

        // USB5
        public static final int USB5 = 38;

        // USB6
        public static final int USB6 = 39;

        // USB7
        public static final int USB7 = 40;

        // USB8
        public static final int USB8 = 41;

        // USB9
        public static final int USB9 = 42;
        //在线新闻、资讯
        public static final int ONLINE_NEWS = 43;

        //游戏   游戏化插件对应这个通道channel
        public static final int GAME = 47;
        //以下是车机播放列表
        public static final int BUILTIN_MUSIC = 44;
        /**
         * 44 to 46 fill the gap between ONLINE_NEWS (43) and GAME (47), so the ids 0..47 are
         * contiguous and each is used by one channel. GAME is declared above these three but holds
         * the larger value.
         */
        public static final int BUILTIN_VIDEO = 45;
        /**
         * CHANNEL_MAX below equals GAME, 47, the highest id, so a table covering every channel
         * from DEFAULT upward needs CHANNEL_MAX + 1 = 48 slots.
         */
        public static final int BUILTIN_PICTURE = 46;

        //MAX
        public static final int CHANNEL_MAX = 47;
    }

    /**
     * AudioFoucs定义的flags
     */
    public static final class AudioFocusFlags {

        /**
         * 延时通话标志,收到 AUDIOFOCUS_LOSS_TRANSIENT_CAN_DELAY 名下请求的Audio-Player 应该延时响应
         */
        public static final int AUDIOFOCUS_FLAG_DELAY_OK = 0x1 << 0;

        /**
         * Bit 1, value 2. The three flags occupy separate bits with values 1, 2 and 4, so they
         * combine with | and are tested with &. For example, DELAY_OK | PAUSES_ON_DUCKABLE_LOSS is
         * 3, and 3 & AUDIOFOCUS_FLAG_LOCK is 0.
         */
        public static final int AUDIOFOCUS_FLAG_PAUSES_ON_DUCKABLE_LOSS = 0x1 << 1;

        /**
         * 是否禁止该audioSession AudioFocus相关标识,主要用于系统特殊音频和自定义音频( 如产品需求中定义的 语音提示等 )
         * 该flag只允许出现在所有audio.prop文件中,不允许在任何代码中出现,用于限制 7=9+15 话路音源出现
         */
        public static final int AUDIOFOCUS_FLAG_LOCK = 0x1 << 2;
    }

    /**
     * Every error code is negative and ERROR_OK is 0. The general codes step down from ERROR_BASE:
     * ERROR_PARAM_OUTOFBOUND is -1001 and ERROR_PLATFORM_OBJ_NULL is -1011. The noise-reduction
     * codes subtract 1001 and up from the same base, giving -2001 through -2007, so they form
     * their own block and the two blocks never overlap.
     */
    public static final class ErrorCode {

        /**
         * 错误码基数  以 -1000 为基数 按自然数递减 新增内部定义的错误码
         */
        public static final int ERROR_BASE = -1000;

        /**
         * 正常
         */
        public static final int ERROR_OK = 0;

        /**
         * 参数越界
         */
        public static final int ERROR_PARAM_OUTOFBOUND = ERROR_BASE - 1;

        /**
         * 参数为null
         */
        public static final int ERROR_PARAM_NULL = ERROR_BASE - 2;

        /**
         * 系统错误
         */
        public static final int ERROR_COMMON = ERROR_BASE - 3;

        /**
         * AIDL 链接错误
         */
        public static final int ERROR_AIDL_BINDING = ERROR_BASE - 4;

        /**
         * AIDL 未链接
         */
        public static final int ERROR_AIDL_NOT_BOUND = ERROR_BASE - 5;

        /**
         * AIDL 无服务
         */
        public static final int ERROR_AIDL_NO_SERVICE = ERROR_BASE - 6;

        /**
         * 重复监听
         */
        public static final int ERROR_REBUNDANCE_LISTENER = ERROR_BASE - 7;

        /**
         * 参数无效
         */
        public static final int ERROR_INVALID_ARG_VALUE = ERROR_BASE - 8;

        /**
         * 功能不支持
         */
        public static final int ERROR_NOT_SUPPORT = ERROR_BASE - 9;

        /**
         * AIDL 链接解除
         */
        public static final int ERROR_AIDL_UNBINDING = ERROR_BASE - 10;

        /**
         * 实现对象异常
         */
        public static final int ERROR_PLATFORM_OBJ_NULL = ERROR_BASE - 11;

        /**
         * 降噪模块(6020)初始化失败
         */
        public static final int ERROR_NOISE_REDUCTION_MODULE_INIT_FAILED = ERROR_BASE - 1001;

        /**
         * 降噪模块(6020)control引脚操作失败
         */
        public static final int ERROR_NOISE_REDUCTION_MODULE_CONTROL_FAILED = ERROR_BASE - 1002;

        /**
         * 降噪模块(6020)io scan task 异常
         */
        public static final int ERROR_NOISE_REDUCTION_MODULE_IO = ERROR_BASE - 1003;

        /**
         * 降噪模块(6020)reset 引脚操作失败
         */
        public static final int ERROR_NOISE_REDUCTION_MODULE_RESET = ERROR_BASE - 1004;

        /**
         * 降噪模块(6020)参数设置时参数无效
         */
        public static final int ERROR_NOISE_REDUCTION_MODULE_I2CBUS = ERROR_BASE - 1005;

        /**
         * 降噪模块(6020)更新函数调用返回失败
         */
        public static final int ERROR_NOISE_REDUCTION_MODULE_UPDATE = ERROR_BASE - 1006;

        /**
         * 降噪模块(6020)正在更新中
         */
        public static final int ERROR_NOISE_REDUCTION_MODULE_UPDATING = ERROR_BASE - 1007;

    }

    /**
     * Not independent flags: BOUND (0x03) has the same bits as NOT_BOUND | BINDING (0x01 | 0x02),
     * so a status has to be compared as a whole value; masking with BINDING would also match
     * BOUND. READY (0x04) shares no bit with the other three.
     */
    public static final class AidlStatus {

        /**
         * AIDL服务未绑定
         */
        public static final int SERVICE_AIDL_NOT_BOUND = 0x01;
        /**
         * AIDL服务正在绑定
         */
        public static final int SERVICE_AIDL_BINDING = 0x01 << 1;
        /**
         * AIDL服务已经绑定
         */
        public static final int SERVICE_AIDL_BOUND = 0x03;
        /**
         * AIDL可用
         */
        public static final int SERVICE_READY = 0x04;
    }

    /**
     * XF6020 环境模式定义
     */
    public static final class XF6020_VOICE_MODE {
        /**
         * 4个麦克风
         */
        public static final int VOICE_MODE_FOUR = 0;

        /**
         * 2个麦克风
         */
        public static final int VOICE_MODE_TWO = 1;
    }


    /**
     * XF6020 PassBy模式定义
     */
    public static final class XF6020_PASSBY_MODE {
        /**
         * 禁用PassBy
         */
        public static final int DISABLE_PASSBY = 0;

        /**
         * 启用Passby
         */
        public static final int ENABLE_PASSBY = 1;
    }


    /**
     * XF6010 环境模式定义
     */
    public static final class XF6010_ENVIRONMENT_MODE {

        //default
        public static final int DEF = 0;
        /**
         * 被动车
         */
        public static final int PASSIVE_MIC = 1;

        /**
         * 主动车
         */
        public static final int ACTIVE_MIC = 2;


        //手机麦
        public static final int PHONE = 3;
    }


    /**
     * XF6010 麦克风模式定义
     */
    public static final class MicMode {

        /**
         * Pass by模式
         */
        public static final int PASS_BY = 0x0001;

        /**
         * 唤醒
         */
        public static final int WAKEUP = 0x0002;

        /**
         * 降噪
         */
        public static final int NOISE_REDUCTION = 0x0004;

        /**
         * 回音消除
         */
        public static final int ECHO_CANCEL = 0x0008;
    }

    /**
     * 讯飞601x-2 音频功能
     */
    public static final class XF6010_FUNC_MODE {

        //直通
        public static final int PASSBY = 0;

        //降噪
        public static final int NOISECLEAN = 1;

        //通话(算法和回路)
        public static final int PHONE = 2;

        //唤醒
        public static final int WAKEUP = 3;

        //麦克风回声(供回路) AEC_TEL,AEC_MUSIC也使用此参数
        public static final int AEC_TEL = 4;

        //音乐回声(供iflybox和carpaly回路使用)
        public static final int AEC_MUSIC = 5;

        //唤醒实时打开所有beam,从三个beam中找出信号最强的beam响应前端唤醒，该功能类似骁龙的wakeupAll,
        public static final int WAKEUP_TWO = 6;

        //唤醒实时打开后片所有beam,从六个beam中找出信号最强的beam响应前端唤醒，该功能类似骁龙的wakeupAll
        public static final int WAKEUP_FOURE = 7;

        //字面上的意思是唤醒关闭，但软件的实现是盲波束锁定到唤醒的波束，即遮盖住杂音
        public static final int WAKEUP_OFF = 8;

        //在唤醒状态下，采集左声道(或右声道)数据
        public static final int REC_BEAM = 9;

        //无论当前是什么状态，采集3麦克风数据
        public static final int REC_MAE = 10;

        //采集固定的beam(即不进行唤醒枪，一般用于关闭录音
        public static final int REC_OFF = 11;

        //该命令只要是用于2ch流分离（子卡当MIC模组使用时），分离mae中的desL,mae中的ref1与同步起来合成双mic,注意，不能与降噪同时使用，因为降噪占用资源过大，会导致冲突
        public static final int DUAL_MAE = 12;

        //该命令只要是用于2ch流分离（子卡当MIC模组使用时），分离mae中的desL,mae中的ref1与同步起来合成双mic,注意，不能与降噪同时使用，因为降噪占用资源过大，会导致冲突
        public static final int DUAL_MAB = 13;
    }

    /**
     * 讯飞601x-2 音频波束定义
     */
    public static final class XF6010_BEAM_FORM {
        /**
         * All
         */
        public static final int ALL = 0;

        /**
         * Left
         */
        public static final int LEFT = 1;

        /**
         * Right
         */
        public static final int RIGHT = 2;

        /**
         * AUTO
         */
        public static final int AUTO = 3;


        //mic1 + mic2 + ref
        public static final int USE_BEAM_0 = 4;

        //mic3 + mic4 + ref:
        public static final int USE_BEAM_1 = 5;

        //mic2 + mic4  + ref:
        public static final int USE_BEAM_2 = 6;

        //mic1 + mic3  + ref:
        public static final int USE_BEAM_3 = 7;

        //FOR  USE_BEAM_OFF  字面上的意思是唤醒关闭，但软件的实现是盲波束锁定到唤醒的波束，即遮盖住杂音
        public static final int USE_BEAM_OFF = 8;

        //实时计算两路MIC的方向，先计算两路mic的合成信号波束较强的方向(0~180°)，以左mic为固定方向0°，输出新的左右MIC
        public static final int DUAL_MAE_MICL = 9;

        //实时计算两路MIC的方向，先计算两路mic的合成信号波束较强的方向(0~180°)，以右mic为固定方向0°，输出新的左右MIC
        public static final int DUAL_MAE_MICR = 10;

        //实时计算两路Ref的方向，先计算两路Ref的合成信号波束较强的方向(0~180°)，以左Ref为固定方向0°，输出新的左右Ref
        public static final int DUAL_MAE_REFL = 11;

        //实时计算两路Ref的方向，先计算两路Ref的合成信号波束较强的方向(0~180°)，以右Ref为固定方向0°，输出新的左右Ref
        public static final int DUAL_MAE_REFR = 12;

        //该命令在DUAL_MAE基础上再增加两路ref混音输出，先计算两路Ref的合成信号波束较强的方向(0~180°)， 以左Ref为固定方向0°，
        // ref1为新的左声道，（左ref1+右ref2）/2为新的右声道
        public static final int DUAL_MAE_REFMIX = 13;
    }


    /**
     * 讯飞601x-2 音频采样率定义
     */
    public static final class XF6010_SAMPLE_RATE {
        /**
         * 8k
         */
        public static final int K8 = 8000;

        /**
         * 16k
         */
        public static final int K16 = 16000;

        /**
         * 24k
         */
        public static final int K24 = 24000;
    }


    /**
     * XF6010降噪模块默认配置
     */
    public static final class XF_NOISE_REDUCTION_MODULE_DEF_CONFIG {
        /**
         * 默认的麦克风个数
         */
        public static final int DEF_MIC_COUNT = 0;

        /**
         * mic子卡麦克风之间的距离 单位:毫米, 默认是125
         */
        public static final int DEF_MIC_SPACING = 1;

        /**
         * 输出的波束所用的通道 默认是0，即channel1
         */
        public static final int DEF_OUTPUT_CHANNEL = 2;

        /**
         * 误差范围，在 角度中心点 +- 误差范围 之间的音源会被判定用户说话，产生唤醒，默认是45度
         */
        public static final int DEF_BEAM_ANGLE_RANGE = 3;

        /**
         * 误差范围的中心点，默认是90度
         */
        public static final int DEF_BEAM_ANGLE_CENTER = 4;
    }
}
