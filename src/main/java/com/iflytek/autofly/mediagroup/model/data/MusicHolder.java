/*
 * Builds one Retrofit client for the music network API and hands it out through a singleton. The
 * nested holder class creates the instance on the first getInstance call, and the constructor
 * wires in the shared OkHttp client, Gson conversion, RxJava 2 call adapters and the system base
 * URL.
 */
package com.iflytek.autofly.mediagroup.model.data;

import com.iflytek.autofly.ent.repository.network.HttpHolder;
import com.iflytek.autofly.hunter.XBaseUrl;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MusicHolder {

    public MusicHolder() {
        initHolder();
    }

    /**
     * The JVM initializes this class on first access, so INSTANCE is built lazily and only once,
     * without explicit locking.
     */
    private static class INNER {
        static final MusicHolder INSTANCE = new MusicHolder();
    }

    public static MusicHolder getInstance() {
        return INNER.INSTANCE;
    }

    private IMusicNetworkApi mIMusicNetworkApi;

    private void initHolder() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(HttpHolder.getInstance().getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(XBaseUrl.getBaseUrlFromSystem())
                .build();
        mIMusicNetworkApi = retrofit.create(IMusicNetworkApi.class);
    }

    public IMusicNetworkApi getHolderApi() {
        return mIMusicNetworkApi;
    }


}
