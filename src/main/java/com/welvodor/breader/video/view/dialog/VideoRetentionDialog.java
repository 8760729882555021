package com.welvodor.breader.video.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.video.R;
import com.welvodor.breader.video.event.DialogClickEvent;
import com.welvodor.breader.video.event.DialogExposureEvent;
import com.welvodor.breader.video.request.bean.ExitingModel;

import java.util.List;

/**
 * 短剧退出挽留弹窗：推荐三部剧，可跳转观看、继续观看或立即退出
 */
public class VideoRetentionDialog extends Dialog {
    private static final int SHOW_COUNT = 3;
    private final List<ExitingModel> mModels;
    private final RetentionDialogCallBack mCallBack;

    public VideoRetentionDialog(Activity activity, List<ExitingModel> models, RetentionDialogCallBack callBack) {
        super(activity);
        mModels = models;
        mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_dialog_retention);
        setCanceledOnTouchOutside(false);
        LinearLayout list = findViewById(R.id.ll_retention_videos);
        for (int i = 0; i < SHOW_COUNT && i < mModels.size(); i++) {
            ExitingModel model = mModels.get(i);
            View item = getLayoutInflater().inflate(R.layout.video_retention_item, list, false);
            Glide.with(getContext()).load(model.coverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .into((ImageView) item.findViewById(R.id.iv_retention_cover));
            ((TextView) item.findViewById(R.id.tv_retention_name)).setText(model.dramaName);
            int position = i;
            item.setOnClickListener(v -> {
                DialogClickEvent.trackRetentionDialogClickEvent(String.valueOf(model.id), model.dramaName, position);
                if (mCallBack != null) {
                    mCallBack.retentionJumpVideo(String.valueOf(model.id));
                }
                dismiss();
            });
            list.addView(item);
        }
        findViewById(R.id.iv_retention_close).setOnClickListener(v -> {
            DialogClickEvent.trackRetentionDialogClickEvent(1);
            dismiss();
        });
        findViewById(R.id.tv_retention_exit).setOnClickListener(v -> {
            DialogClickEvent.trackRetentionDialogClickEvent(2);
            if (mCallBack != null) {
                mCallBack.retentionDismiss();
            }
            dismiss();
        });
        findViewById(R.id.tv_retention_continue).setOnClickListener(v -> {
            DialogClickEvent.trackRetentionDialogClickEvent(3);
            dismiss();
        });
        DialogExposureEvent.trackRetentionDialogExposureEvent(mModels);
    }

    public interface RetentionDialogCallBack {
        /** 立即退出 */
        void retentionDismiss();

        /** 去看推荐的剧 */
        void retentionJumpVideo(String videoId);
    }
}
