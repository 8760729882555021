package com.welvodor.breader;

import android.app.Application;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsPreferences;
import com.therouter.TheRouter;
import com.tornevan.lib.base.component.startup.ModuleInitializer;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.InterstitialAdManager;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.config.AppStaticConfigManager;
import com.welvodor.breader.commonlib.experiment.FunctionExperimentManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKComponentCallbacks;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.manager.AppInitializer;
import com.welvodor.breader.push.PushManager;
import com.welvodor.breader.view.AppUtil;

import javax.inject.Inject;

import dagger.hilt.android.HiltAndroidApp;

/**
 * 应用入口：全局上下文、页面栈、路由、启动初始化；用户同意隐私协议后再注册推送、获取OAID、启动广告SDK
 */
@HiltAndroidApp(Application.class)
public class BKApplication extends Hilt_BKApplication {

    @Inject
    AppInitializer appInitializer;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationData.getInstance().init(this);
        ApplicationData.getInstance().initExceptionHander();
        setServerHost(getString(R.string.app_server_host));
        BKAppConstant.setPlatformNo(getString(R.string.app_platform_no));
        setAdAppIds();
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(ModuleInitializer.class);
        BKActivityManager.init(this);
        BKComponentCallbacks.registerToApplication();
        BKRequestBase.initKey();
        TheRouter.init(this);
        appInitializer.init(this);
        ToolsPreferences.setPreferences("KEY_FONT_SCALE_FOLLOW_SYSTEM_TYPE", getResources().getConfiguration().fontScale);
        AppUtil.setFollowSystemFontScale();
        if (BKUserManager.getInstance().hasUserAgreedLicense()) {
            initAfterAgreed(this);
        }
    }

    /**
     * 各服务的地址：接口、配置、CDN、消息、实验、短剧、日志都在同一服务器（host 形如 http://127.0.0.1:8080）
     */
    public static void setServerHost(String host) {
        BKAppConstant.setApiHost(host);
        BKAppConstant.setOnlineAppStaticApiHost(host);
        BKAppConstant.setCdnApiHost(host + "/");
        BKAppConstant.setOnlineMessageHostUrl(host);
        BKAppConstant.setOnlineExpHost(host);
        BKAppConstant.setVideoApiHost(host);
        BKAppConstant.setOnlineDataUrl(host);
        BKAppConstant.setOnlineCartoonUrl(host);
        BKAppConstant.setLogOnlineUrl(host + "/log/upload");
    }

    /**
     * 各广告平台的应用ID
     */
    private void setAdAppIds() {
        BKAppConstant.setGdtAdAppId(getString(R.string.ad_app_id_gdt));
        BKAppConstant.setsCsjAdAppId(getString(R.string.ad_app_id_csj));
        BKAppConstant.setsBaiDuAdAppId(getString(R.string.ad_app_id_baidu));
        BKAppConstant.setVivoAdAppId(getString(R.string.ad_app_id_vivo));
        BKAppConstant.setsBrAdAppId(getString(R.string.ad_app_id_br));
        BKAppConstant.setsLenovoAdAppId(getString(R.string.ad_app_id_lenovo));
        BKAppConstant.setJDAdAppId(getString(R.string.ad_app_id_jd));
        BKAppConstant.setsKSAdAppId(getString(R.string.ad_app_id_ks));
        BKAppConstant.setsMIAdAppId(getString(R.string.ad_app_id_mi));
        BKAppConstant.setUBIXAppId(getString(R.string.ad_app_id_ubix));
        BKAppConstant.setFlAppId(getString(R.string.ad_app_id_fl));
        BKAppConstant.setLrAppId(getString(R.string.ad_app_id_lr));
        BKAppConstant.setOwAppId(getString(R.string.ad_app_id_ow));
        BKAppConstant.setBwtAppId(getString(R.string.ad_app_id_bwt));
    }

    /**
     * 需用户同意隐私协议后才做的初始化（推送注册、设备OAID、广告SDK与插屏计数、静态配置轮询、实验开关：先缓存后服务器）
     */
    public static void initAfterAgreed(Application application) {
        PushManager.getInstance().register(application);
        AppUtil.initQAID();
        AdWrapper.getInstance().initAdSdk();
        InterstitialAdManager.getInstance().initInterstitialAd();
        AppStaticConfigManager.getInstance().refreshConfig();
        FunctionExperimentManager.getInstance().initExperimentSwitch();
        FunctionExperimentManager.getInstance().loadExperimentServer();
    }
}
