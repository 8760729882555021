/*
 * A lazily created singleton that writes and reads plain text on the system clipboard through one
 * ClipboardManager taken from the global application context. Every public call catches Throwable
 * and prints it, so clipboard failures don't reach the caller, and reads report them as "".
 */
package com.welvodor.breader.commonlib.advertisement.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;

public class ClipboardHelper {

    private ClipboardManager mClipboard = null;
    private static ClipboardHelper sInstance=null;

    public static ClipboardHelper getInstance(){
        if(sInstance==null){
            synchronized(ClipboardHelper.class){
                if(sInstance==null){
                    sInstance=new ClipboardHelper();
                }
            }
        }
        return sInstance;
    }

    private ClipboardHelper() {
        try {
            // If the service lookup fails, mClipboard stays null. Reads and clears then return
            // early, and the null dereference in a write is caught by that method's own handler.
            mClipboard = (ClipboardManager) ApplicationData.globalContext.getSystemService(Context.CLIPBOARD_SERVICE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void writeClipContent(String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                // Clears the clipboard first, then sets a new clip labelled "shop_command". Null
                // or empty content leaves the clipboard untouched.
                clearClipboard();
                ClipData clip = ClipData.newPlainText("shop_command", content);
                mClipboard.setPrimaryClip(clip);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String getClipContent() {
        try {
            if(mClipboard == null) {
                return "";
            }
            if (!mClipboard.hasPrimaryClip()) {
                return "";
            }
            ClipData clipData = mClipboard.getPrimaryClip();
            if(clipData == null) {
                return "";
            }
            if (clipData.getItemCount() > 0) {
                // Only the first item is read. A clip whose first item has no text, such as a
                // URI-only clip, yields "".
                CharSequence text = clipData.getItemAt(0).getText();
                if(TextUtils.isEmpty(text)) {
                    return "";
                }
                return text.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";

    }

    private void clearClipboard() {
        try {
            if(mClipboard == null) {
                return;
            }
            // Replaces the primary clip with an empty one rather than removing it.
            mClipboard.setPrimaryClip(ClipData.newPlainText(null, null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
