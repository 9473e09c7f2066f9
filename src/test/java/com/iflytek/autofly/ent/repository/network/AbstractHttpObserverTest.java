/*
 * Feeds one-item and error Observables into AbstractHttpObserver and checks which callback each
 * reaches. A code of "0" goes to onSucceed with the data, and any other server code goes to
 * onDefeat with that code. A timeout maps to http_time_out and any other exception to http_error.
 * Each test gets its own calls list, because JUnit creates a new instance per test.
 */
package com.iflytek.autofly.ent.repository.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractHttpObserverTest {

    private final List<String> calls = new ArrayList<>();

    private AbstractHttpObserver<BaseResult<String>> observer() {
        return new AbstractHttpObserver<BaseResult<String>>() {
            @Override
            public void onSucceed(BaseResult<String> result) {
                calls.add("succeed " + result.getData());
            }

            @Override
            public void onDefeat(BaseResult errorResult) {
                calls.add("defeat " + errorResult.getCode());
            }
        };
    }

    @Test
    public void serverAnswersAndTransportErrorsReachTheirCallbacks() {
        BaseResult<String> ok = new Gson().fromJson("{\"code\":\"0\",\"data\":\"songs\"}", BaseResult.class);
        BaseResult<String> refused = new Gson().fromJson("{\"code\":\"500\",\"msg\":\"no\"}", BaseResult.class);
        Observable.just(ok).subscribe(observer());
        Observable.just(refused).subscribe(observer());
        Observable.<BaseResult<String>>error(new TimeoutException()).subscribe(observer());
        Observable.<BaseResult<String>>error(new RuntimeException()).subscribe(observer());
        assertEquals("[succeed songs, defeat 500, defeat http_time_out, defeat http_error]", calls.toString());
    }

    @Test
    public void aSocketTimeoutIsReportedAsATimeout() {
        // Checked on its own because SocketTimeoutException is not a subclass of TimeoutException,
        // yet it must map to http_time_out too.
        Observable.<BaseResult<String>>error(new SocketTimeoutException("timeout")).subscribe(observer());
        assertEquals("[defeat http_time_out]", calls.toString());
    }
}
