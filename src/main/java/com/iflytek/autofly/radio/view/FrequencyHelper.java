/*
 * Converts between integer radio frequencies, positions on a tuning scale, and display strings for
 * the FM and AM bands. BandType holds each band's limits, scale count, name, unit text and scale
 * step. parseBandType turns a band name into a BandType. getScale clamps a frequency into its band
 * and turns it into a scale index, and getFrequency turns an index back into a frequency, capped
 * at the band end. All members are static and keep no state between calls.
 */
package com.iflytek.autofly.radio.view;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.RadioInfo;

import java.text.DecimalFormat;

public class FrequencyHelper {

    private static final String TAG = "FrequencyHelper";

    /**
     * Frequency step between adjacent FM scale marks, in the same integer units as the FM limits.
     * Across 87500 to 108000 this gives 205 steps.
     */
    private final static int FM_SCALE_GAP = 100;

    /**
     * Frequency step between adjacent AM scale marks. Across 5310 to 16290 this gives 122 steps.
     */
    private final static int AM_SCALE_GAP = 90;

    public final static int FM_FREQUENCY_START = 87500;

    public final static int AM_FREQUENCY_START = 5310;

    public final static int FM_FREQUENCY_END = 108000;


    public final static int AM_FREQUENCY_END = 16290;

    /**
     * 调频(FM)刻度尺使用 （108000 - 87500）/100=205个刻度
     */
    public static int FM_SCALE_SIZE = (FM_FREQUENCY_END - FM_FREQUENCY_START)/FM_SCALE_GAP;
    /**
     * 调幅(AM)刻度尺使用 (16290 - 5310)/90=122个刻度
     */
    public static int AM_SCALE_SIZE = (AM_FREQUENCY_END - AM_FREQUENCY_START)/AM_SCALE_GAP;
    /**
     * 频段间隔的单位值
     */
    public final static float FM_UNIT_GAP = 1000.0f;

    /**
     * Divisor for AM display strings, so 5310 is shown as 531.
     */
    public final static int AM_UNIT_GAP = 10;
    /**
     * 频段类型
     */

    public static enum BandType {
        FM (FM_FREQUENCY_START,
            FM_FREQUENCY_END,
            FM_SCALE_SIZE,
            "FM",
           "MHz",
        FM_SCALE_GAP),
        AM (AM_FREQUENCY_START,
            AM_FREQUENCY_END,
            AM_SCALE_SIZE,
            "AM",
            "KHz",
           AM_SCALE_GAP);


        /**
         * pro becomes the band's scale step (gap), which getScale divides frequency offsets by.
         */
        private BandType(int startFrequency, int endFrequency, int maxScale, String typeName, String unit , int pro){
            this.startFrequency = startFrequency;
            this.endFrequency = endFrequency;
            this.maxScale = maxScale;
            this.typeName = typeName;
            this.unitText = unit;
            this.gap = pro;
        }

        private int startFrequency;
        private int endFrequency;
        private String typeName;


        /**
         * Number of scale steps across the band, copied from FM_SCALE_SIZE or AM_SCALE_SIZE.
         */
        private int maxScale;

        private int gap;

        private String unitText;

        public int getStartFrequency() {
            return startFrequency;
        }

        public int getEndFrequency() {
            return endFrequency;
        }

        public int getMaxScale() {
            return maxScale;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getGap() {
            return gap;
        }

        public String getUnitText() {
            return unitText;
        }
    }


    /**
     * Matches "fm" or "am" ignoring case. A null or empty name logs and returns null, and any
     * other name returns null without logging.
     */
    public static BandType parseBandType(String typename){

        if (TextUtils.isEmpty(typename)){
            Log.d(TAG, "BandType type is null");
            return null;
        }

        if ("fm".equalsIgnoreCase(typename)){
            return BandType.FM;
        } else if ("am".equalsIgnoreCase(typename)){
            return BandType.AM;
        } else {
            return null;
        }

    }


    /**
     * 判断调频调幅波段是否合法
     * @param frequency 频率
     * @param type 频段类型
     * @return  true合法  false 不合法
     */
    public static boolean frequencyIsVaild(int frequency , BandType type){
        // A null type is never valid. Both band limits count as valid.
        if (type==null) return false;
        switch (type) {
            case AM:
                return frequency>=AM_FREQUENCY_START && frequency<=AM_FREQUENCY_END;
            case FM:
                return frequency>=FM_FREQUENCY_START && frequency<=FM_FREQUENCY_END;
            default:
                break;
        }

        return false;
    }

