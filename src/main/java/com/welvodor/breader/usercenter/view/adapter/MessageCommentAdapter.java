/*
 * Binds each stored message row to one of two layouts inside a single item view. Types 4, 5 and 6
 * show a book comment container and hide the plain message row, and every other type does the
 * reverse. Comment rows handle their own clicks, opening book detail or a web page built from
 * configured URLs. Plain rows register ral_message so that the activity's item-child listener
 * handles the tap. All images are loaded through Glide with the stored context.
 */
package com.welvodor.breader.usercenter.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvodor.breader.commonlib.external.BKAppStaticConfigManager;
import com.welvodor.breader.commonlib.room.LocalMessageEntity;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.usercenter.R;
import com.tornevan.lib.utils.BKTimeUtils;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MessageCommentAdapter extends BaseQuickAdapter<LocalMessageEntity, BaseViewHolder> {

    /**
     * Used for Glide requests and the rounded-corner transform; supplied by the activity.
     */
    private Context context;

    /**
     * Accepts a raw List, which the caller fills with LocalMessageEntity rows. Every row is
     * inflated from layout_message.
     */
    public MessageCommentAdapter(List data,Context context) {
        super(R.layout.layout_message, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalMessageEntity item) {
        RelativeLayout message = (RelativeLayout) helper.getView(R.id.ral_message);
        RelativeLayout messageComvcContainer = (RelativeLayout) helper.getView(R.id.message_comm_container);
        int messageType = item.type;
        // Each branch sets both containers' visibility because holders are recycled between rows
        // of different types.
        if (messageType == 4 || messageType == 5 || messageType == 6){
            message.setVisibility(View.GONE);
            messageComvcContainer.setVisibility(View.VISIBLE);
            ImageView bookStore = (ImageView) helper.getView(R.id.message_comm_book_cover);
            // The cover image is loaded from deepLinkUrl, then center-cropped and rounded with a
            // radius argument of 2.
            Glide.with(context).load(item.deepLinkUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new CenterCrop(),new GlideRoundTransform(context,2)).into(bookStore);
            bookStore.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    String objectId = item.objectId;
                    // With no objectId the click is only reported to the trackers, and nothing
                    // opens.
                    if (TextUtils.isEmpty(objectId)){
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    RouterHelper.startBookDetailActivity(objectId,"messgae","message");
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            TextView bookStoreText = (TextView) helper.getView(R.id.message_comm_book_name);
            String objectName = item.objectName;
            // For example, objectName X is shown as 《X》. When objectName is empty the text is left
            // unset.
            if (!TextUtils.isEmpty(objectName)){
                bookStoreText.setText("《" + objectName + "》");
            }
            TextView sendUserNickName = (TextView) helper.getView(R.id.message_comm_content);
            String sendNickName = item.sendUserNickName;
            String content = item.content;
            // Nickname and content are joined directly, so nickname A and content B show as AB.
            if (!TextUtils.isEmpty(sendNickName) || !TextUtils.isEmpty(content)){
                sendUserNickName.setText(sendNickName + content);
            }
            sendUserNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    int type = item.type;
                    // Type 6 opens the reply page keyed by secondCommentId, for example
                    // ?replyId=42 appended to the configured reply URL. Type 5 opens the comment
                    // page with commentId. Type 4 opens nothing.
                    if (type == 6){
                        int secondCommentId = item.secondCommentId;
                        RouterHelper.startMainBrowser(BKAppStaticConfigManager.getInstance().getBookReplyUrl() +"?replyId=" + secondCommentId,"");
                    }else if (type == 5){
                        int commentId = item.commentId;
                        RouterHelper.startMainBrowser(BKAppStaticConfigManager.getInstance().getBookCommentReplyUrl() + "?commentId=" + commentId,"");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            TextView comTime = (TextView) helper.getView(R.id.message_comm_publish_time);
            // Prefixing an empty string turns the result of formatDiffTime into a String for
            // setText.
            comTime.setText("" + BKTimeUtils.INSTANCE.formatDiffTime(item.publishTime));
        }else {
            message.setVisibility(View.VISIBLE);
            messageComvcContainer.setVisibility(View.GONE);
            ImageView img_message = (ImageView) helper.getView(R.id.img_message_video_img);
            // Plain rows load rightImg with no placeholder, then register ral_message for child
            // clicks, which the activity handles.
            Glide.with(context).load(item.rightImg).dontAnimate().into(img_message);
            //添加点击事件
            helper.addOnClickListener(R.id.ral_message);
            //设置发送者昵称
            TextView tv_bookname = (TextView) helper.getView(R.id.tv_message_name);
            tv_bookname.setText(item.sendUserNickName + "");
            ImageView img_user_img = (ImageView) helper.getView(R.id.img_message_user_img);
            // The avatar shows default_avater both while loading and on error, and is cropped to a
            // circle.
            Glide.with(context).load(item.sendUserAvatar).placeholder(R.mipmap.default_avater).error(R.mipmap.default_avater).transform(new GlideCircleTransform()).dontAnimate().into(img_user_img);
            //设置消息内容
            TextView tv_profile = (TextView) helper.getView(R.id.tv_message_content);
            tv_profile.setText(item.content + "");
            TextView tv_time = (TextView) helper.getView(R.id.tv_message_time);
            tv_time.setText("" + BKTimeUtils.INSTANCE.formatDiffTime(item.publishTime));
        }

    }



}
