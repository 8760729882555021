package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.databinding.RechargeFailDialogBinding;
import com.welvodor.breader.bookstore.databinding.VideoRechargeAdapterBinding;
import com.welvodor.breader.bookstore.databinding.VideoRechargeDialogBinding;
import com.welvodor.breader.bookstore.video.bean.VideoRechargeModel;
import com.welvodor.breader.bookstore.video.request.VideoGetRechargeRequest;
import com.welvodor.breader.bookstore.video.request.VideoStartRechargeRequest;
import com.welvodor.breader.commonlib.helper.BKPayHelper;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.PayInfo;
import com.welvodor.breader.commonlib.model.VideoWxRechargeModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The drama recharge sheet: the packages of /api/recharge/list; paying one makes a WeChat order
 * (VideoStartRechargeRequest) and hands it to WeChat; an unpaid order opens the "recharge failed" dialog.
 * Open it with {@link #show(Activity, String, String)} (the player's locked episode).
 */
public class VideoRechargeDialog extends Dialog {

    private final Activity mActivity;
    private final String mVideoId;
    private final String mVideoResourceId;
    private final List<VideoRechargeModel.VideoRecharge> mItems = new ArrayList<>();
    private int mSelected;
    private VideoRechargeDialogBinding mBinding;
    Dialog mFailDialog;

    public VideoRechargeDialog(Activity activity, String videoId, String videoResourceId) {
        super(activity);
        mActivity = activity;
        mVideoId = videoId;
        mVideoResourceId = videoResourceId;
    }

    public static VideoRechargeDialog show(Activity activity, String videoId, String videoResourceId) {
        VideoRechargeDialog dialog = new VideoRechargeDialog(activity, videoId, videoResourceId);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = VideoRechargeDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        mBinding.tvTitle.setText("充值解锁本集");
        mBinding.recharge.setText("选择充值套餐");
        mBinding.tvBtn.setText("立即支付");
        mBinding.close.setOnClickListener(v -> dismiss());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(new Adapter());
        mBinding.tvBtn.setOnClickListener(v -> pay());
        load();
    }

    List<VideoRechargeModel.VideoRecharge> getItems() {
        return mItems;
    }

    private void load() {
        new VideoGetRechargeRequest(mActivity, new RequestListener() {
            @Override
            public void success(Object data) {
                mItems.clear();
                if (data instanceof List) {
                    for (Object o : (List<?>) data) {
                        mItems.add((VideoRechargeModel.VideoRecharge) o);
                    }
                }
                mSelected = 0;
                mBinding.recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    Tools.showToast(msg, false);
                }
            }
        });
    }

    private void pay() {
        if (mSelected >= mItems.size()) {
            return;
        }
        VideoRechargeModel.VideoRecharge item = mItems.get(mSelected);
        new VideoStartRechargeRequest(mActivity, String.valueOf(item.id), String.valueOf(item.type),
                mVideoId, mVideoResourceId, new RequestListener() {
            @Override
            public void success(Object data) {
                if (!(data instanceof VideoWxRechargeModel)) {
                    showFail();
                    return;
                }
                VideoWxRechargeModel order = (VideoWxRechargeModel) data;
                BKPayHelper.sBKPayResultCallback = new BKPayHelper.BKPayResultCallback<VideoRechargeDialog>(VideoRechargeDialog.this) {
                    @Override
                    public void launchFailed() {
                        showFail();
                    }

                    @Override
                    public void paySuccess(String extra) {
                        Tools.showToast("充值成功", false);
                        dismiss();
                    }

                    @Override
                    public void payFailed() {
                        showFail();
                    }
                };
                BKPayHelper.wechatPay(mActivity, new PayInfo(wechatOrder(order)));
            }

            @Override
            public void fail(String msg) {
                showFail();
            }
        });
    }

    private static JSONObject wechatOrder(VideoWxRechargeModel order) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", order.orderId);
            json.put("appid", order.appId);
            json.put("partnerid", order.partnerId);
            json.put("prepayid", order.prepayId);
            json.put("package", order.packageValue);
            json.put("noncestr", order.nonceStr);
            json.put("timestamp", order.timeStamp);
            json.put("sign", order.sign);
        } catch (Exception ignored) {
        }
        return json;
    }

    private void showFail() {
        if (mActivity.isFinishing()) {
            return;
        }
        RechargeFailDialogBinding fail = RechargeFailDialogBinding.inflate(LayoutInflater.from(getContext()));
        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(fail.getRoot());
        fail.tvContent.setText("支付未完成，本集仍未解锁");
        fail.tvLeft.setText("放弃");
        fail.tvRight.setText("重新支付");
        fail.imgClose.setOnClickListener(v -> dialog.dismiss());
        fail.tvLeft.setOnClickListener(v -> {
            dialog.dismiss();
            dismiss();
        });
        fail.tvRight.setOnClickListener(v -> {
            dialog.dismiss();
            pay();
        });
        mFailDialog = dialog;
        dialog.show();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VideoRechargeAdapterBinding b = VideoRechargeAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(b.getRoot()) {
            };
            b.getRoot().setTag(b);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoRechargeAdapterBinding b = (VideoRechargeAdapterBinding) holder.itemView.getTag();
            VideoRechargeModel.VideoRecharge item = mItems.get(position);
            b.tvTop.setText(item.name);
            b.tvCenter.setText(String.format("¥%.2f", item.amount / 100f));
            b.tvBtm.setText(item.days > 0 ? item.days + "天内免费看全部短剧" : "解锁付费剧集");
            b.tvLeft.setText(TextUtils.isEmpty(item.extra) ? "" : item.extra);
            b.relBg.setBackgroundColor(position == mSelected ? Color.parseColor("#FFF1E6") : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(v -> {
                mSelected = holder.getBindingAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
