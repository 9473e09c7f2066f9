/*
 * Activity with no members of its own; all behaviour comes from BaseActivity.
 */
package com.iflytek.autofly.cur.v;

import com.iflytek.autofly.base.BaseActivity;

public class SpeechActivity extends BaseActivity {
}
