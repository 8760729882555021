package com.qq.e.ads.dfa;

/** Stand-in for the GDT (Tencent ads) SDK, not served: button of the install/open dialog (1 confirm, 2 cancel). */
public interface GDTAppDialogClickListener {
    void onButtonClick(int buttonType);
}
