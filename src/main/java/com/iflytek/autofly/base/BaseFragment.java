/*
 * Base fragment that builds its view once and reuses it, detaching it from any old parent when the
 * view is requested again. onAttach stores the host BaseActivity, which receives the loading-view
 * calls, and registers with NetStateMonitor until onDetach. addTask supplies a FragmentStack and
 * token that finish and getFragmentId depend on. startFragment goes through an AppStatusViewModel
 * fetched in onCreateView, and onHiddenChanged drives stop and start lifecycle events while the
 * fragment is hidden or shown.
 */
package com.iflytek.autofly.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.iflytek.autofly.cur.utils.stack.FragStackStuct;
import com.iflytek.autofly.cur.utils.stack.FragmentStack;
import com.iflytek.autofly.cur.vm.AppStatusViewModel;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;

/**
 * 基碎片。
 */
public abstract class BaseFragment extends Fragment implements BaseView,
        NetStateMonitor.NetStateListener {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Null until addTask runs; getFragmentId returns 0 in that state.
     */
    private FragStackStuct mToken = null;
    private FragmentStack mStack;
    private BaseActivity mActivity = null;
    private Bundle mBundle;
    private AppStatusViewModel mAppStatusViewModel = null;
    protected View rootView;
    protected LayoutInflater inflater;
    protected ViewGroup container;

    public BaseFragment() {

    }

    /**
     * finish() does nothing until this has supplied a stack.
     */
    public void addTask(FragmentStack stack, FragStackStuct token) {
        mStack = stack;
        mToken = token;
    }

    public void finish() {
        if (mStack != null) {
            mStack.finish(mToken, this);
            return;
        }

    }

    protected void finishHost() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public int getFragmentId() {
        if (mToken == null) {
            return 0;
        }

        return mToken.id;
    }

    @LayoutRes
    public abstract int getLayout();

    public FragStackStuct getToken() {
        return mToken;
    }

    public void hide() {

    }

    @Override
    public void hideLoadingView() {
        if (mActivity != null) {
            mActivity.hideLoadingView();
        }
    }

    protected abstract void initData();

    public abstract void initView(View view);

    public boolean isNetWorkAvailable() {
        return NetStateMonitor.getInstance().isNetAvailable();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity.
        mActivity = (BaseActivity) context;
        hideLoadingView();
        NetStateMonitor.getInstance().addListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化ViewModel
        mAppStatusViewModel = MainViewModel.getInstance().getAppStatusViewModel();

        // rootView survives destruction of the view, so initView and initData run only on the
        // first call and later calls return the same view.
        if (rootView == null) {
            this.inflater = inflater;
            this.container = container;
            // Inflated with a null parent, so the layout_ attributes on the root element are not
            // applied; inflater and container are kept in fields for subclasses.
            rootView = LayoutInflater.from(getActivity()).inflate(getLayout(), null, false);
            initView(rootView);
            initData();
        } else {
            // A reused view may still sit in its previous container; it is removed first because
            // adding a view that already has a parent throws IllegalStateException.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(rootView);
            }
        }
        if (rootView != null) {
            rootView.setSoundEffectsEnabled(false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NetStateMonitor.getInstance().removeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            hideLoadingView();
        }
        // Skipped when the fragment is not added, so no lifecycle event is driven before attach or
        // after removal.
        if (isAdded()) {
            // Hiding drives ON_STOP, so lifecycle observers pause while the fragment is hidden;
            // showing drives ON_RESUME if the fragment is resumed, else ON_START.
            LifecycleRegistry lifecycle = (LifecycleRegistry) getLifecycle();
            lifecycle.handleLifecycleEvent(hidden ? Lifecycle.Event.ON_STOP : isResumed() ? Lifecycle.Event.ON_RESUME : Lifecycle.Event.ON_START);
        }

    }

    @Override
    public void onNetWorkAvailable(int netType) {

    }

    @Override
    public void onNetWorkUnavailable() {

    }


    public boolean sendBundle(Bundle bundle) {
        // Compares by identity: passing the same Bundle object again returns false. A distinct
        // Bundle, even with equal contents, is stored and returns true, and null returns false
        // while nothing has been stored yet.
        if (mBundle == bundle) {
            return false;
        }
        mBundle = bundle;
        return true;
    }

    public void show() {

    }

    @Override
    public void showLoadingView() {
        if (mActivity != null) {
            mActivity.showLoadingView();
        }
    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showToast(@Nullable String msg) {

    }

    public final void startFragment(Class<? extends BaseFragment> cls) {
        startFragment(cls, null);
    }

    public final void startFragment(Class<? extends BaseFragment> cls, Bundle bundle) {
        // Does nothing until onCreateView has run, because that is where mAppStatusViewModel is
        // set.
        if (mAppStatusViewModel != null) {
            mAppStatusViewModel.startFragment(cls, bundle);
        }
    }
}
