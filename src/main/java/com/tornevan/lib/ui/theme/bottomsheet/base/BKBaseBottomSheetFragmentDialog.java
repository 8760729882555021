package com.tornevan.lib.ui.theme.bottomsheet.base;

import com.tornevan.lib.ui.theme.dialog.base.BKDialog;
import com.tornevan.lib.ui.theme.dialog.base.BKFragmentDialog;

/**
 * A BKFragmentDialog shown as a bottom sheet: its root view goes into a BKBottomSheetDialog.
 */
public abstract class BKBaseBottomSheetFragmentDialog extends BKFragmentDialog {

    @Override
    public BKDialog createDialog() {
        return new BKBottomSheetDialog(getContext(), getTheme());
    }
}
