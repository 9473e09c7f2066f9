package com.iflytek.autofly.ent.repository;

import com.iflytek.autofly.ent.repository.network.BaseResult;

import io.reactivex.functions.Function;

/**
 * Maps a BaseResult to the value of RemoteRepository._lambda$tingbanGetRadioDetail$12 for the
 * captured radioId.
 */
public final class RadioDetailFunction implements Function {
    private final String radioId;

    public RadioDetailFunction(String radioId) {
        this.radioId = radioId;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            return RemoteRepository._lambda$tingbanGetRadioDetail$12(this.radioId, (BaseResult) obj);
        } catch (Throwable throwable) {
            // Checked exceptions escape undeclared, so the stream receives them as errors.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
