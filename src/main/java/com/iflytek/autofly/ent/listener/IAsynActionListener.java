package com.iflytek.autofly.ent.listener;

/**
 * 异步操作状态监听，可以通过该监听实现异步操作的反馈结果
 */
public interface IAsynActionListener {
    /**
     * 异步操作成功
     */
    public void actionSuccess();

    /**
     * 异步操作失败
     *
     * @param reason 操作失败的原因
     */
    public void actionFailed(String reason);
}
