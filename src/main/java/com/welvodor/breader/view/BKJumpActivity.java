package com.welvodor.breader.view;

import android.os.Bundle;

import com.melrevia.common.view.base.BaseFragmentActivity;

/**
 * 中转页（桌面小组件“继续阅读”等）：有首页时打开上次读的书，否则进首页
 */
public class BKJumpActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.getIntentData(getIntent(), this, true, getIntent() == null ? null : getIntent().getAction());
        finish();
    }
}
