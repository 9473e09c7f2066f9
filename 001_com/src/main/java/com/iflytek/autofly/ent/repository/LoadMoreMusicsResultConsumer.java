package com.iflytek.autofly.ent.repository;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that casts each emitted value to Boolean and passes it, with the stored manager,
 * to FavorDataManager._lambda$loadMoreOnLineMusics$10.
 */
public final class LoadMoreMusicsResultConsumer implements Consumer {
    private final FavorDataManager manager;

    public LoadMoreMusicsResultConsumer(FavorDataManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        try {
            FavorDataManager._lambda$loadMoreOnLineMusics$10(this.manager, (Boolean) obj);
        } catch (Throwable throwable) {
            // Never returns normally; the throw only lets the method end without a return.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
