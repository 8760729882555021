package com.welvodor.breader.bookview.view.menuView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.pageView.BookPaint;
import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reader's menu: font size, line spacing, night mode, background theme, brightness, eye care
 * and page-turn mode, each applied to the page and kept in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    private static void click(BKBookViewActivity reader, int id) {
        View view = reader.findViewById(id);
        view.performClick();
        TestServer.await(() -> true);
    }

    @Test
    public void menuSettingsChangeThePageAndAreKept() {
        ReaderTesting.start();
        RouterHelper.startBookViewActivity("1001", 1, 0, "store", "store");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        PageView page = reader.findViewById(R.id.fy_bookview);
        BookPaint paint = page.getPaint();

        // a tap in the middle opens the menu, "settings" its panel
        ReaderTesting.tap(reader, page.getWidth() / 2f);
        TestServer.await(() -> reader.findViewById(R.id.fy_menu_root_view) != null
                && reader.findViewById(R.id.fy_menu_root_view).getVisibility() == View.VISIBLE);
        click(reader, R.id.fy_menu_bottom_view_ib_setting);
        TestServer.await(() -> reader.findViewById(R.id.fy_menu_setting_view).getVisibility() == View.VISIBLE);

        int chars = ReaderTesting.current(reader).getScreenLen();
        for (int i = 0; i < 3; i++) {
            click(reader, R.id.fy_menu_bottom_view_btn_font_inc);
        }
        assertEquals(11, ToolsPreferences.getPreferences("KeyFontSizeIndex", 8));
        assertEquals(Tools.dipToPixel(BookTheme.fontSizeArray[11]), paint.fontSize, 0.01);
        TestServer.await(() -> ReaderTesting.current(reader).getScreenLen() < chars);

        click(reader, R.id.fy_menu_bottom_view_ib_large);
        assertEquals(0, ToolsPreferences.getPreferences("KeyLineSpaceIndex", 1));
        assertEquals(paint.fontSize * BookTheme.lineSpaceArray[0] * 1.15f, paint.lineSpace, 0.01);

        // the menu's first opening already stopped following the system's night mode: no question
        click(reader, R.id.fy_menu_bottom_view_ib_night);
        assertTrue(ToolsPreferences.getPreferences("SettingThemeNight", false));
        assertEquals(BookTheme.bgColor[0], paint.bgColor);
        assertFalse(ToolsPreferences.getPreferences("KeyThemeNightFollowSystem", true));

        click(reader, R.id.fy_menu_bottom_view_ib_theme3);
        assertEquals(3, ToolsPreferences.getPreferences("KeyThemeIndex", 1));
        assertEquals(BookTheme.bgColor[3], paint.bgColor);
        assertEquals(BookTheme.fontColor[3], paint.fontColor);
        assertFalse(ToolsPreferences.getPreferences("SettingThemeNight", true));

        click(reader, R.id.fy_menu_bottom_view_cb_system_light);
        assertFalse(ToolsPreferences.getPreferences("KeySystemLight", true));
        // the window leaves the system's brightness for the reader's own day brightness
        assertEquals(Math.max(1, Math.min(255, Tools.getSystemBrightness())) / 255f,
                reader.getWindow().getAttributes().screenBrightness, 0.001);

        click(reader, R.id.fy_menu_bottom_view_cb_eyes_light);
        assertTrue(ToolsPreferences.getPreferences("KeyEyesLight", false));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.book_view_eyes_cover).getVisibility());

        click(reader, R.id.fy_menu_bottom_view_btn_flip1);
        assertEquals(0, ToolsPreferences.getPreferences("KeyFlipPageMode", 1));
    }

    /** On a first opening a tap on the label of "system brightness" turns it off, as the box does. */
    @Test
    public void systemLightLabelTurnsItOffOnAFirstOpening() {
        ReaderTesting.start();
        RouterHelper.startBookViewActivity("1001", 1, 0, "store", "store");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        ReaderTesting.openMenu(reader);
        click(reader, R.id.fy_menu_bottom_view_ib_setting);
        TestServer.await(() -> reader.findViewById(R.id.fy_menu_setting_view).getVisibility() == View.VISIBLE);

        click(reader, R.id.fy_menu_bottom_view_cb_system_light_text);
        assertFalse(ToolsPreferences.getPreferences("KeySystemLight", true));
        assertFalse(((CheckBox) reader.findViewById(R.id.fy_menu_bottom_view_cb_system_light)).isChecked());
    }
}
