/*
 * Pairs an RxJava Disposable with the key of its owner, so the container can find and dispose it
 * by key. The id makes two wraps with the same key unequal, so list removal targets one exact
 * entry.
 */
package com.tornevan.lib.network;

import io.reactivex.disposables.Disposable;

public class DisposableWrap implements Disposable {
    public String key;
    public Disposable disposable;
    public  String id;

    public DisposableWrap(String key, Disposable disposable) {
        this.key = key;
        this.disposable = disposable;
        // With nanoTime 5000 and key "k" the id is "5000k".
        this.id = System.nanoTime() + key;
    }

    @Override
    public void dispose() {
        // Errors are printed and swallowed, so disposing a container never collects an exception
        // from this wrap.
        try {
            disposable.dispose();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DisposableWrap that = (DisposableWrap) o;

        // Equality uses only key and id, not the wrapped disposable, and hashCode mixes the same
        // two fields.
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
