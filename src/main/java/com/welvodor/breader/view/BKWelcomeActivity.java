package com.welvodor.breader.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.melrevia.common.view.CommonCacheView;
import com.melrevia.common.view.base.BaseFragmentActivity;
import com.welvodor.breader.BKApplication;
import com.welvodor.breader.R;
import com.welvodor.breader.adapter.PlanAClickListener;
import com.welvodor.breader.adapter.RecommendBookPlanAAdapter;
import com.welvodor.breader.autoregister.AppMarketUtil;
import com.welvodor.breader.bookshelf.request.BKAddBookshelfRequest;
import com.welvodor.breader.commonlib.advertisement.AdConstant;
import com.welvodor.breader.commonlib.advertisement.SplashAdHelper;
import com.welvodor.breader.commonlib.advertisement.SplashAdStrategyManager;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.splash.core.SplashAdFetch;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.request.loginRegister.AutoRegisterRequest;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RecommendBookResult;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.databinding.ActivityNewUserSelectBookLayoutBinding;
import com.welvodor.breader.databinding.BkAdStubviewLayoutBinding;
import com.welvodor.breader.databinding.BkActivityGuideLayoutBinding;
import com.welvodor.breader.databinding.BkActivityWelcomeLayoutBinding;
import com.welvodor.breader.databinding.BkDialogPermissionDescribeLayoutBinding;
import com.welvodor.breader.databinding.BkDialogPermissionDoublecheckLayoutBinding;
import com.welvodor.breader.databinding.IncludeRecommendBookPlanABinding;
import com.welvodor.breader.request.BKHotFixedRequest;
import com.welvodor.breader.request.BKNewUserRecommendBookRequest;
import com.welvodor.breader.request.BKNoviceGuideRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 启屏页：隐私协议、新用户性别引导与选书，然后进入首页
 */
public class BKWelcomeActivity extends BaseFragmentActivity {
    boolean mForceReset;

