package com.iflytek.autofly.cur.v.sound.dialog;

import android.widget.SeekBar;

import com.iflytek.autofly.cur.v.sound.dialog.view.SoundEqSeekBar;

/**
 * Forwards the equalizer seek bar's stop-tracking event, with its bar and type, to EqualizerDialog
 * for the held dialog.
 */
public final class EqualizerSeekBarCall implements SoundEqSeekBar.OnSeekBarChangeCall {
    private final EqualizerDialog dialog;

    public EqualizerSeekBarCall(EqualizerDialog equalizerDialog) {
        this.dialog = equalizerDialog;
    }

    @Override // com.iflytek.autofly.cur.v.sound.dialog.view.SoundEqSeekBar.OnSeekBarChangeCall
    public final void onStopTrackingTouch(SeekBar seekBar, int i) {
        EqualizerDialog.onSeekBarStopTrackingTouch(this.dialog, seekBar, i);
    }
}
