/*
 * Holds one lazily created instance whose init stores the Application in a static field;
 * initExceptionHander installs the crash-log handler and then the safe-mode handler, so the
 * safe-mode handler runs first and chains to it.
 */
package com.melrevia.common;

import android.app.Application;

import com.melrevia.common.exception.CrashException;
import com.melrevia.common.exception.SafeMode;

/**
 * 应用程序的数据源，单例模式，专门用以处理应用程序的数据，在类库中以globalContext维护全局的数据。
 */
public class ApplicationData {
    private static ApplicationData instance;
    public static Application globalContext;

    public static synchronized ApplicationData getInstance() {
        if (instance == null) {
            instance = new ApplicationData();
        }
        return instance;
    }

    public void init(Application context){
        globalContext = context;
    }

    public void initExceptionHander(){
        new CrashException();
        SafeMode.getInstance().init();
    }
}
