/*
 * Base for music fragments that builds its view once and reuses it across later onCreateView
 * calls. Subclasses supply initView and initData, which run on the first creation only. Loading
 * indicators are forwarded to the hosting BaseActivity when there is one, while toasts and network
 * changes are no-ops that subclasses may override.
 */
package com.iflytek.autofly.music.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.iflytek.autofly.base.BaseActivity;
import com.iflytek.autofly.base.BaseView;

public abstract class MusicBaseFragment extends Fragment implements BaseView {
    /**
     * Holds the runtime subclass's simple name, not MusicBaseFragment's.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected ViewGroup container;
    protected LayoutInflater inflater;
    protected View rootView;

    /**
     * Returns null when the fragment is detached or hosted by an activity that is not a
     * BaseActivity. Callers here check for null before using it.
     */
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }


    @Override
    public void hideLoadingView() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.hideLoadingView();
        }
    }

    protected abstract void initData();

    public abstract View initView();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflater and container are stored before initView runs so that a subclass can inflate
        // with them. Both initView and initData run only while rootView is still null.
        if (rootView == null) {
            this.inflater = inflater;
            this.container = container;
            rootView = initView();
            initData();
        } else {
            // A reused view still attached to its old parent would throw when the fragment manager
            // adds it again, so it is detached first.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both toast methods are empty, so nothing appears unless a subclass overrides them.
     */
    @Override
    public void showToast(int resId) {
    }

    @Override
    public void showToast(@Nullable String msg) {
    }

    @Override
    public void showLoadingView() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.showLoadingView();
        }
    }

    /**
     * Empty hook, and no caller appears in this class.
     */
    protected void onNetworkChanged(boolean isConnected) {
    }

}
