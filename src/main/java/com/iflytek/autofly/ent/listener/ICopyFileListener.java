package com.iflytek.autofly.ent.listener;

/**
 * Reports a file copy: start, progress against total size, then either completion with the
 * destination path or an error.
 */
public interface ICopyFileListener {
    /**
     * 拷贝文件开始
     */
    public void onCopyStart();

    /**
     * 拷贝文件进度更新
     *
     * @param totalSize 目标文件的总大小
     * @param position  目前已经拷贝的大小
     */
    public void onCopyProgress(long totalSize, long position);

    /**
     * 拷贝文件完成
     *
     * @param dstPath 输出的目标路径
     */
    public void onCopyComplete(String dstPath);

    /**
     * 拷贝时出错
     *
     * @param error 错误码
     * @param desc  错误描述
     */
    public void onCopyError(int error, String desc);
}
