/*
 * Keeps one static CompositeDisposableWrap that holds every registered DisposableWrap, grouped by
 * string keys derived from an Activity-like Context, a ViewModel, a Fragment or a caller-supplied
 * key. add registers a subscription under such a key. dispose(owner) rebuilds the same key and
 * removes and disposes every wrap stored under it. Callers must therefore build the key from the
 * same object in both calls. Exceptions from the container are printed and swallowed, so these
 * calls never throw to the caller.
 */
package com.tornevan.lib.network;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;

public class DisposableManager {

    /**
     * Created lazily by getCompositeDisposable and shared by all callers.
     */
    private static CompositeDisposableWrap compositeDisposable;

    private DisposableManager() {
    }

    public static void add(Context context, Disposable disposable) {
        add(new DisposableWrap(createKey(context), disposable));
    }

    public static void add(DisposableWrap disposableWrap) {
        try {
            DisposableManager.getCompositeDisposable().add(disposableWrap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispose(Context context) {
        try {
            // removeByKey removes and disposes every wrap with an equal key, not just the first.
            DisposableManager.getCompositeDisposable().removeByKey(createKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispose(ViewModel viewModel) {
        try {
            DisposableManager.getCompositeDisposable().removeByKey(createKey(viewModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispose(Fragment fragment) {
        try {
            DisposableManager.getCompositeDisposable().removeByKey(createKey(fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispose(String key) {
        try {
            DisposableManager.getCompositeDisposable().removeByKey(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void remove(DisposableWrap disposableWrap) {
        try {
            DisposableManager.getCompositeDisposable().remove(disposableWrap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static CompositeDisposableWrap getCompositeDisposable() {
        // The container is replaced once disposed, because a disposed CompositeDisposableWrap
        // rejects add by disposing the new item and returning false.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposableWrap();
        }
        return compositeDisposable;
    }

    public static String createKey(Context context) {
        // Package name, simple class name and hashCode are joined. A MainActivity with hashCode
        // 12345 in package "app.demo" gives "app.demo.MainActivity12345", so each instance gets
        // its own group unless two hashCodes match.
        return context.getPackageName() + "." + context.getClass().getSimpleName() + context.hashCode();
    }

    public static String createKey(ViewModel viewModel) {
        // The fixed prefix keeps ViewModel keys apart from Context and Fragment keys built from
        // the same class name and hashCode.
        return "view_model." + viewModel.getClass().getSimpleName() + viewModel.hashCode();
    }

    public static String createKey(Fragment fragment) {
        return "fragment." + fragment.getClass().getSimpleName() + fragment.hashCode();
    }
}
