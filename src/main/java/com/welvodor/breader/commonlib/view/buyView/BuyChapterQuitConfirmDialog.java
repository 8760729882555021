/*
 * Shows a full-screen confirmation over a translucent black backdrop when the user leaves chapter
 * purchase, with options to close, go to the bookstore, or stay and buy. The constructor shows the
 * dialog at once, so onCreate runs from inside the constructor and the caller gets a dialog that
 * is already visible.
 */
package com.welvodor.breader.commonlib.view.buyView;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BuyChapterQuitConfirmDialog extends CustomDialog {
    private ActionListener listener;
    public BuyChapterQuitConfirmDialog(Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
        // Called after listener is assigned, so the listener is in place before the dialog becomes
        // visible and clickable.
        show();
    }

    @Override
    public void show() {
        super.show();
        // Layout is changed after super.show. MATCH_PARENT on both axes and zero decor padding
        // make the dimmed background cover the whole screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setBackgroundDrawableResource(R.color.black50);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.buy_chapter_quit_confirm_dialog);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_jump_bookstore).setOnClickListener(clickListener);
        findViewById(R.id.tv_buy_chapter).setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            int id = view.getId();
            // Close and bookstore dismiss first and then notify the listener, while the buy button
            // only dismisses and sends no callback.
            if (id == R.id.iv_close) {
                dismiss();
                if(listener != null){
                    listener.closeBuyChapterView();
                }
            }else if(id == R.id.tv_jump_bookstore){
                dismiss();
                if(listener != null){
                    listener.jumpBookstore();
                }
            }else if(id == R.id.tv_buy_chapter){
                dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is swallowed, so calling dismiss never throws to the
        // click handler or other callers.
        try {
            super.dismiss();
        } catch (Exception e) {
            //do nothing
        }
    }

    public interface ActionListener{
        void closeBuyChapterView();
        void jumpBookstore();
    }
}
