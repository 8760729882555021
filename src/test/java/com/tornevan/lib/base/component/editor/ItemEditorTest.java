package com.tornevan.lib.base.component.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tornevan.lib.ProcessStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemEditorTest {

    @Test
    public void checksJoinIdsAndTellListeners_endEditClearsAll() {
        ProcessStart.start();
        ItemEditor editor = ItemEditor.Companion.singleton();
        assertSame("one editor for the whole app (Hilt)", editor, ItemEditor.Companion.singleton());
        int[] changes = {0};
        editor.addChangedListener(() -> changes[0]++);
        editor.startEdit(7, Arrays.asList(new ItemID("a", 0), new ItemID("b", 0), new ItemID("c", 1)));
        assertTrue(editor.isEditing());
        assertEquals(7, editor.getEditId());

        editor.check(new ItemID("b", 0));
        editor.checkAll();
        assertEquals(3, editor.checkedCount());
        assertEquals("b,a,c", editor.getCheckedIds());
        editor.unCheck(new ItemID("a", 0));
        assertEquals("b,c", editor.getCheckedIds());
        assertEquals(3, changes[0]);

        editor.endEdit();
        assertFalse(editor.isEditing());
        assertFalse(editor.hasChecked());
        assertEquals(ItemEditor.UNSET, editor.getEditId());
        editor.check(new ItemID("a", 0));
        assertEquals("listeners are removed at the end of an edit", 4, changes[0]);
    }
}
