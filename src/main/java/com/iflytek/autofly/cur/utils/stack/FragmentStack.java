/*
 * Hosts a fragment navigation stack inside a FrameLayout. An XML resource named in the view's
 * attributes is parsed by StackAnalysisXML into FragStackStuct entries, and navi looks an entry up
 * by id or class name, then dispatches on its launch mode to reuse or create a BaseFragment. Four
 * structures are kept in step: mStackList for navigation order, mRealStack for items committed by
 * add, mMapStack for per-task stacks, and mAlwaysStackList for ALWAYS items. New fragments pass
 * through createFragment and then add. Removals arrive through finish, through the mutex cleanup
 * in operateSingleStack, or through the fragment manager's detach callback, which calls
 * removeStack.
 */
package com.iflytek.autofly.cur.utils.stack;

import android.content.Context;
import android.content.res.Resources.NotFoundException;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.iflytek.autofly.base.BaseActivity;
import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.mediagroup.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class FragmentStack extends FrameLayout {
    /**
     * Entries parsed from the XML resource, set only when parsing returns a non-empty list;
     * searched linearly by both findStackStuct overloads.
     */
    private List<FragStackStuct> mXmlList;
    private int mXMLResId;
    /**
     * Every ALWAYS-mode item in creation order, filled by createFragment and read by
     * findAlwaysFragments to decide whether an instance already exists.
     */
    private List<FragStackItem> mAlwaysStackList;
    /**
     * Navigation order, with the top as the last element; SINGLE_TOP and ALWAYS compare against
     * that last element.
     */
    private List<FragStackItem> mStackList;
    /**
     * Per-task stacks keyed by mTaskAffinity, or by the entry's class name when the affinity is
     * empty. Multi-step lookups lock the map itself, because the synchronized wrapper only covers
     * single calls.
     */
    private Map<String, Stack<FragStackItem>> mMapStack;
    /**
     * Items in the order add pushed them; removeStack peeks its top to choose the fragment
     * reported after a detach.
     */
    private Stack<FragStackItem> mRealStack;
    private FragmentManager mFragmentManager;
    /**
     * Last fragment shown by add or by a reused SINGLE_STACK entry; hideCur hides and returns it.
     */
    private BaseFragment mCurrentShowFrag;
    private OnFragmentChanged mListener;
    /**
     * Whether launch-stack entries are created while the view is constructed.
     */
    private boolean mIsLoadFirst;

    private static final boolean DEBUG = false;
    private static final String TAG = "FragmentStack";

    public FragmentStack(@NonNull Context context) {
        this(context, null);
    }

    public FragmentStack(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentStack(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This value is provisional; initParams overwrites it from the view attributes, with true
        // as the default.
        mIsLoadFirst = true; // 默认进入时先进行加载
        mXMLResId = 0;
        mStackList = new ArrayList<>(0);
        mMapStack = Collections.synchronizedMap(new HashMap<String, Stack<FragStackItem>>());
        mRealStack = new Stack<>();
        mAlwaysStackList = new ArrayList<>(0);
        mCurrentShowFrag = null;
        mListener = null;
        // 注册Fragment回调：Fragment 分离时同步更新堆栈
        mFragmentManager = ((BaseActivity) getContext()).getSupportFragmentManager();
        // Registered with recursive set to false, so fragments of child fragment managers do not
        // trigger these callbacks.
        mFragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                super.onFragmentAttached(fm, f, context);
            }

            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                super.onFragmentCreated(fm, f, savedInstanceState);
            }

            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDestroyed(fm, f);
            }

            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDetached(fm, f);
                // Keeps the structures in step whenever a fragment leaves the manager, including
                // removals committed by finish, by the mutex cleanup, or by replace in add.
                removeStack(f);
            }

            @Override
            public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentPaused(fm, f);
            }

            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentResumed(fm, f);
            }
        }, false);
        // Must run last, because it may create and commit fragments, which needs the collections
        // and mFragmentManager already set.
        initParams(attrs);
    }

    /**
     * 初始化参数
     */
    private void initParams(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FragmentStack);
        // Attributes are read by styleable index; a resource id of 0 means none was given and
        // leads to the exception below.
        mXMLResId = typedArray.getResourceId(1, 0);
        mIsLoadFirst = typedArray.getBoolean(0, true);
        typedArray.recycle();

        if (mXMLResId != 0) {
            List<FragStackStuct> xmlList = StackAnalysisXML.inflate(getContext(), mXMLResId);
            if (xmlList == null || xmlList.isEmpty()) {
                // A resource that yields no usable entries fails view construction.
                throw new NotFoundException("stackXML must set data");
            }
            mXmlList = xmlList;
            // With loading off, entries are stored but nothing is shown until a navi call.
            if (!mIsLoadFirst) {
                return;
            }
            for (FragStackStuct fragStackStuct : mXmlList) {
                // Each entry flagged as a launch stack is dispatched, in XML order, with a null
                // bundle.
                if (fragStackStuct.isLaunchStack()) {
                    operationLaunchMode(fragStackStuct, null);
                }
            }
        } else {
            throw new NotFoundException("stackXML not found");
        }
    }

    /**
     * 根据id寻找相应的堆栈结构
     */
    private @Nullable FragStackStuct findStackStuct(int id) {
        // First match wins if ids repeat. An unknown id returns null, and navi(int) then returns
        // null as well.
        for (FragStackStuct item : mXmlList) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * 根据name寻找相应的堆栈结构
     *
     * @param clazz 相应的名称
     */
    private @Nullable FragStackStuct findStackStuct(Class<? extends BaseFragment> clazz) {
        // Compares the fully qualified class name with the fragment name read from the XML.
        String className = clazz.getName();
        for (FragStackStuct item : mXmlList) {
            if (item.name.equals(className)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 根据id获取应该恢复的Fragment
     *
     * @param id 相应的id
     */
    private List<FragStackItem> findAlwaysFragments(int id) {
        // Keeps the order of mAlwaysStackList, so index 0 is the earliest instance for that id.
        List<FragStackItem> list = new ArrayList<>(0);
        for (FragStackItem item : mAlwaysStackList) {
            if (item.mStackInfo.id == id) {
                // 返回的列表应该是正序的
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 同步处理入栈操作
     */
    private synchronized BaseFragment createFragment(FragStackStuct stuct, Bundle bundle) {
        FragStackItem stackItem = new FragStackItem();
        // Fragment.instantiate builds the fragment by reflection from the class name in the entry.
        stackItem.mFragment = (BaseFragment) Fragment.instantiate(getContext(), stuct.name);
        stackItem.mFragment.addTask(this, stuct); // 绑定任务，且在   将要 add 至堆栈之前即可进行绑定
        stackItem.mStackInfo = stuct;
        if (stuct.launchMode == LaunchMode.ALWAYS) {
            mAlwaysStackList.add(stackItem);
        }
        // The item goes into its task stack and the navigation list before add commits it and
        // notifies the listener.
        addStack(stackItem);
        mStackList.add(stackItem);
        add(stackItem, bundle);
        return stackItem.mFragment;
    }

    /**
     * 将 Fragment 加入至堆栈中
     */
    private void addStack(FragStackItem stackItem) {
        // 因为前一个判断已经确定了 mStackInfo 不可能为空了，执行到此处时，mStackInfo 不可能为空，故不需要进行非空校验
        String key = stackItem.mStackInfo.mTaskAffinity;
        if (TextUtils.isEmpty(key)) {
            // 任务栈没有设置，则认为该 Fragment 其自身为单独的任务栈
            key = stackItem.mStackInfo.name;
        }
        // Locking the map makes lookup, create and put one step. For example, two entries with
        // affinity "x" end up pushed on the same Stack.
        synchronized (mMapStack) {
            Stack<FragStackItem> stack = null;
            if (mMapStack.containsKey(key)) {
                stack = mMapStack.get(key);
            }
            if (stack == null) {
                stack = new Stack<>();
            }
            stack.push(stackItem);
            mMapStack.put(key, stack);
        }
    }

    /**
     * 添加 Fragment至堆栈容器中
     */
    private void add(FragStackItem stackItem, Bundle bundle) {
        BaseFragment fragment = stackItem.mFragment;
        fragment.sendBundle(bundle);
        int realId = stackItem.mStackInfo.getContentId();
        // A content id of -1 puts the fragment into this FrameLayout itself.
        if (realId == -1) {
            realId = getId();
        }
        // 添加至堆栈容器中
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Floating entries are always added on top. A non-floating entry with a mutex container
        // replaces every fragment in that container, and those fragments then detach and reach
        // removeStack.
        if (stackItem.mStackInfo.mIsFloating) {
            transaction.add(realId, fragment);
        } else if (stackItem.mStackInfo.hasMutexContainer()) {
            transaction.replace(realId, fragment);
        } else {
            transaction.add(realId, fragment);
        }
        // commitAllowingStateLoss lets the commit run after the activity saved its state, at the
        // cost of that change being lost on restore.
        transaction.show(fragment).commitAllowingStateLoss();
        // Called directly because the commit runs asynchronously, so the fragment gets its visible
        // callback right away.
        fragment.onHiddenChanged(false);

        // 实际的堆栈信息（内部有效）
        mRealStack.push(stackItem);
        mCurrentShowFrag = fragment;
        // 回调 listener
        if (mListener != null) {
            mListener.onFragmentChanged(fragment);
        }
    }

    /*=================================LaunchMode 的处理===============================================*/
    /**
     * LaunchMode
     */
    private @Nullable BaseFragment operationLaunchMode(FragStackStuct stuct, Bundle bundle) {
        // An unknown id yields null, and nothing changes.
        if (stuct == null) {
            return null;
        }
        BaseFragment fragment = null;
        // Switching on a null launchMode throws NullPointerException; getLaunchMode returns null
        // for XML mode values outside 0 to 3.
        switch (stuct.launchMode) {
            case SINGLE_TOP:
                fragment = operateSingleTop(stuct, bundle);
                break;
            case SINGLE_STACK:
                fragment = operateSingleStack(stuct, bundle);
                break;
            case ALWAYS:
                fragment = operateAlways(stuct, bundle);
                break;
            case STANDARD:
                fragment = operateStandard(stuct, bundle);
                break;
        }
        return fragment;
    }

    /**
     * 单顶栈
     */
    private BaseFragment operateSingleTop(FragStackStuct stackStuct, Bundle bundle) {
        Log.d(TAG, "operateSingleTop");
        BaseFragment fragment;
        // For example, with [A, B] and navigation to B, the existing B is returned and the bundle
        // is not delivered; any other top creates a new instance.
        if (mStackList.size() > 0
                && mStackList.get(mStackList.size() - 1).mStackInfo.id == stackStuct.id) {
            // 表示最上方为当前跳转的任务，则直接复用即可
            fragment = mStackList.get(mStackList.size() - 1).mFragment;
        } else {
            fragment = createFragment(stackStuct, bundle);
        }
        return fragment;
    }

    private BaseFragment operateSingleStack(FragStackStuct stackStuct, Bundle bundle) {
        if (stackStuct.hasMutexTask()) {
            // 关闭可互斥的任务
            for (Map.Entry<String, Stack<FragStackItem>> entry : mMapStack.entrySet()) {
                Stack<FragStackItem> stack = entry.getValue();
                if (!stackStuct.isMutexTask(entry.getKey()) || stack.isEmpty()) {
                    continue;
                }
                // 将该任务栈中所有的 Fragment 出栈
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                Iterator<FragStackItem> iterator = stack.iterator();
                while (iterator.hasNext()) {
                    FragStackItem item = iterator.next();
                    iterator.remove();
                    mRealStack.remove(item);
                    mStackList.remove(item);
                    transaction.remove(item.mFragment);
                }
                transaction.commitAllowingStateLoss();
            }
        }
		
        BaseFragment fragment = null;
        synchronized (mMapStack) {
            // This looks the task up by affinity, with the same class-name fallback that
            // addStack uses.
            Stack<FragStackItem> stack = mMapStack.get(TextUtils.isEmpty(stackStuct.mTaskAffinity)
                    ? stackStuct.name : stackStuct.mTaskAffinity);
            if (stack != null && !stack.isEmpty()) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                Iterator<FragStackItem> iterator = stack.iterator();
                while (iterator.hasNext()) {
                    BaseFragment tempFrag = iterator.next().mFragment;
                    // The matching instance gets the bundle and is shown, and every other fragment
                    // in the same task is hidden. If several instances match, the last one
                    // iterated is returned.
                    if (tempFrag != null && stackStuct.equals(tempFrag.getToken())) {
                        tempFrag.sendBundle(bundle);
                        fragment = tempFrag;
                        if (!tempFrag.isVisible()) {
                            transaction.show(tempFrag);
                        }
                    } else {
                        if (!tempFrag.isHidden()) {
                            transaction.hide(tempFrag);
                        }
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        }

        // This reuse path reports the change but leaves mStackList and mRealStack unchanged.
        if (fragment != null) {
            mCurrentShowFrag = fragment;
            if (mListener != null) {
                mListener.onFragmentChanged(fragment);
            }
            return fragment;
        }

        // If no instance matched, a new one is created and pushed onto that task.
        return createFragment(stackStuct, bundle);
    }

    private BaseFragment operateAlways(FragStackStuct mStackInfo, Bundle bundle) {
        Log.d(TAG, "operateAlways");
        BaseFragment fragment;
        List<FragStackItem> traceList = findAlwaysFragments(mStackInfo.id);
        if (traceList.isEmpty()) {
            fragment = createFragment(mStackInfo, bundle);
        } else {
            // Position of the earliest instance; -1 if it was already dropped from mStackList.
            int index = mStackList.indexOf(traceList.get(0)); // 要恢复的 Fragment 在当前堆栈中的位置
            // Already on top, so the top instance is returned and the bundle is not delivered.
            if (mStackList.size() != 0 && (index == mStackList.size() - 1)) {
                fragment = mStackList.get(mStackList.size() - 1).mFragment;
            } else { // 如果要恢复的Fragment不在堆栈的顶部
                // 移除历史记录，重新压入栈顶
                mStackList.removeAll(traceList);
                mStackList.addAll(traceList);
                FragStackItem lastItem = mStackList.get(mStackList.size() - 1);
                fragment = lastItem.mFragment;
                add(lastItem, bundle);
            }
        }
        return fragment;
    }

    private BaseFragment operateStandard(FragStackStuct stuct, Bundle bundle) {
        Log.d(TAG, "operateStandard");
        // 标准，直接 new 一个实例
        return createFragment(stuct, bundle);
    }

    /*=================================LaunchMode 的处理===============================================*/

    public BaseFragment navi(int id) {
        return navi(id, null);
    }

    /**
     * 堆栈正式跳转
     */
    public BaseFragment navi(int id, Bundle bundle) {
        // Returns null for an unknown id rather than throwing.
        FragStackStuct stackStuct = findStackStuct(id);
        return operationLaunchMode(stackStuct, bundle);
    }

    public BaseFragment navi(Class<? extends BaseFragment> clazz) {
        return navi(clazz, null);
    }

    /**
     * 用以导航到其他 Fragment
     */
    public BaseFragment navi(Class<? extends BaseFragment> clazz, Bundle bundle) {
        FragStackStuct stackStuct = findStackStuct(clazz);
        if (stackStuct != null) {
            return operationLaunchMode(stackStuct, bundle);
        }
        // Unlike navi(int), an unknown class throws this class's unchecked InstantiationException.
        throw new InstantiationException("Unable to instantiate fragment " + clazz.getName() +
                ": could not find Fragment constructor");
    }


    /**
     * 设置 Fragment 切换的监听
     */
    public void setFragmentStackChanged(OnFragmentChanged listener) {
        // Only one listener is kept; a new call replaces the old one, and null turns callbacks
        // off.
        mListener = listener;
    }

    /*****************************Fragment 回退操作***********************/
    /**
     * 结束指定任务中的 Fragment，将其从堆栈中移除
     */
    public void finish(FragStackStuct stackStuct, BaseFragment fragment) {
        Stack<FragStackItem> stack = null;
        // Same key rule as addStack, so the entry resolves to the task it was pushed on.
        String key = TextUtils.isEmpty(stackStuct.mTaskAffinity) ? stackStuct.name : stackStuct.mTaskAffinity;
        if (mMapStack.containsKey(key)) {
            stack = mMapStack.get(key);
        }
        if (stack == null || stack.empty()) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Iterator<FragStackItem> iterator = stack.iterator();
        while (iterator.hasNext()) {
            FragStackItem stackItem = iterator.next();
            // Both the entry and the exact instance must match, so other instances of the same
            // entry stay.
            if (stackItem.mStackInfo.equals(stackStuct)) { // 指定要移出栈的fragment
                if (fragment == stackItem.mFragment) {
                    // 从堆栈容器中移除
                    iterator.remove();
                    // 从堆栈中删除
                    mStackList.remove(stackItem);
                    if (!mRealStack.remove(stackItem)) {
                        Log.i(TAG, "remove stack");
                    }
                    transaction.remove(stackItem.mFragment); // 注意这里还是直接移除，没有使用 pop（当栈顶就是自身的时候才能 pop）
                }
            }
        }
        // An emptied task is dropped so that a later addStack starts a fresh Stack.
        if (stack.isEmpty()) {
            mMapStack.remove(key);
        }
        // The detach that follows calls removeStack, which finds nothing left to remove and
        // reports the top of mRealStack to the listener.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏当前显示的 Fragment
     */
    public BaseFragment hideCur() {
        // Returns null if nothing has been shown. Otherwise it returns the fragment it just hid,
        // because mCurrentShowFrag is not cleared.
        if (mCurrentShowFrag != null) {
            mCurrentShowFrag.hide();
            mFragmentManager.beginTransaction().hide(mCurrentShowFrag).commitAllowingStateLoss();
        }
        return mCurrentShowFrag;
    }
    /*****************************Fragment 回退操作***********************/

    /**
     * 栈结构的移除 Fragment
     */
    private void removeStack(Fragment fragment) {
        // 实际堆栈中移除
        Iterator<FragStackItem> iterator = mRealStack.iterator();
        // Every item holding this fragment is removed, both here and in its task stack.
        while (iterator.hasNext()) {
            FragStackItem stackItem = iterator.next();
            if (fragment == stackItem.mFragment) {
                iterator.remove();
                // 从保存的堆栈中移除 fragment
                mStackList.remove(stackItem);
                removeTask(stackItem);
            }
        }
        // The new top of mRealStack gets the visible callback only while this view is in the
        // activated state. The listener is told about it either way, and mCurrentShowFrag is not
        // updated.
        if (!mRealStack.isEmpty()) {
            FragStackItem mItem = mRealStack.peek();
            if (mItem != null && isActivated()) {
                mItem.mFragment.onHiddenChanged(false);
            }
            if (mListener != null) {
                mListener.onFragmentChanged(mItem.mFragment);
            }
        }
    }

    /**
     * stack 中移除 Fragment
     */
    private void removeTask(FragStackItem stackItem) {
        Stack<FragStackItem> stack = null;
        // Same key rule as addStack and finish.
        String key = TextUtils.isEmpty(stackItem.mStackInfo.mTaskAffinity)
                ? stackItem.mStackInfo.name : stackItem.mStackInfo.mTaskAffinity;
        if (mMapStack.containsKey(key)) {
            stack = mMapStack.get(key);
        }
        if (stack != null && !stack.empty()) {
            Iterator<FragStackItem> iterator = stack.iterator();
            while (iterator.hasNext()) {
                FragStackItem item = iterator.next();
                // Matches by fragment identity, so other instances of the same entry remain in the
                // task.
                if (item.mFragment == stackItem.mFragment) {
                    iterator.remove();
                }
            }
            if (stack.isEmpty()) {
                mMapStack.remove(key);
            }
        }
    }

    /**
     * Called after add, after a reused SINGLE_STACK entry, and after removeStack, with the
     * fragment now treated as current.
     */
    public interface OnFragmentChanged {
        void onFragmentChanged(BaseFragment fragment);
    }

    /**
     * Unchecked, so callers of navi(Class) need not declare it.
     */
    public static class InstantiationException extends RuntimeException {

        public InstantiationException(@NonNull String message) {
            super(message);
        }
    }
}
