package com.welvodor.breader.qaid;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 移动安全联盟 OAID 获取：先装入证书，再向 SDK 取设备 OAID，结果交给 AppIdsUpdater
 */
public class MiitHelper implements IIdentifierListener {
    /**
     * 证书已请求过（证书错误时只向服务端请求一次证书）
     */
    public static boolean isRequestCert = false;

    private final AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * cert 为空时用 SDK 已装入的证书
     */
    public void getDeviceIds(Context context, String cert) {
        if (!TextUtils.isEmpty(cert)) {
            MdidSdkHelper.InitCert(context, cert);
        }
        int code = MdidSdkHelper.InitSdk(context, false, this);
        if (code != MdidSdkHelper.INIT_INFO_RESULT_OK && code != MdidSdkHelper.INIT_INFO_RESULT_DELAY
                && appIdsUpdater != null) {
            appIdsUpdater.onError(code, "init sdk error " + code);
        }
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        if (appIdsUpdater == null) {
            return;
        }
        if (supplier == null || !supplier.isSupported()) {
            appIdsUpdater.onIdsValid("");
            return;
        }
        appIdsUpdater.onIdsValid(supplier.getOAID());
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);

        void onError(int code, String error);
    }
}
