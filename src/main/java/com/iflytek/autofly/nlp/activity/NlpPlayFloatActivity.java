/*
 * Shows a short-lived floating card announcing the media a voice request started, then closes
 * itself. Callers use one of the static starters to put the media type, title and artist into an
 * intent, optionally with spoken text or a cover URL. Both onCreate and onNewIntent pass that
 * intent to handleIntent, which fills the views, speaks any text, picks a cover and restarts a
 * five-second close timer on the handler. A tap on the card opens the full player first, or, when
 * the matching account is not logged in, brings the main screen forward with a browse fragment,
 * and then closes the card.
 */
package com.iflytek.autofly.nlp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.iflytek.autofly.base.AutoFinishBaseActivity;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.media.MusicRandomFragment;
import com.iflytek.autofly.cur.v.media.ProgramFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.TopActivityUtils;
import com.iflytek.autofly.music.activity.FullAudioPlayActivity;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.lang.ref.WeakReference;

/**
 * Both root views register this activity as their click listener, so every tap on the card reaches
 * onClick below.
 */
public class NlpPlayFloatActivity extends AutoFinishBaseActivity implements View.OnClickListener {

    private static final String TAG = "NlpPlayFloatActivity";
    /**
     * Message code the handler accepts but takes no action on.
     */
    private static final int CHECK_INIT_STATE = 0;
    /**
     * Message code that makes the handler finish the activity, both for the delayed auto-close and
     * for the immediate close after a tap.
     */
    public static final int CLOSE = 273;
    String songName = "";
    String singerName = "";
    String speakText = " ";
    String imgUrl = "";
    /**
     * Holds one of the MEDIATYPE_ values and is replaced by every intent, falling back to online
     * music when the extra is absent.
     */
    int mType = 0;// 默认在线歌曲

    public static final String NLP_MEDIATYPE = "NLP_MEDIATYPE";
    public static final String NLP_SONGNAME = "nlp_songname";
    public static final String NLP_SINGERNAME = "nlp_singername";

    public static final String NLP_SPEAKTEXT = "nlp_speakText";

    public static final String NLP_IMGURL = "nlp_img_url";


    private ConstraintLayout mNlpRoot;
    private ConstraintLayout mNlpContentCv;
    private ImageView mNlpIv;
    private TextView mSongNameTv;
    private TextView mSingerNameTv;
    private ImageView iv_play_status;
    private LinearLayout mNlpRootLinear;


    public static final int MEDIATYPE_ONLINE_MUSIC = 0x0000;
    public static final int MEDIATYPE_RADIO = 0x0001;
    public static final int MEDIATYPE_PROGRAM = 0x0002;
    public static final int MEDIATYPE_LOCAL_MUSIC = 0x0003;
    public static final int MEDIATYPE_USB_MUSIC = 0x0004;
    public static final int MEDIATYPE_NOTIFY = 0x0005;

    /**
     * Restricts the mediaType argument of the starters for lint checks; MEDIATYPE_NOTIFY is not in
     * this set.
     */
    @IntDef({MEDIATYPE_ONLINE_MUSIC, MEDIATYPE_RADIO, MEDIATYPE_LOCAL_MUSIC, MEDIATYPE_USB_MUSIC, MEDIATYPE_PROGRAM})
    @interface MediaType {
    }

    MyHandler myHandler;


