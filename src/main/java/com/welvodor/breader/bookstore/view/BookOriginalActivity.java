package com.welvodor.breader.bookstore.view;

import android.os.Bundle;

import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

/**
 * An original-works list (route /bookstore/originalList, "channelEntityData",
 * "originalSubTypeButton"): the channel's modules for that sub type, as the store tab shows a
 * channel.
 */
public class BookOriginalActivity extends BKBaseFragmentActivity {
    public ChannelEntity mChannelEntity;
    public String originalSubTypeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mChannelEntity == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, BookstoreSubFragment.newInstance(mChannelEntity, getUserPath(), originalSubTypeButton))
                    .commit();
        }
        BKMobclickAgent.onEvent(this, "ORIGINAL_SECONDARY_INTERFACE_MODULE_EXPOSURE", "channelId", mChannelEntity.channelId);
    }
}