    private BkActivityWelcomeLayoutBinding mBinding;
    private boolean mSplashShown;
    /** Agreed on this screen: the after-agreement work waits for the visitor id (the push tag needs it). */
    private boolean mInitOnVisitorReady;
    private final List<String> mSelectBookIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View cachedView = CommonCacheView.getInstance().getWelcomeActivityView();
        if (cachedView != null && cachedView.getParent() == null) {
            mBinding = BkActivityWelcomeLayoutBinding.bind(cachedView);
        } else {
            mBinding = BkActivityWelcomeLayoutBinding.inflate(getLayoutInflater());
        }
        setContentView(mBinding.getRoot());
        if (BKUserManager.getInstance().hasUserAgreedLicense()) {
            onLicenseAgreed();
        } else {
            showPermissionDescribeDialog();
        }
    }

    /**
     * 用户协议和隐私政策弹窗
     */
    private void showPermissionDescribeDialog() {
        BkDialogPermissionDescribeLayoutBinding binding = BkDialogPermissionDescribeLayoutBinding.inflate(getLayoutInflater());
        Dialog dialog = newDialog(binding.getRoot());
        binding.dialogPermissionDescBtnOk.setOnClickListener(v -> {
            dialog.dismiss();
            ToolsPreferences.setPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", true);
            BKMobclickAgent.onEvent(this, "PRIVACY_PERMISSION_ACTION", "action", "agree");
            mInitOnVisitorReady = true;
            onLicenseAgreed();
        });
        binding.dialogTvLayoutBtnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            showPermissionDoubleCheckDialog();
        });
        dialog.show();
    }

    /**
     * 不同意时再次确认，仍不同意则退出
     */
    private void showPermissionDoubleCheckDialog() {
        BkDialogPermissionDoublecheckLayoutBinding binding = BkDialogPermissionDoublecheckLayoutBinding.inflate(getLayoutInflater());
        Dialog dialog = newDialog(binding.getRoot());
        binding.dialogPermissionDescBtnOk.setOnClickListener(v -> {
            dialog.dismiss();
            showPermissionDescribeDialog();
        });
        binding.dialogTvLayoutBtnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            BKMobclickAgent.onEvent(this, "PRIVACY_PERMISSION_ACTION", "action", "disagree");
            finish();
        });
        dialog.show();
    }

    private Dialog newDialog(View content) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        return dialog;
    }

    private void onLicenseAgreed() {
        CommonCacheView.getInstance().initHomeActivityLayout(R.layout.bk_activity_home_layout);
        if (TextUtils.isEmpty(BKUserManager.getVisitorId())) {
            registerVisitor();
        } else {
            onVisitorReady();
        }
    }

    /**
     * 首次启动注册访客（带应用市场来源）
     */
    private void registerVisitor() {
        new AutoRegisterRequest(this, 0, BKRequestBase.getQueryId(), AppMarketUtil.getHuaweiStoreChannelSouce(this),
                new RequestListener() {
                    @Override
                    public void success(Object data) {
                        onVisitorReady();
                    }

                    @Override
                    public void fail(String msg) {
                        onVisitorReady();
                    }
                });
    }

    private void onVisitorReady() {
        if (isFinishing()) {
            return;
        }
        if (mInitOnVisitorReady) {
            BKApplication.initAfterAgreed(getApplication());
        }
        new BKHotFixedRequest(this, new RequestListener() {
            @Override
            public void success(Object data) {
                BKMobclickAgent.onEvent(getApplicationContext(), "HOT_FIX_STATUS", "status", String.valueOf(data));
            }

            @Override
            public void fail(String msg) {
            }
        });
        if (ToolsPreferences.getPreferences("PREF_KEY_SEX_SELECTION_DIALOG_SHOWN", false)) {
            startHome();
        } else {
            showGuide();
        }
    }

    /**
     * 新用户性别引导
     */
    private void showGuide() {
        ToolsPreferences.setPreferences("KEY_NEW_USER", true);
        BkActivityGuideLayoutBinding binding = BkActivityGuideLayoutBinding.inflate(getLayoutInflater(), mBinding.flWelcomeRootView, false);
        mBinding.flWelcomeRootView.addView(binding.getRoot());
        binding.rlGuideMan.setOnClickListener(v -> onGenderSelected(1, "KEY_USER_SELECT_SEX_MAN"));
        binding.rlGuideGirl.setOnClickListener(v -> onGenderSelected(2, "KEY_USER_SELECT_SEX_WOMAN"));
    }

    private void onGenderSelected(int genderType, String sexKey) {
        ToolsPreferences.setPreferences("PREF_KEY_SEX_SELECTION_DIALOG_SHOWN", true);
        ToolsPreferences.setPreferences("KEY_USER_SELECT_SEX", genderType);
        ToolsPreferences.setPreferences(sexKey, true);
        new BKNoviceGuideRequest(this, genderType, new RequestListener() {
            @Override
            public void success(Object data) {
                RecommendBookResult result = (RecommendBookResult) data;
                if (result == null || result.bookList == null || result.bookList.isEmpty()) {
                    loadNewUserBooks();
                } else if (!isFinishing()) {
                    showSelectBook(result.bookList);
                }
            }

            @Override
            public void fail(String msg) {
                loadNewUserBooks();
            }
        });
    }

    /**
     * 没有按性别推荐的书时，用新用户推荐书
     */
    private void loadNewUserBooks() {
        new BKNewUserRecommendBookRequest(this, new RequestListener() {
            @Override
            public void success(Object data) {
                List<RecommendBookResult.RecommendBook> books = new ArrayList<>();
                if (data instanceof List) {
                    for (Object item : (List<?>) data) {
                        BookInfo info = (BookInfo) item;
                        RecommendBookResult.RecommendBook book = new RecommendBookResult.RecommendBook();
                        book.bookId = info.bookId;
                        book.bookName = info.bookName;
                        book.bookCoverUrl = info.bookCoverUrl;
                        book.classify = info.classify;
                        books.add(book);
                    }
                }
                if (books.isEmpty() || isFinishing()) {
                    startHome();
                } else {
                    showSelectBook(books);
                }
            }

            @Override
            public void fail(String msg) {
                startHome();
            }
        });
    }

    /**
     * 新用户选书：选中的书加入书架后进入首页
     */
    private void showSelectBook(List<RecommendBookResult.RecommendBook> books) {
        mBinding.flWelcomeRootView.removeAllViews();
        ActivityNewUserSelectBookLayoutBinding binding = ActivityNewUserSelectBookLayoutBinding.inflate(
                getLayoutInflater(), mBinding.flWelcomeRootView, false);
        mBinding.flWelcomeRootView.addView(binding.getRoot());
        IncludeRecommendBookPlanABinding planA = IncludeRecommendBookPlanABinding.bind(binding.recommendBookPlanALayout.inflate());
        RecommendBookPlanAAdapter adapter = new RecommendBookPlanAAdapter(this, R.layout.adapter_novice_layout, new PlanAClickListener() {
            @Override
            public void onClickBookCover(RecommendBookResult.RecommendBook recommendBook) {
                if (recommendBook != null) {
                    RouterHelper.startBookDetailActivity(recommendBook.bookId, "newUser", "newUser");
                }
            }

            @Override
            public void onClickAddBook(RecommendBookResult.RecommendBook recommendBook, TextView tvAddBook) {
                if (recommendBook == null) {
                    return;
                }
                if (mSelectBookIds.remove(recommendBook.bookId)) {
                    tvAddBook.setSelected(false);
                    tvAddBook.setText(R.string.app_select_book_add);
                } else {
                    mSelectBookIds.add(recommendBook.bookId);
                    tvAddBook.setSelected(true);
                    tvAddBook.setText(R.string.app_select_book_added);
                }
            }
        });
        adapter.setList(books);
        planA.gvSelectSex.setAdapter(adapter);
        planA.selectSexRead.setOnClickListener(v -> addSelectBooksAndStartHome());
        binding.tvSkipPage.setOnClickListener(v -> startHome());
    }

    private void addSelectBooksAndStartHome() {
        if (mSelectBookIds.isEmpty()) {
            Tools.showToast(getString(R.string.app_select_book_none), false);
            return;
        }
        new BKAddBookshelfRequest(this, new ArrayList<>(mSelectBookIds), "newUser", new RequestListener() {
            @Override
            public void success(Object data) {
                startHome();
            }

            @Override
            public void fail(String msg) {
                startHome();
            }
        });
    }

    private void startHome() {
        if (isFinishing()) {
            return;
        }
        // 冷启动开屏：开关打开、非会员、上次启动已存下开屏广告位数据时先展示开屏广告，关闭或失败后再进入首页
        if (!mSplashShown && SplashAdStrategyManager.getInstance().coldSlashOpen()
                && !BKUserManager.getInstance().isMonthVipUser()
                && SplashAdHelper.getInstance().getSplashAdData(AdConstant.SplashPosition.SPLASH) != null) {
            mSplashShown = true;
            BkAdStubviewLayoutBinding ad = BkAdStubviewLayoutBinding.inflate(getLayoutInflater(), mBinding.flWelcomeRootView, true);
            SplashAdFetch.getInstance().fetchSplashNativeAd(AdConstant.SplashPosition.SPLASH, this, ad.fyAdBtnSkip, null,
                    new SplashAdFetch.FetchAdResultCallback() {
                        @Override
                        public void onAdClose() {
                            startHome();
                        }

                        @Override
                        public void fetchAdError(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
                            startHome();
                        }
                    });
            return;
        }
        Intent intent = AppMarketUtil.getHomePageIntent(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSplashShown) {
            SplashAdFetch.getInstance().release();
        }
    }
}
