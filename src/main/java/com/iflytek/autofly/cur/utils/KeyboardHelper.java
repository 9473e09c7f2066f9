/*
 * Shows and hides the soft keyboard through the InputMethodManager, using one shared helper that
 * is created on first use. Hiding gets the service from the context returned by ENT.I and closes
 * whatever keyboard belongs to the view's window. Opening uses the view's own context and gives
 * the view focus first.
 */
package com.iflytek.autofly.cur.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.autofly.ent.ENT;

public class KeyboardHelper {

    static KeyboardHelper instance;
    public static KeyboardHelper getInstance(){
        if(instance == null){
            instance = new KeyboardHelper();
        }
        return instance;
    }

    public void hideKeyBoard(View view){
        InputMethodManager imm = (InputMethodManager) ENT.I.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window supplies the window token, and flag 0 hides the keyboard however
        // it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void openKeyBoard(View view){
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input method only shows for the view that has focus, so focus must be taken before
        // asking.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

}
