/*
 * Dagger Factory for ItemEditor with no dependencies. create returns one shared factory kept in a
 * holder class that loads on first access, while get and newInstance each construct a new
 * ItemEditor.
 */
package com.tornevan.lib.base.component.editor;

import dagger.internal.Factory;

public final class ItemEditor_Factory implements Factory<ItemEditor> {

    @Override
    public ItemEditor get() {
        return newInstance();
    }

    public static ItemEditor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ItemEditor newInstance() {
        return new ItemEditor();
    }

    private static final class InstanceHolder {
        private static final ItemEditor_Factory INSTANCE = new ItemEditor_Factory();
    }
}
