package com.tornevan.lib.network;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public class CompositeDisposableWrap implements Disposable {

    /**
     * This is volatile so the unlocked fast-path checks see a dispose made on another thread.
     * Every state change re-checks it under the lock.
     */
    volatile boolean disposed;

    /**
     * This is null until the first add when the no-arg constructor is used. It is null again after
     * dispose or clear.
     */
    List<DisposableWrap> resources;

    public CompositeDisposableWrap() {
    }

    /**
     * Creates a {@link CompositeDisposableWrap} with the given array of initial elements.
     *
     * @param resources the array of {@link Disposable} to start with, not null
     */
    public CompositeDisposableWrap(DisposableWrap... resources) {
        ObjectHelper.requireNonNull(resources, "resources is null");
        this.resources = new CopyOnWriteArrayList<>();
        for (DisposableWrap d : resources) {
            ObjectHelper.requireNonNull(d, "Disposable item is null");
            this.resources.add(d);
        }
    }

    /**
     * Creates a {@link CompositeDisposableWrap} with the given Iterable sequence of initial elements.
     *
     * @param resources the Iterable sequence of {@link Disposable} to start with, not null
     */
    public CompositeDisposableWrap(Iterable<? extends DisposableWrap> resources) {
        ObjectHelper.requireNonNull(resources, "resources is null");
        this.resources = new CopyOnWriteArrayList<>();
        for (DisposableWrap d : resources) {
            ObjectHelper.requireNonNull(d, "Disposable item is null");
            this.resources.add(d);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<DisposableWrap> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The list is detached under the lock and disposed outside it, so callbacks never run
            // while the monitor is held.
            set = resources;
            resources = null;
        }

        dispose(set);
    }


    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Adds a disposable to this container or disposes it if the
     * container has been disposed.
     *
     * @param disposable the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    public boolean add(DisposableWrap disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<DisposableWrap> set = resources;
                    if (set == null) {
                        set = new CopyOnWriteArrayList<>();
                        resources = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Once disposed, the container rejects new items and disposes them at once.
        disposable.dispose();
        return false;
    }

    /**
     * Atomically adds the given array of Disposables to the container or
     * disposes them all if the container has been disposed.
     *
     * @param disposables the array of Disposables to add, null not allowed
     * @return true if the operation was successful, false if the container has been disposed
     */
    public boolean addAll(DisposableWrap... disposables) {
        ObjectHelper.requireNonNull(disposables, "ds is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<DisposableWrap> set = resources;
                    if (set == null) {
                        set = new CopyOnWriteArrayList<>();
                        resources = set;
                    }

                    // A null element throws after the earlier elements were already added.
                    for (DisposableWrap d : disposables) {
                        ObjectHelper.requireNonNull(d, "d is null");
                        set.add(d);
                    }
                    return true;
                }
            }
        }

        for (DisposableWrap d : disposables) {
            d.dispose();
        }
        return false;
    }


    /**
     * This is not locked. It walks a CopyOnWriteArrayList snapshot, so removing while iterating is
     * allowed. Every entry with a matching key is removed and disposed.
     */
    void removeByKey(String key) {
        List<DisposableWrap> set = resources;
        if (set != null) {
            for (DisposableWrap wrap : set) {
                if (wrap.key.equals(key))
                    remove(wrap);
            }
        }
    }

    public boolean remove(DisposableWrap disposable) {
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * This removes without disposing. remove() disposes only when this found the item.
     */
    public boolean delete(DisposableWrap disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<DisposableWrap> set = resources;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Disposes all Disposables in the container and removes them from
     * the container.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        List<DisposableWrap> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            // Unlike dispose(), this leaves disposed false, so the container accepts new items
            // afterwards.
            set = resources;
            resources = null;
        }

        dispose(set);
    }

    void dispose(List<DisposableWrap> resources) {
        if (resources == null) {
            return;
        }

        List<Throwable> errors = null;

        // Every item is attempted. Fatal errors rethrow at once, a single error is rethrown alone,
        // and several are joined in a CompositeException.
        for (Disposable o : resources) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new CopyOnWriteArrayList<>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
