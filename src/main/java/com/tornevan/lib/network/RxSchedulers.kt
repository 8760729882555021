/*
 * Provides ObservableTransformers that run upstream work on the io scheduler and deliver results
 * on the Android main thread, optionally toasting when the network is unavailable at subscription.
 * The progress variants also show a BKProgressBarDialog as soon as the transformer is built, and
 * dismiss it when the stream terminates or is disposed. The public overloads only pick the toast
 * and cancelable flags for the two private builders.
 */
package com.tornevan.lib.network

import android.app.Activity
import com.tornevan.lib.ui.theme.dialog.comm.BKProgressBarDialog
import com.tornevan.lib.ui.theme.toast.BKToastUtils
import com.tornevan.lib.utils.BKThreadUtils
import com.tornevan.lib.utils.NetWorkUtils
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Rx操作符
 */
object RxSchedulers {

    //无进度条
    @JvmStatic
    fun <T> compose(): ObservableTransformer<T, T> {
        return compose(true)
    }

    //无进度条,关闭Toast提示
    @Suppress("unused")
    fun <T> composeNoToast(): ObservableTransformer<T, T> {
        return compose(false)
    }

    //有进度条,关闭Toast提示
    @Suppress("unused")
    fun <T> composeProgressBarNoToast(
        activity: Activity,
        message: String
    ): ObservableTransformer<T, T> {
        return composeProgressBar(activity, message, false, true)
    }

    //有进度条
    @Suppress("unused")
    fun <T> composeProgressBar(
        activity: Activity,
        message: String
    ): ObservableTransformer<T, T> {
        return composeProgressBar(activity, message, true, true)
    }

    //有进度条
    fun <T> composeProgressBar(
        activity: Activity,
        message: String,
        isCancelable: Boolean
    ): ObservableTransformer<T, T> {
        return composeProgressBar(activity, message, true, isCancelable)
    }

    private fun <T> compose(isShowToast: Boolean): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable: Disposable ->
                    if (isShowToast && BKThreadUtils.inMainThread() && !NetWorkUtils.isAvailable()) {
                        BKToastUtils.show("网络异常，请检查网络！")
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun <T> composeProgressBar(
        activity: Activity, message: String, isShowToast: Boolean, cancelable: Boolean
    ): ObservableTransformer<T, T> {
        val mWeakReference = WeakReference(activity)
        var mDialog: BKProgressBarDialog? = null
        if (mWeakReference.get() != null) {
            // The dialog is shown here, when the transformer is created rather than when it is
            // subscribed, so it appears before the stream starts.
            mDialog = BKProgressBarDialog(mWeakReference.get()!!, message)
            mDialog.setCancelable(cancelable)
            mDialog.show()
        }
        // Copied to a val so the lambda captures one fixed dialog reference.
        val finalMDialog = mDialog
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable: Disposable ->
                    if (isShowToast && BKThreadUtils.inMainThread() && !NetWorkUtils.isAvailable()) {
                        BKToastUtils.show("网络异常，请检查网络！")
                    }
                }
                .doFinally {
                    val mActivity = mWeakReference.get()
                    // Dismisses only while the activity is still reachable and not finishing; if
                    // it has been collected or is finishing, the dialog is left untouched.
                    if (mActivity != null && !mActivity.isFinishing) {
                        finalMDialog?.dismiss()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