    /**
     * Holds the activity only weakly, so a queued delayed CLOSE does not keep a destroyed activity
     * in memory; a message arriving after the activity is collected is logged and dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<NlpPlayFloatActivity> mActivity;

        private MyHandler(NlpPlayFloatActivity activity) {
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
                case CHECK_INIT_STATE:
                    break;
                case CLOSE:
                    mActivity.get().finish();
                    break;
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_nlp);
        // Must exist before handleIntent runs, because handleIntent schedules the close message on
        // it.
        myHandler = new MyHandler(this);

        // Views are bound before the intent is handled because setName writes into them.
        initView();
        handleIntent(getIntent());
    }

    private void initView() {
        mNlpIv = findViewById(R.id.iv_nlp);
        mNlpContentCv = findViewById(R.id.cv_nlp_content);
        mSongNameTv = findViewById(R.id.tv_song_name);
        mSingerNameTv = findViewById(R.id.tv_singer_name);
        iv_play_status = findViewById(R.id.iv_play_status);
        mNlpRoot = findViewById(R.id.nlp_root);
        mNlpRootLinear = findViewById(R.id.nlp_root_linear);


        mNlpRoot.setOnClickListener(this);
        mNlpRootLinear.setOnClickListener(this);

        // 动画
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_play_status.getDrawable();
        if (null != animationDrawable) {
            animationDrawable.start();
        }
    }


    public static void startNlpPlayFloatActivity(Context context, @MediaType int mediaType, String songName, String singerName) {
        // Shows nothing when TopActivityUtils.isTopActivity() returns true; NEW_TASK is needed
        // because the given context may not be an activity.
        if (TopActivityUtils.isTopActivity()) {
            return;
        }
        Intent intent = new Intent(context, NlpPlayFloatActivity.class);
        intent.putExtra(NLP_MEDIATYPE, mediaType);
        intent.putExtra(NLP_SONGNAME, songName);
        intent.putExtra(NLP_SINGERNAME, singerName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the starter above, plus text that setName will speak.
     */
    public static void startNlpPlayFloatActivity(Context context, @MediaType int mediaType, String songName, String singerName, String speakText) {
        if (TopActivityUtils.isTopActivity()) {
            return;
        }
        Intent intent = new Intent(context, NlpPlayFloatActivity.class);
        intent.putExtra(NLP_MEDIATYPE, mediaType);
        intent.putExtra(NLP_SONGNAME, songName);
        intent.putExtra(NLP_SINGERNAME, singerName);
        intent.putExtra(NLP_SPEAKTEXT, speakText);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Adds a cover URL, but no speak text is sent, so setName stays silent for this launch.
     */
    public static void startNlpPlayFloatActivityWithImg(Context context, @MediaType int mediaType, String songName, String singerName, String imgUrl) {
        if (TopActivityUtils.isTopActivity()) {
            return;
        }
        Intent intent = new Intent(context, NlpPlayFloatActivity.class);
        intent.putExtra(NLP_MEDIATYPE, mediaType);
        intent.putExtra(NLP_SONGNAME, songName);
        intent.putExtra(NLP_SINGERNAME, singerName);
        intent.putExtra(NLP_IMGURL, imgUrl);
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
            // Every field is overwritten, so an extra missing from a later intent clears the
            // earlier value instead of keeping it.
            mType = intent.getIntExtra(NLP_MEDIATYPE, MEDIATYPE_ONLINE_MUSIC);
            songName = intent.getStringExtra(NLP_SONGNAME);
            singerName = intent.getStringExtra(NLP_SINGERNAME);
            imgUrl = intent.getStringExtra(NLP_IMGURL);
            speakText = intent.getStringExtra(NLP_SPEAKTEXT);
            setName();
        }
        // Runs even for a null intent, so the close timer is armed in every case.
        parseDataAndDisplay();
    }

    private void parseDataAndDisplay() {
        // Removing first keeps a single pending close: a second intent at 3 s moves the close from
        // 5 s to 8 s.
        myHandler.removeMessages(CLOSE);
        Message message = myHandler.obtainMessage(CLOSE);
        myHandler.sendMessageDelayed(message, 1000 * 5);
    }

