package com.welvodor.breader.storecheck.view;

import androidx.fragment.app.Fragment;

import com.welvodor.breader.storecheck.view.fragment.SCBookClassifyFragment;
import com.welvodor.breader.view.BKHomeActivity;

/**
 * 审核态首页（路由 /storecheck/home）：与首页相同，书城tab为审核态书城
 */
public class SCHomeActivity extends BKHomeActivity {

    @Override
    protected Fragment createStorePage(String channelId) {
        return SCBookClassifyFragment.newInstance(channelId);
    }
}