    /**
     * 根据传入的刻度值转换为相应的调频频率值
     *
     * @param scale 刻度值
     * @return 调频频率值
     */
    public static int getFMFrequency(int scale, boolean isEight) {

        // Negative scales are clamped to 0, so the result is never below the FM start.
        scale = scale < 0 ? 0 :scale;

        // For example, scale 10 gives 10*100 + 87500 = 88500.
        int temp = (scale * FM_SCALE_GAP) + FM_FREQUENCY_START;

        // Scale 300 would give 117500, which is capped at 108000.
        return temp > FM_FREQUENCY_END ? FM_FREQUENCY_END
                : temp;
    }


    /**
     * 根据传入的刻度值转换为相应的调幅频率值
     * @param scale 刻度值
     * @return 调幅频率值
     */
    public static int getAMFrequency(int scale) {


        scale = scale < 0 ? 0 :scale;

        // For example, scale 1 gives 90 + 5310 = 5400.
        int temp = (scale * AM_SCALE_GAP) + AM_FREQUENCY_START;

        return temp > AM_FREQUENCY_END ? AM_FREQUENCY_END
                : temp;
    }


    /**
     *
     * @param scale 钢琴键刻度值
     * @param band 频段名称
     * @return 频率值，频段未知时为-1
     */
    public static int getFrequency(int scale, String band, boolean isEight) {

        // A null or unknown band name gives -1. Band names are matched ignoring case.
        if (band == null) {
            return -1;
        }

        if ("AM".equalsIgnoreCase(band)) {
            return getAMFrequency(scale);
        } else if ("FM".equalsIgnoreCase(band)) {
            return getFMFrequency(scale, isEight);
        }

        return -1;
    }

    public static int getRealAMFrequency(int frequency){


        // Clamps the value into 5310..16290.
        return frequency<AM_FREQUENCY_START?AM_FREQUENCY_START
                :(frequency>AM_FREQUENCY_END?AM_FREQUENCY_END
                : frequency);
    }

    public static int getRealFMFrequency(int frequency){

        return frequency<FM_FREQUENCY_START?FM_FREQUENCY_START
                : (frequency>FM_FREQUENCY_END? FM_FREQUENCY_END
                : frequency);

    }


    public static int getRealFrequency(int frequency, BandType type){

        // A null type yields 0, which getScale treats as scale 0.
        if (type==null) return 0;

        switch (type) {
            case FM:
                return getRealFMFrequency(frequency);
            case AM:
                return getRealAMFrequency(frequency);
        }

        return 0;
    }


    /**
     * 获取刻度尺刻度
     *
     * @param frequency 频率
     * @param bind 频段类型
     * @return 刻度尺刻度
     */
    public static int getScale(int frequency, BandType bind){

        int temp = getRealFrequency(frequency, bind);

        // If bind is null, temp is 0, so the method returns before dereferencing bind. For
        // example, FM 98100 gives (98100-87500)/100 = 106.
        return temp==0?0:(temp-bind.getStartFrequency())/bind.getGap();
    }

    /**
     * 获取刻度尺刻度
     *
     * @param info 收音机信息
     * @param bind 频段类型
     * @return 刻度尺刻度
     */
    public static int getScale(RadioInfo info, BandType bind){


        if (info==null || bind == null) return  0;

        // Unlike the int overload, this value is not clamped to the band, so an out-of-range
        // frequency gives an index outside 0..maxScale.
        double frequency = Double.valueOf(info.getFrequency());

        Log.d(TAG, "getScale radio type="+info.getType() + ",frequency="+frequency+",bind="+bind.getTypeName());

        if (frequency==0) return  0;

        // The cast truncates the difference before the integer division. For example, FM 98150
        // becomes 10650/100 = 106.
        return (int)(frequency - bind.getStartFrequency())/bind.getGap();
    }

    public static String  parseFMIntFre2StringUnit(int frequency){

        frequency = frequency<0?0:frequency;

        // For example, 98100/1000 = 98.1.
        float fre = frequency/ FM_UNIT_GAP;

        // The ".0" pattern always prints one decimal and no leading zero, so 98100 becomes
        // "98.1MHz".
        DecimalFormat format = new DecimalFormat(".0");

        return format.format(fre)+BandType.FM.getUnitText();
    }


    public static String  parseFMIntFre2String(int frequency){

        frequency = frequency<0?0:frequency;

        float fre = frequency/ FM_UNIT_GAP;

        DecimalFormat format = new DecimalFormat(".0");

        return format.format(fre);
    }


    public static String  parseAMIntFre2String(int frequency){

        frequency = frequency<0?0:frequency;

        // Integer division drops the last digit, so 5315 becomes "531".
        return String.valueOf(frequency / AM_UNIT_GAP);
    }


    public static String  parseAMIntFre2StringUnit(int frequency){
        frequency = frequency<0?0:frequency;

        // Same value as parseAMIntFre2String, followed by "KHz".
        return String.valueOf(frequency / AM_UNIT_GAP) + BandType.AM.getUnitText();
    }


}
