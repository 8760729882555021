package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 弹窗里按钮的点击
 */
public class DialogElementClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_dialog_name")
    protected String dialogName;
    @Expose
    @SerializedName("lw_element")
    protected String element;

    protected DialogElementClickEvent(String dialogName, String element) {
        super("DialogElementClick");
        this.dialogName = dialogName;
        this.element = element;
    }

    /** 加书架弹窗：element 1 加入，2 取消 */
    public static void trackAddBookDialogElementClickEvent(String dialogName, String element) {
        new DialogElementClickEvent(dialogName, element).track();
    }
}
