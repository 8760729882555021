package com.tornevan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Parcel;

import androidx.core.content.ContextCompat;

import com.tornevan.lib.ProcessStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppThemeTest {

    private Application app;

    @Before
    public void setUp() {
        app = ProcessStart.start();
    }

    @Test
    public void theStoredThemeGivesItsColours_nightWinsAndDarkensDayColours() {
        ThemeConfig.INSTANCE.setThemeType(AppTheme.THEME_STYLE_2);
        ThemeModel green = AppTheme.getThemeModel();
        assertEquals(AppTheme.THEME_STYLE_2, green.getType());
        assertEquals(ContextCompat.getColor(app, R.color.theme_font_color_2), green.getFontColor());

        int day = AppTheme.getColorWithDayNight(R.color.theme_font_color_0);
        ThemeConfig.INSTANCE.setNightMode(true);
        assertEquals(AppTheme.THEME_STYLE_NIGHT, AppTheme.getThemeModel().getType());
        assertNotEquals(day, AppTheme.getColorWithDayNight(R.color.theme_font_color_0));
        assertEquals("an unknown theme falls back to kraft paper", AppTheme.THEME_STYLE_1, AppTheme.INSTANCE.getThemeModel(99).getType());

        Parcel parcel = Parcel.obtain();
        green.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(green, ThemeModel.CREATOR.createFromParcel(parcel));
        assertNotNull(AppTheme.getThemeTintIcon(R.drawable.user_space_arrow));
    }

    @Test
    public void aNightIconFadesOnlyWhereItIsAskedFor() {
        int untouched = ContextCompat.getDrawable(app, R.mipmap.settings_catelog_default).getAlpha();
        ThemeConfig.INSTANCE.setNightMode(true);
        try {
            assertEquals(153, AppTheme.getThemeTintIcon(R.mipmap.settings_catelog_default).getAlpha());
            assertEquals(untouched, ContextCompat.getDrawable(app, R.mipmap.settings_catelog_default).getAlpha());
        } finally {
            ThemeConfig.INSTANCE.setNightMode(false);
        }
    }
}
