// Stand-in for the beltenor server SDK's media scanner (car system image). It is always connected
// and scans on request: a folder's audio files are listed from the file system; /sdcard is the
// device's external storage, as on Android. scan(path) reports a scan of a folder (scanning, then
// finished), as the scanner does when a storage's content changes. No USB drive is mounted on this
// machine, so there are no device UIDs and their lists are empty.
package com.beltenor.serversdk.mediascanner;

import android.os.Environment;
import android.os.RemoteException;

import com.beltenor.serversdk.server.OnSrvConnChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaScannerManagerProxy {
    /** Scanner states: 2 scanning, 4 finished. */
    private static final int STATUS_SCANNING = 2;
    private static final int STATUS_FINISHED = 4;
    private static final String[] AUDIO = {".mp3", ".aac", ".m4a", ".flac", ".wav", ".ogg", ".ape", ".wma"};
    private static final MediaScannerManagerProxy INSTANCE = new MediaScannerManagerProxy();
    private final CopyOnWriteArrayList<IMediaScannerCallback> mScanCallbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IFileChangeListener> mFileListeners = new CopyOnWriteArrayList<>();

    public static MediaScannerManagerProxy getInstance() {
        return INSTANCE;
    }

    public void registerConnChangeListener(OnSrvConnChangeListener listener) {
        listener.onSrvConnChange(true);
    }

    public void registerMediaScannerCallback(IMediaScannerCallback callback) {
        mScanCallbacks.addIfAbsent(callback);
    }

    public void unregisterMediaScannerCallback(IMediaScannerCallback callback) {
        mScanCallbacks.remove(callback);
    }

    public void registerFileChangeListener(IFileChangeListener listener) {
        mFileListeners.addIfAbsent(listener);
    }

    public void unregisterFileChangeListener(IFileChangeListener listener) {
        mFileListeners.remove(listener);
    }

    public List<String> getCurrentUIDs() {
        return new ArrayList<>();
    }

    public int getMediaListSize(String uid, long fileType) {
        return 0;
    }

    public List<CAFile> getMediaList(String uid, long fileType, int page, int pageSize) {
        return new ArrayList<>();
    }

    /** Every audio file under the folder, sorted by path. */
    public List<CAFile> getAllMediaList(String path, long fileType) {
        List<CAFile> files = new ArrayList<>();
        collect(path.equals("/sdcard") || path.startsWith("/sdcard/")
                ? new File(Environment.getExternalStorageDirectory(), path.substring("/sdcard".length()))
                : new File(path), files);
        Collections.sort(files, (a, b) -> a.filePath.compareTo(b.filePath));
        return files;
    }

    public int getStatus(String path) {
        return STATUS_FINISHED;
    }

    /** Tells the scan callbacks that the folder was scanned again. */
    public void scan(String path) throws RemoteException {
        for (IMediaScannerCallback callback : mScanCallbacks) {
            callback.postStatus(path, STATUS_SCANNING);
            callback.postStatus(path, STATUS_FINISHED);
        }
    }

    private static void collect(File dir, List<CAFile> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (isAudio(f.getName())) {
                out.add(new CAFile(f.getAbsolutePath(), f.getName()));
            }
        }
    }

    private static boolean isAudio(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : AUDIO) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
