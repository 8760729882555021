package com.welvodor.breader.commonlib.theme;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a screen between themes (day / night): setTheme applies the theme to the activity and
 * lets every setter take its colours from it again.
 */
public class Colorful {
    private final Activity mActivity;
    private final List<ViewBackgroundColorSetter> mSetters;

    private Colorful(Activity activity, List<ViewBackgroundColorSetter> setters) {
        mActivity = activity;
        mSetters = setters;
    }

    public void setTheme(int themeId) {
        mActivity.setTheme(themeId);
        for (ViewBackgroundColorSetter setter : mSetters) {
            setter.setValue(mActivity.getTheme());
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private final List<ViewBackgroundColorSetter> mSetters = new ArrayList<>();

        public Builder(Activity activity) {
            mActivity = activity;
        }

        /** The view's background follows the colour the attribute names. */
        public Builder backgroundColor(int viewId, int attrId) {
            mSetters.add(new ViewBackgroundColorSetter(mActivity.findViewById(viewId), attrId));
            return this;
        }

        public Builder setter(ViewBackgroundColorSetter setter) {
            mSetters.add(setter);
            return this;
        }

        public Colorful create() {
            return new Colorful(mActivity, mSetters);
        }
    }
}
