/*
 * Integer codes and one string key for in-car sound settings, grouped by topic as nested constant
 * interfaces: headrest mode and source, sound field and balance, operation categories, effect
 * presets and custom equalizer bands. Callers compare or send these plain ints; nothing here
 * checks them.
 */
package com.iflytek.changan;

/**
 * 系统音效、EQ、舒适性座椅设置等信息
 */
public interface SoundManagerInfo {


    String SOUND_MOVE = "sound_move_manager";



    interface HeadrestType{
        int HEADREST_MODE = 0;
        int HEADREST_LFET_RIGHT = 1;
        int HEADREST_NAVI_SOURCE = 2;
        int HEADREST_BLUETOOTH_SOURCE = 3;
    }

    interface HeadrestModeValue{
        int INACTIVE = 0;
        int HEADREST = 1;
        int HEADREST_ALL = 2;
        int HEADREST_CLOSE = 3;
    }

    interface HeadrestSourceValue{
        int INACTIVE = 0;
        int OFF = 1;
        int ON = 2;
    }

    interface SoundFieldType{
        int SOUND_FIELD_SETTING = 0;
        int F_B_BALANCE = 1;
        int L_R_BALANCE = 2;
        /**
         * BALANCE is 9, not 3, so code that walks these values cannot treat them as one unbroken
         * range.
         */
        int BALANCE = 9;
    }


    interface SoundFieldSettingValue{
        int SOUND_FIELD_CUSTOM = 1;
        int SOUND_FIELD = 2;
        int SOUND_FIELD_BALANCE = 3;
        int X = 182;
        int Y = 154;
        int X_2 = 112;
        int Y_2 = 112;
    }

    //操作类型： 0 -> 空 1->头枕/腿托， 2->音效设置， 3->EQ设置， 4->声场和平衡设置
    interface OperationTypeModel{
        int Sound_Init = 0;
        int Sound_Head_Pillow = 1;
        int Sound_Effect = 2;
        int Sound_Equalizer = 3;
        int Sound_Field = 4;
    }

    interface SoundSettingsInfo{
        int INACTIVE = 0;
        /**
         * EFFECT_SETTING has the same value, 0, as INACTIVE, so a 0 read back cannot tell the two
         * apart.
         */
        int EFFECT_SETTING = 0;
        int CUSTOM = 1;
        int STEREO_SOUND = 2;
        int SURROUND_SOUND = 3;
    }

    //自定义音效参数  （1->自定义音效 2->高音 3->中音 4->低音）
    interface CustomEffectType{
        int CUSTOM_EFFECT = 1;
        int CUSTOM_HIGHT = 2;
        int CUSTOM_MIDDLE = 3;
        int CUSTOM_LOW = 4;
    }

    //自定义音效值  （平整（flat）、流行（pop）、摇滚（rock）、爵士（jazz）、古典（classic）、人声（vocal）、自定义（custom））
    interface  CustomEffectValue{
        /**
         * Preset codes run from 1 to 7 with no gaps, and 0 is not a preset here.
         */
        int FLAT = 1;
        int POP = 2;
        int ROCK = 3;
        int JAZZ = 4;
        int CLASSIC = 5;
        int VOCAL = 6;
        int CUSTOM = 7;
    }

}
