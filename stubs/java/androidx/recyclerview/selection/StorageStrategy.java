package androidx.recyclerview.selection;

/** Stand-in for recyclerview-selection (not served): the key type a tracker keeps; saving state is not kept. */
public abstract class StorageStrategy<K> {

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>() {
        };
    }
}
