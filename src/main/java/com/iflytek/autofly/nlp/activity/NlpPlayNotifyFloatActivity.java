/*
 * Shows a text notice in a floating card that closes five seconds after the latest intent, or at
 * once on a tap. The static starter puts the text into an intent, and onCreate and onNewIntent
 * both pass it to handleIntent. handleIntent sets the text and reschedules a CLOSE message on a
 * weakly referencing handler, which finishes the activity.
 */
package com.iflytek.autofly.nlp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.autofly.base.BaseActivity;
import com.iflytek.autofly.mediagroup.R;

import java.lang.ref.WeakReference;

public class NlpPlayNotifyFloatActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "NlpPlayFloatActivity";
    public static final int CLOSE = 273;
    String notifyText;

    public static final String NLP_NOTIFY = "nlp_notify";

    private TextView mNotifyTv;


    MyHandler myHandler;


    /**
     * The weak reference lets a destroyed activity be collected while a delayed CLOSE is still
     * queued; once it is collected the message does nothing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<NlpPlayNotifyFloatActivity> mActivity;

        private MyHandler(NlpPlayNotifyFloatActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage: .........");
            if (mActivity.get() == null) {
                Log.i(TAG, "mActivity get == null");
                return;
            }

            switch (msg.what) {
                case CLOSE:
                    mActivity.get().finish();
                    break;
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_nlp);
        myHandler = new MyHandler(this);

        initView();
        handleIntent(getIntent());
    }

    private void initView() {
        mNotifyTv = findViewById(R.id.tv_notify);
    }

    /**
     * NEW_TASK lets callers pass a context that is not an activity.
     */
    public static void startNlpNotifyFloatActivity(Context context, String text) {
        Intent intent = new Intent(context, NlpPlayNotifyFloatActivity.class);
        intent.putExtra(NLP_NOTIFY, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
        if (null != intent) {
            notifyText = intent.getStringExtra(NLP_NOTIFY);
            setName();
        }
        parseDataAndDisplay();
    }

    private void parseDataAndDisplay() {
        // Clearing before scheduling leaves one pending close, so repeated notices stay up until
        // five seconds after the last one.
        myHandler.removeMessages(CLOSE);
        Message message = myHandler.obtainMessage(CLOSE);
        myHandler.sendMessageDelayed(message, 1000 * 5);
    }

    private void setName() {
        // Null or empty text leaves the previous notice on screen.
        if (!TextUtils.isEmpty(notifyText)) {
            mNotifyTv.setText(notifyText);

        }
    }

    @Override
    public void onClick(View v) {
        // Any tap closes the card at once.
        myHandler.sendEmptyMessage(CLOSE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the queued close so it cannot fire after destruction.
        myHandler.removeMessages(CLOSE);
    }
}