    private void setName() {
        // Null or empty names become an empty string, so the text views are cleared instead of
        // showing old values.
        if (TextUtils.isEmpty(songName)) {
            songName = "";
        }
        mSongNameTv.setText(songName);

        if (TextUtils.isEmpty(singerName)) {
            singerName = "";
        }
        mSingerNameTv.setText(singerName);

        // Speech uses the library context, not this activity; null or empty text is not spoken.
        if (!TextUtils.isEmpty(speakText)) {
            TtsUtil.ttsPlayAsynchronous(ContextUtil.libContext, speakText);
        }

        // Music types use the music placeholder and radio or program the radio one; a URL is
        // loaded with that placeholder as fallback. Any other type, such as MEDIATYPE_NOTIFY,
        // leaves the image as it was.
        if (mType == MEDIATYPE_ONLINE_MUSIC) {
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideUtil.loadImage(this, imgUrl, mNlpIv, R.drawable.skin_iflytek_mediagroup_nlp_play_music);
            } else {
                GlideUtil.loadImage(this, R.drawable.skin_iflytek_mediagroup_nlp_play_music, mNlpIv);
            }
        } else if (mType == MEDIATYPE_LOCAL_MUSIC || mType == MEDIATYPE_USB_MUSIC) {
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideUtil.loadImage(this, imgUrl, mNlpIv, R.drawable.skin_iflytek_mediagroup_nlp_play_music);
            } else {
                GlideUtil.loadImage(this, R.drawable.skin_iflytek_mediagroup_nlp_play_music, mNlpIv);
            }
        } else if (mType == MEDIATYPE_RADIO) {
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideUtil.loadImage(this, imgUrl, mNlpIv, R.drawable.skin_iflytek_mediagroup_nlp_play_radio);
            } else {
                mNlpIv.setImageResource(R.drawable.skin_iflytek_mediagroup_nlp_play_radio);
            }
        } else if (mType == MEDIATYPE_PROGRAM){
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideUtil.loadImage(this, imgUrl, mNlpIv, R.drawable.skin_iflytek_mediagroup_nlp_play_radio);
            } else {
                mNlpIv.setImageResource(R.drawable.skin_iflytek_mediagroup_nlp_play_radio);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on nlp_root opens the player, while a tap on nlp_root_linear only closes; either
        // way CLOSE is sent at once instead of waiting for the timer.
        if (v.getId() != R.id.nlp_root_linear) {
            startOnlinePlayActivity();
        }

        myHandler.sendEmptyMessage(CLOSE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the queued auto-close so it cannot fire after destruction.
        myHandler.removeMessages(CLOSE);
    }

    /**
     * 跳转到全屏播放界面
     */
    public void startOnlinePlayActivity() {

        // Without a logged-in music account the player is skipped: the main screen is brought
        // forward and asked through the shared view model to show the random-music fragment.
        if (mType == MEDIATYPE_ONLINE_MUSIC && !MusicAccountManager.getInstance().isLogin()) {
            startIntentTop();
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicRandomFragment.class);
            return;
        }

        // Same fallback for programs, using the program account and the program fragment.
        if (mType == MEDIATYPE_PROGRAM && !ProgramAccountManager.getInstance(ContextUtil.libContext).isLogin()) {
            startIntentTop();
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(ProgramFragment.class);
            return;
        }

        // Maps the media type to the type string passed to the full player; any unlisted type,
        // including MEDIATYPE_NOTIFY, keeps the online-music value.
        String type = "25";
        if (mType == MEDIATYPE_ONLINE_MUSIC) {
            type = "25";
        } else if (mType == MEDIATYPE_LOCAL_MUSIC) {
            type = "27";

        } else if (mType == MEDIATYPE_USB_MUSIC) {
            type = "21";
        } else if (mType == MEDIATYPE_RADIO) {
            type = "13";

        } else if (mType == MEDIATYPE_PROGRAM) {
            type = "31";
        }
        FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, type, 1);
    }




    /**
     * 功能：首页不在顶部时，打开首页
     */
    private void startIntentTop() {
        // MainActivity is launched only when it is not already the top window, while the fragment
        // switch in the caller is sent to the view model in both cases.
        boolean topActivity = isTopActivity();
        Log.d(TAG, " 顶部 " + topActivity);

        if (!isTopActivity()) {
            Intent intent = new Intent(ContextUtil.libContext, MainActivity.class);
            intent.setAction("com.iflytek.autofly.ACTION_NLP");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 功能：判断顶部窗口是否为本应用的 MainActivity
     */
    public boolean isTopActivity() {
        // Reads a global setting expected to hold "package/class" for the top window; a value
        // whose package is the app's own literal and whose class ends in MainActivity gives true.
        // A null or empty value, a value without a slash, or another package gives false.
        String topActivity = Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package");
        Log.d(TAG, "topActivity = " + topActivity);

        if (!TextUtils.isEmpty(topActivity)) {
            String[] split = topActivity.split("/");
            if (split != null && split.length > 1) {
                String packageName = split[0];
                String className = split[1];

                if ("com.iflytek.autofly.mediagroup".equals(packageName)) {
                    // Matches by suffix, so any class in that package whose name ends in
                    // MainActivity counts.
                    if (className.endsWith("MainActivity")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
