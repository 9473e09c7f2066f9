/*
 * Pairs a fragment with the FragStackStuct that describes its place on the stack. Equality and
 * hash cover both fields, so collections can find an entry by value.
 */
package com.iflytek.autofly.cur.utils.stack;

import com.iflytek.autofly.base.BaseFragment;

import java.util.Objects;

class FragStackItem {
    public BaseFragment mFragment;
    public FragStackStuct mStackInfo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FragStackItem)) return false;
        FragStackItem that = (FragStackItem) o;
        // Both parts must match, and the stack part compares only id, name and action, so two
        // entries that differ only in launch mode or flags count as equal.
        return Objects.equals(mFragment, that.mFragment) &&
                Objects.equals(mStackInfo, that.mStackInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFragment, mStackInfo);
    }

    /**
     * Renders both parts for logging, for example {fragment:..., stack: {...}}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("fragment:").append(mFragment);
        sb.append(", stack: ").append(mStackInfo);
        sb.append('}');
        return sb.toString();
    }
}
