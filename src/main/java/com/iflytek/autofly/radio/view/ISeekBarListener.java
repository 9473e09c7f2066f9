/*
 * Callbacks a FrequencySeekbar uses to report progress changes and taps.
 */
package com.iflytek.autofly.radio.view;

import android.widget.SeekBar;

public interface ISeekBarListener {
    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    void click(SeekBar seekBar);
}
