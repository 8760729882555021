/*
 * Adapts an RxJava stream of BaseResponse into success and error callbacks, and registers each
 * subscription with DisposableManager so its owner can cancel it later. onSubscribe files the
 * Disposable under a key built from whichever owner the constructor received. onNext splits on
 * isSuccess: success data goes to onSuccess, failures go through onInnerError and handleError. A
 * failure with the blocked code goes to onBlock and onComplete instead. Other failures flow down
 * the onError overloads: the four-argument form calls the three-argument form, which calls
 * onError(message, code). Subclasses pick the level they override.
 */
package com.tornevan.lib.network;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.tornevan.lib.network.config.HttpCode;
import com.tornevan.lib.network.exception.ApiException;
import com.tornevan.lib.network.exception.BaseApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>>, IRequestCallback<T> {
    private static final String TAG = "BaseObserver";
    /**
     * Only one of these four owner fields is set, by whichever constructor was used.
     */
    private Context mContext;
    private ViewModel mViewModel;
    private Fragment mFragment;
    private String mKey;

    /**
     * Kept so dispose() can cancel this single request without going through DisposableManager.
     */
    private Disposable mDisposable;

    protected BaseObserver() {
    }

    protected BaseObserver(Context mContext) {
        this.mContext = mContext;
    }

    protected BaseObserver(ViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    protected BaseObserver(Fragment fragment) {
        mFragment = fragment;
    }

    protected BaseObserver(String key) {
        this.mKey = key;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.mDisposable = d;
        // Only the first non-null owner in this order is used. The no-argument constructor
        // registers nothing, so that subscription can be cancelled only through dispose().
        if (mContext != null) {
            DisposableManager.add(new DisposableWrap(DisposableManager.createKey(mContext), d));
        } else if (mViewModel != null) {
            DisposableManager.add(new DisposableWrap(DisposableManager.createKey(mViewModel), d));
        } else if (mFragment != null) {
            DisposableManager.add(new DisposableWrap(DisposableManager.createKey(mFragment), d));
        } else if (mKey != null) {
            DisposableManager.add(new DisposableWrap(mKey, d));
        }
    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        // A response that is not a success is a server-side error and is routed to the error
        // callbacks, not to onSuccess.
        if (baseResponse.isSuccess()) {
            onSuccess(baseResponse.getData(), baseResponse.getMessage());
        } else {
            onInnerError(baseResponse.getMessage(), baseResponse.getCode(), baseResponse.getData());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();

        // Plain transport errors reach the four-argument onError with an empty message, code -1
        // and no data. onComplete is then called, so completion code also runs after a failure.
        // BaseApiException instances are only printed here.
        if (!(throwable instanceof BaseApiException)) {
            onError(throwable, "", -1, null);
            onComplete();
        }
    }

    @Override
    public void onSuccess(T t, String message) {
        // The message is dropped, so subclasses that need it must override this two-argument form.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable throwable, String message, int code) {
        onError(message, code);
    }

    @Override
    public void onError(Throwable throwable, String message, int code, T t) {
        // Response data passed with a failure is dropped at this step.
        onError(throwable, message, code);
    }

    @Override
    public void onComplete() {

    }

    private void onInnerError(String message, int code, T t) {
        // 152: no user or the session is invalid
        if (code == HttpCode.INVALID_SESSION) {
            // For this code the server's message is passed on as the message argument, but the
            // exception carries a fixed text instead.
            handleError(new ApiException(code, "没有用户或者session失效", null), message, code, null);
        } else {
            handleError(new ApiException(code, message, null), message, code, t);
        }
    }

    public void dispose() {
        // Valid only after onSubscribe has stored the Disposable.
        mDisposable.dispose();
    }

    private void handleError(Throwable throwable, String message, int code, T t) {
        // Blocked requests skip every onError overload; only onBlock and onComplete run.
        if (HttpCode.REQUEST_BLOCKED == code) {
            onBlock(message, code);
            onComplete();
        } else {
            // Runs the Throwable handler first and then the detailed overload chain that ends in
            // onError(message, code).
            onError(throwable);
            onError(throwable, message, code, t);
        }
    }

    /**
     * 被拉黑状态回调（code 999）
     *
     * @param message exception message
     * @param code    exception code
     */
    public void onBlock(String message, int code) {

    }

    /**
     * 网络请求成功
     *
     * @param t Model
     */
    @Override
    public abstract void onSuccess(T t);


    /**
     * 网络请求失败
     *
     * @param message exception message
     * @param code    exception code
     */
    @Override
    public void onError(String message, int code) {
    }
}
