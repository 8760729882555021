/*
 * Serializable bag of message dialog options that BKMessageDialog keeps in its arguments Bundle
 * and applies when its view is created; createDefault gives the values the Builder starts from.
 */
package com.tornevan.lib.ui.theme.dialog.comm;

import java.io.Serializable;

public class DialogParams implements Serializable {

    private static final long serialVersionUID = 1L;

    public CharSequence mTitle, mMessage, mConfirmText, mCancelText;
    /**
     * -1 in the color fields means unset; mStyle defaults to 0, which is STYLE_DEFAULT.
     */
    public int mCancelTextColor = -1, mConfirmTextColor = -1, mCancelButtonColor = -1, mConfirmButtonColor = -1, mStyle;
    /**
     * Both cancel flags are false in a bare instance; only createDefault sets them true.
     */
    public boolean isCancelable, isShowIgnoreCheckbox;
    public boolean isCanceledOnTouchOutside;

    public static DialogParams createDefault() {
        DialogParams result = new DialogParams();
        result.isCancelable = true;
        result.isCanceledOnTouchOutside = true;
        result.isShowIgnoreCheckbox = false;
        result.mTitle = "提示";
        result.mMessage = "";
        result.mConfirmText = "确认";
        result.mCancelText = "取消";
        result.mCancelTextColor = -1;
        result.mConfirmTextColor = -1;
        result.mCancelButtonColor = -1;
        result.mConfirmButtonColor = -1;
        result.mStyle = BKMessageDialog.STYLE_DEFAULT;
        return result;
    }
}
