package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for recyclerview-selection (not served): the selected keys, in the order they were chosen. */
public class Selection<K> implements Iterable<K> {
    final Set<K> keys = new LinkedHashSet<>();

    public boolean contains(K key) {
        return keys.contains(key);
    }

    @Override
    public Iterator<K> iterator() {
        return keys.iterator();
    }
}
