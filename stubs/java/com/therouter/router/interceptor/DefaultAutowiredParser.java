/*
 * Part of the TheRouter stand-in (library not served): reads a field's value from the screen's intent
 * extras (or a fragment's arguments) by its key, converting routed text to the field's type.
 */
package com.therouter.router.interceptor;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.therouter.router.AutowiredItem;
import com.therouter.router.Navigator;

public class DefaultAutowiredParser implements AutowiredParser {
    @Override
    @SuppressWarnings("unchecked")
    public <T> T parse(String type, Object target, AutowiredItem item) {
        Bundle extras = null;
        if (target instanceof Activity && ((Activity) target).getIntent() != null) {
            extras = ((Activity) target).getIntent().getExtras();
        } else if (target instanceof Fragment) {
            extras = ((Fragment) target).getArguments();
        }
        if (extras == null || !extras.containsKey(item.getKey())) {
            return null;
        }
        Object value = Navigator.unwrap(extras.get(item.getKey()));
        if (!(value instanceof String)) {
            return (T) value;
        }
        String text = (String) value;
        switch (type) {
            case "boolean": case "Boolean": return (T) Boolean.valueOf("true".equalsIgnoreCase(text) || "1".equals(text));
            case "int": case "Integer": return (T) Integer.valueOf(text.trim());
            case "long": case "Long": return (T) Long.valueOf(text.trim());
            case "float": case "Float": return (T) Float.valueOf(text.trim());
            case "double": case "Double": return (T) Double.valueOf(text.trim());
            default: return (T) text;
        }
    }
}
