package com.welvodor.breader.commonlib.view.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.BKThirdShareHelper;
import com.welvodor.breader.commonlib.model.ShareInfo;
import com.welvodor.breader.commonlib.request.other.BKShareResultRequest;

/**
 * Shares a book to WeChat (chat or moments) or QQ (chat or QZone) with its share text, link and cover.
 * It shows itself when built; a completed share is reported to the server.
 */
public class BKBookShareDialog extends CustomDialog {
    private final Activity mActivity;
    private final ShareInfo mShareInfo;
    private final BKThirdShareHelper mShareHelper;

    public BKBookShareDialog(Activity activity, ShareInfo shareInfo) {
        super(activity);
        mActivity = activity;
        mShareInfo = shareInfo;
        mShareHelper = new BKThirdShareHelper(activity, new BKThirdShareHelper.Callback() {
            @Override
            public void onComplete(Object obj) {
                new BKShareResultRequest(mActivity, mShareInfo.getTitle(), mShareInfo.getDescription(), mShareInfo.getLinkurl());
            }

            @Override
            public void onError() {
                Tools.showToast(mActivity.getString(R.string.share_failed), false);
            }

            @Override
            public void onCancel() {
            }
        });
        show();
    }

    private String cover() {
        return mShareInfo.getShareBookCover() != null ? mShareInfo.getShareBookCover() : mShareInfo.getIconurl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_book_share_layout);
        findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mShareHelper.shareToWxGroup(BKThirdShareHelper.THIRD_SHARE_WX_WEB, mShareInfo.getLinkurl(),
                        mShareInfo.getTitle(), mShareInfo.getDescription(), cover(), false);
            }
        });
        findViewById(R.id.tv_share_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mShareHelper.shareToWxCircle(BKThirdShareHelper.THIRD_SHARE_WX_WEB, mShareInfo.getLinkurl(),
                        mShareInfo.getTitle(), mShareInfo.getDescription(), cover());
            }
        });
        findViewById(R.id.tv_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mShareHelper.shareToQQ(mActivity, mShareInfo.getTitle(), mShareInfo.getDescription(),
                        mShareInfo.getLinkurl(), cover());
            }
        });
        findViewById(R.id.tv_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mShareHelper.shareToQZone(mActivity, mShareInfo.getTitle(), mShareInfo.getDescription(),
                        mShareInfo.getLinkurl(), cover());
            }
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
