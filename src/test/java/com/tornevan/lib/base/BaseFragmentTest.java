package com.tornevan.lib.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornevan.lib.ProcessStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class PageFragment extends BaseFragment {
        int inits;
        int loads;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void init() {
            inits++;
        }

        @Override
        public void load() {
            loads++;
        }
    }

    @Test
    public void aHiddenPageIsSetUpAtOnceButLoadsOnlyWhenFirstShown() {
        ProcessStart.start();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PageFragment page = new PageFragment();
        page.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.inits);
        assertEquals(0, page.loads);

        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);
    }

    @Test
    public void aPageWhoseViewIsMadeAgainLoadsAgainWhenShown() {
        ProcessStart.start();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PageFragment page = new PageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(1, page.loads);

        page.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        page.setUserVisibleHint(true);
        assertEquals(2, page.inits);
        assertEquals(2, page.loads);
    }
}
