/*
 * Runnable that ProgramFavorObserverA.onDefeat posts to the UI thread to dismiss the shared
 * LoadWindowDialog loading window.
 */
package com.iflytek.autofly.remote;

import com.iflytek.autofly.program.view.dialog.LoadWindowDialog;

class ProgramFavorObserverADefeatDismiss implements Runnable {

    final ProgramFavorObserverA observer;

    ProgramFavorObserverADefeatDismiss(ProgramFavorObserverA observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        LoadWindowDialog.ourInstance.dismiss();
    }
}
