/*
 * Shows a one-button notice dialog: onCreateView inflates the atmosphere layout into a
 * DecorWndView, and onViewCreated sets the content text and relabels the confirm button, whose
 * click only hides the dialog.
 */
package com.iflytek.autofly.cur.v.atmosphere.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.autofly.cur.v.sound.dialog.view.DecorWndView;
import com.iflytek.autofly.cur.v.sound.dialog.view.DialogWnd;
import com.iflytek.autofly.mediagroup.R;

public class AtmosphereDialog extends DialogWnd {

    public AtmosphereDialog(Context ctx) {
        super(ctx);
    }

    @Override
    protected View onCreateView(Context ctx, LayoutInflater inflater) {
        // The DecorWndView is passed as the root, so with this inflate overload the layout is
        // attached to it and the DecorWndView itself is returned as the dialog's view.
        return inflater.inflate(R.layout.dialog_atmosphere2, new DecorWndView(ctx));
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        Button btnSure = view.findViewById(R.id.btn_sure);
        btnSure.setText(R.string.i_know);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.atmosphere_tip_1);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

}
