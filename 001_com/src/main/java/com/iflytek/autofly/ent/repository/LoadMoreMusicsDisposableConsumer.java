package com.iflytek.autofly.ent.repository;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Consumer that receives the Disposable on subscription and passes it to
 * FavorDataManager._lambda$loadMoreOnLineMusics$9 with the keyword, page and pageSize captured
 * here.
 */
public final class LoadMoreMusicsDisposableConsumer implements Consumer {
    private final FavorDataManager manager;
    private final String keyword;
    private final int page;
    private final int pageSize;

    public LoadMoreMusicsDisposableConsumer(FavorDataManager manager, String keyword, int page, int pageSize) {
        this.manager = manager;
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final void accept(Object obj) {
        try {
            // Fields are final, so different paging arguments need a new instance.
            FavorDataManager._lambda$loadMoreOnLineMusics$9(this.manager, this.keyword, this.page, this.pageSize, (Disposable) obj);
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
