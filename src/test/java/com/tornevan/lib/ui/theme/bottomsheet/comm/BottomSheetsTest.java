package com.tornevan.lib.ui.theme.bottomsheet.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.TextView;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.BaseActivity;
import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.bottomsheet.model.CheckedModel;
import com.tornevan.lib.ui.theme.bottomsheet.model.ItemParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetsTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        ProcessStart.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void aListRowHandsItsWhichToItsListener_andTheCancelRowCloses() {
        BottomListDialog dialog = new BottomListDialog(activity);
        List<String> clicks = new ArrayList<>();
        dialog.addItem("分享", -1, 3, (d, which) -> clicks.add(which + (d == dialog ? " same" : " other")));
        dialog.addCancelItem("关闭");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.setTitleText("更多");

        dialog.getBinding().rootView.getChildAt(0).performClick();
        assertEquals(Arrays.asList("3 same"), clicks);
        assertTrue(dialog.isShowing());
        dialog.getBinding().rootView.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checkableRowsAreASingleChoice() {
        BottomCheckedListDialog dialog = new BottomCheckedListDialog(activity);
        List<Integer> chosen = new ArrayList<>();
        dialog.setCheckedListener(params -> {
            chosen.add(params.getId());
            return null;
        });
        dialog.addItem(new ItemParams(-1, "正序", "", null, 0, true, 1));
        dialog.addItem(new ItemParams(-1, "倒序", "", null, 0, true, 2));
        dialog.setCheckedId(2);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        Checkable first = (Checkable) dialog.getBinding().rootView.getChildAt(0);
        Checkable second = (Checkable) dialog.getBinding().rootView.getChildAt(1);
        assertTrue(second.isChecked());

        ((android.view.View) first).performClick();
        assertTrue(first.isChecked());
        assertFalse(second.isChecked());
        assertEquals(Arrays.asList(1), chosen);
    }

    @Test
    public void theSelectionSheetStartsOnItsIndexAndMovesTheOnlyChoice() {
        BKCheckedListBottomSheet sheet = new BKCheckedListBottomSheet(activity);
        List<String> selected = new ArrayList<>();
        sheet.setSelectedListener(model -> {
            selected.add(model.getTitle());
            return null;
        });
        sheet.addItems(Arrays.asList(new CheckedModel("1.0x", null), new CheckedModel("1.5x", null),
                new CheckedModel("2.0x", null)), 1);
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1.5x"), selected);

        sheet.getSelectionTracker().select(2L);
        assertEquals(Arrays.asList("1.5x", "2.0x"), selected);
        assertFalse("the chosen row can't be unchosen", sheet.getSelectionTracker().deselect(2L));
    }

    @Test
    public void theSelectionSheetOpensWhenItsIndexIsPastItsItems() {
        BKCheckedListBottomSheet sheet = new BKCheckedListBottomSheet(activity);
        List<String> selected = new ArrayList<>();
        sheet.setSelectedListener(model -> {
            selected.add(model.getTitle());
            return null;
        });
        sheet.addItems(Arrays.asList(new CheckedModel("1.0x", null), new CheckedModel("1.5x", null)), 3);
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isShowing());
        assertEquals(new ArrayList<String>(), selected);
    }

    @Test
    public void theTipSheetShowsItsTextsAndReportsTheConfirm() {
        BKBottomTipDialog dialog = new BKBottomTipDialog(activity);
        DialogInterface[] confirmed = {null};
        dialog.setTitle("温馨提示");
        dialog.setContent("确定退出登录吗？");
        dialog.setOnConfirmListener((d, which) -> confirmed[0] = d);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        assertSame(dialog, confirmed[0]);
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
