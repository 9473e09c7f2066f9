package com.iflytek.autofly.ent.repository;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so the single shared INSTANCE serves every subscription.
 */
public final class LoadMoreMusicsErrorConsumer implements Consumer {
    public static final LoadMoreMusicsErrorConsumer INSTANCE = new LoadMoreMusicsErrorConsumer();

    private LoadMoreMusicsErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        try {
            // No manager is involved; only the throwable is forwarded to
            // FavorDataManager._lambda$loadMoreOnLineMusics$11.
            FavorDataManager._lambda$loadMoreOnLineMusics$11((Throwable) obj);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
