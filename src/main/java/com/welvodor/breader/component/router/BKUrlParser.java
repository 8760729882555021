package com.welvodor.breader.component.router;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * 链接(scheme)参数里的对象：值为 JSON 文本的对象类型字段，按字段类型解析
 */
public class BKUrlParser implements AutowiredParser {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T parse(String type, Object target, AutowiredItem item) {
        if (type == null || !type.contains(".") || "java.lang.String".equals(type)) {
            return null;
        }
        Bundle extras = null;
        if (target instanceof Activity && ((Activity) target).getIntent() != null) {
            extras = ((Activity) target).getIntent().getExtras();
        } else if (target instanceof Fragment) {
            extras = ((Fragment) target).getArguments();
        }
        if (extras == null) {
            return null;
        }
        Object value = extras.get(item.getKey());
        if (!(value instanceof String) || TextUtils.isEmpty((String) value)
                || !((String) value).trim().startsWith("{")) {
            return null;
        }
        try {
            return (T) ToolsGsonCommon.GsonToBean((String) value, Class.forName(type));
        } catch (Exception e) {
            return null;
        }
    }
}
