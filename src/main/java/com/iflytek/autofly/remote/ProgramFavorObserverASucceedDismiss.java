/*
 * Runnable that ProgramFavorObserverA.onSucceed posts to the UI thread so the shared
 * LoadWindowDialog is dismissed after any reply.
 */
package com.iflytek.autofly.remote;

import com.iflytek.autofly.program.view.dialog.LoadWindowDialog;

class ProgramFavorObserverASucceedDismiss implements Runnable {

    final ProgramFavorObserverA observer;

    ProgramFavorObserverASucceedDismiss(ProgramFavorObserverA observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        LoadWindowDialog.ourInstance.dismiss();
    }
}
