package com.iflytek.autofly.mediarpc;

/**
 * In-process counterpart of IDownLoadCallback, with the same four methods but no RemoteException.
 */
public interface IDownLoadListener {
    /**
     * Callback for start download
     */
    public void onStart();

    /**
     * Callback for download complete
     */
    public void onComplete();

    /**
     * Callback for download progress change
     * @param finishedSize
     * @param totalSize
     */
    public void onProgress(long finishedSize, long totalSize);

    /**
     * Callback for download error
     * @param errorCode
     */
    public void onError(int errorCode);
}
