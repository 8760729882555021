/*
 * Shows a dialog announcing a red packet of a given amount, and exchangeCoin separately asks the
 * server to claim the packet. The constructor keeps the amount, and onCreate fills the title and
 * description with it and wires two buttons that both just dismiss. exchangeCoin reports the
 * outcome through a sticky EventBus event, a toast and analytics events.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.request.callback.DataCallback;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.request.RedPacketRequest;
import com.welvodor.breader.commonlib.event.RedPacketClaimedEvent;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BKSendPacketDialog extends CustomDialog {
    private Activity activity;
    private int amount;
    public BKSendPacketDialog(Activity hostActivity,int amount) {
        super(hostActivity);
        // With an unusable host activity the constructor returns early and leaves activity null
        // and amount 0, so the texts would be formatted with "0".
        if(hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()){
            return;
        }
        this.activity = hostActivity;
        this.amount = amount;
    }

    @Override
    public void show() {
        super.show();
        // Centers the window at full screen width, lets its height follow the content, and removes
        // the decor padding around it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bk_dialog_send_packet_layout);
        View closeView = findViewById(R.id.iv_operation_event_close);
        View buttonView = findViewById(R.id.tv_operatin_event_button);
        TextView titleView =  findViewById(R.id.tv_operatin_event_title);
        TextView descView =  findViewById(R.id.tv_operatin_event_desc);
        // The amount is turned into a string before formatting, so for amount 5 both string
        // resources receive "5" as their argument.
        String title = ApplicationData.globalContext.getResources().getString(R.string.send_packet_title, String.valueOf(amount));
        String desc = ApplicationData.globalContext.getResources().getString(R.string.send_packet_desc, String.valueOf(amount));
        titleView.setText(title);
        descView.setText(desc);
        closeView.setOnClickListener(clickListener);
        buttonView.setOnClickListener(clickListener);
        // Besides the two buttons, tapping outside the dialog also cancels it.
        setCanceledOnTouchOutside(true);
        // The base class setupDialog runs after content and listeners are in place, and the window
        // animation is set last.
        super.setupDialog(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.PopuAnimationDown);
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            int id = view.getId();
            // Close and the main button take the same path and only dismiss; neither one starts
            // exchangeCoin.
            if (id == R.id.iv_operation_event_close) {
                dismiss();
            }else if(id == R.id.tv_operatin_event_button){
                dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public void exchangeCoin(){
        new RedPacketRequest(new DataCallback() {
            @Override
            public void success(Object obj) {
                RedPacketInfoModel model = (RedPacketInfoModel) obj;
                // A null model ends the callback without posting an event, showing a toast or
                // logging success.
                if (model == null) {
                    return;
                }

                // Posted as sticky so that subscribers registering after the claim still receive
                // the latest RedPacketClaimedEvent.
                EventBus.getDefault().postSticky(new RedPacketClaimedEvent());
                Tools.showToast("领取成功,开启无广告阅读", false);

                BKMobclickAgent.onEvent(ApplicationData.globalContext, "EVERYDAY_COMPLETE_RED_PACKET_SUCC");
            }

            @Override
            public void fail(String errCode) {
                // The server error code goes into the complete_err_code attribute of the failure
                // event, and no toast is shown.
                HashMap<String,String> event = new HashMap<>();
                event.put("complete_err_code", errCode);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "EVERYDAY_COMPLETE_RED_PACKET_FAIL", event);
            }
        });
    }
}
