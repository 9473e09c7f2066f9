/*
 * Builds and shows a one-button message dialog in one of two layouts. Builder collects title,
 * message, button text and a click listener; build() then inflates the titled layout when the
 * title is non-empty, otherwise the message-only layout. It records which one in dialogType.
 * show() calls super.show() first and then resizes the window from that type, so the type must be
 * set by build() before show().
 */
package com.iflytek.autofly.cur.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.autofly.mediagroup.R;

public class MusicLightDialog extends Dialog {
    /**
     * Set by build() for this instance. show() sizes the dialog by its own type.
     */
    private int dialogType;

    private MusicLightDialog(Context context,int theme){
        super(context,theme);
    }

    /**
     * dp转化成px
     */
    private int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: at density 1.5, 700 dp gives 1050 + 0.5 = 1050.5, truncated
        // to 1050.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void show() {
        super.show();
        if(getWindow() == null){
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Type 1 fixes only the width at 700 dp. Type 2 fixes both width (1400 dp) and height (600
        // dp).
        if(dialogType == 1) {
            lp.width = dip2px(getContext(), 700);
        }else if (dialogType == 2 ){
            lp.width = dip2px(getContext(), 1400);
            lp.height = dip2px(getContext(), 600);
        }
        getWindow().setAttributes(lp);
    }

    public static class Builder {
        private String title ;
        /**
         * Starts as an empty string, so a dialog built without setMessage shows no message text.
         */
        private String content = "";
        private String btnContent;
        private Builder.OnBtnClickListener listener;
        private Context context;

        public Builder(Context context){
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public MusicLightDialog build(){
            MusicLightDialog dialog;

            LayoutInflater inflater = LayoutInflater.from(context);

            View layout;
            // A null or empty title selects the message-only layout, which has no title view.
            if(title != null && !title.equals("")){
                layout = inflater.inflate(R.layout.dialog_music_light2,null);
                dialog = new MusicLightDialog(context,R.style.dialog);
                dialog.dialogType = 2;
                dialog.addContentView(layout,new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView tv_title = layout.findViewById(R.id.tv_title);
                TextView tv_content = layout.findViewById(R.id.tv_content);
                tv_title.setText(title);
                tv_content.setText(content);

            }else{
                layout = inflater.inflate(R.layout.dialog_music_light,null);
                dialog = new MusicLightDialog(context,R.style.dialog);
                dialog.dialogType =1;
                dialog.addContentView(layout,new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView tv_content = layout.findViewById(R.id.tv_content);
                tv_content.setText(content);
            }

            Button btn = layout.findViewById(R.id.btn_sure);
            btn.setText(btnContent);
            // The lambda reads the builder's listener field at click time, so a listener set after
            // build() still receives clicks.
            btn.setOnClickListener(v -> {
                if(listener != null) {
                    listener.onClick(v);
                }
            });

            dialog.setContentView(layout);
            // Touching outside the dialog does not dismiss it, so the button is the way to
            // respond.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        public Builder setBtnContent(int btnText){
            btnContent = (String) context.getText(btnText);
            return this;
        }

        public Builder setBtnContent(String btnText){
            this.btnContent = btnText;
            return this;
        }

        public Builder setMessage(int message){
            // Resource id 0 clears the message to null rather than keeping the earlier text.
            if(message == 0){
                this.content = null;
                return this;
            }
            // With no context the earlier message is kept, because the resource cannot be
            // resolved.
            if(context == null){
                return this;
            }
            content = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message){
            this.content = message;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setOnBtnClickListener(Builder.OnBtnClickListener listener){
            this.listener = listener;
        }

        public Builder setTitle(int title){
            // Resource id 0 leaves any earlier title in place.
            if(title == 0){
                return this;
            }
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public interface OnBtnClickListener{
            void onClick(View v);
        }
    }
}
