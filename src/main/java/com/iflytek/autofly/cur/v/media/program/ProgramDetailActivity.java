/*
 * Routes each launch intent to one of four fragment destinations in a fragment stack, chosen by an
 * open-type string extra. startProgramDetailActivity builds the intent with the type and any
 * caller extras. onCreate and onNewIntent both hand the intent to handleIntent, which passes the
 * whole extras bundle to the stack's navi call. On destroy it resets album data held by the
 * online-radio and program view models reached through MainViewModel.getInstance().
 */
package com.iflytek.autofly.cur.v.media.program;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.iflytek.autofly.base.BaseActivity;
import com.iflytek.autofly.cur.utils.stack.FragmentStack;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.R;

public class ProgramDetailActivity extends BaseActivity {

    public static final String INTENT_OPENTYPE = "intent_opentype";
    public static final String TYPE_PROGRAM_DETAIL = "TYPE_PROGRAM_DETAIL";  //详情
    public static final String TYPE_PROGRAM_USER = "TYPE_PROGRAM_USER"; //个人中心
    public static final String TYPE_RADIO_DETAIL = "TYPE_RADIO_DETAIL";  //在线电台
    public static final String TYPE_RADIO_AI = "TYPE_RADIO_AI"; //AI电台
    FragmentStack mMediaFragStack;

    RelativeLayout lay_root;

    /**
     * 跳转
     *
     * @param openType 启动类型
     * @param bundle   参数
     */
    public static void startProgramDetailActivity(Context context, String openType, Bundle bundle) {
        Intent intent = new Intent(context, ProgramDetailActivity.class);
        // This flag lets the call work from a context that is not an activity, such as an
        // application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_OPENTYPE, openType);
        // A null bundle sends only the type. Extras are merged in after the type, so a bundle
        // carrying its own "intent_opentype" key replaces the type set above.
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_detail);

        mMediaFragStack = findViewById(R.id.media_fragment_stack);

        lay_root = findViewById(R.id.lay_root);
        // Consume clicks on the root so they do not pass through
        lay_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // This must come after mMediaFragStack is found, because handleIntent navigates on it.
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and empties album state kept outside this activity, so the
        // shared view models do not hold it past this screen.
        MainViewModel.getInstance().getOnlineRadioViewModel().clearOnLineRadioAlbum();
        MainViewModel.getInstance().getProgramViewModel().clearProgramTabAlbumInfoLiveData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed for re-delivery to a running instance. getIntent() is not replaced here, so it
        // still returns the first intent.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing intent or type leaves the stack as it was, with no navigation.
        String type = intent.getStringExtra(INTENT_OPENTYPE);
        if (type == null) {
            return;
        }
        // The bundle passed to each destination holds the INTENT_OPENTYPE entry as well as the
        // caller's extras.
        Bundle bundle = intent.getExtras();
        switch (type) {
            case TYPE_PROGRAM_DETAIL:
                mMediaFragStack.navi(R.id.frag_full_program_tab_detail, bundle);
                break;
            case TYPE_RADIO_DETAIL:
                mMediaFragStack.navi(R.id.frag_full_program_onlineradio, bundle);
                break;
            case TYPE_RADIO_AI:
                mMediaFragStack.navi(R.id.frag_full_program_airadio, bundle);
                break;
            case TYPE_PROGRAM_USER:
                mMediaFragStack.navi(R.id.frag_full_program_user, bundle);
                // Any other type string matches no case and nothing is navigated.
                break;
        }
    }
}
