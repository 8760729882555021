package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for recyclerview-selection (not served): keeps the selected keys of a RecyclerView, selects the
 * item tapped in its hotspot, asks the predicate before each change, tells the observers and redraws the rows.
 */
public abstract class SelectionTracker<K> {

    public abstract void addObserver(@NonNull SelectionObserver<K> observer);

    @NonNull
    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean select(@NonNull K key);

    public abstract boolean deselect(@NonNull K key);

    /** Is told of each key that turns selected or not. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }
    }

    /** Says which changes may happen. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(@NonNull K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                @NonNull StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        @NonNull
        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        @NonNull
        public SelectionTracker<K> build() {
            return new DefaultTracker<>(recyclerView, keyProvider, detailsLookup, predicate);
        }
    }

    private static final class DefaultTracker<K> extends SelectionTracker<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final SelectionPredicate<K> predicate;
        private final Selection<K> selection = new Selection<>();
        private final List<SelectionObserver<K>> observers = new ArrayList<>();

        DefaultTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, SelectionPredicate<K> predicate) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.predicate = predicate;
            GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(@NonNull MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                            if (details == null || details.getSelectionKey() == null
                                    || !details.inSelectionHotspot(e)) {
                                return false;
                            }
                            K key = details.getSelectionKey();
                            return isSelected(key) ? deselect(key) : select(key);
                        }
                    });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    detector.onTouchEvent(e);
                    return false;
                }
            });
        }

        @Override
        public void addObserver(@NonNull SelectionObserver<K> observer) {
            observers.add(observer);
        }

        @NonNull
        @Override
        public Selection<K> getSelection() {
            return selection;
        }

        @Override
        public boolean isSelected(K key) {
            return selection.contains(key);
        }

        @Override
        public boolean select(@NonNull K key) {
            if (selection.contains(key) || !canSet(key, true)) {
                return false;
            }
            if (!predicate.canSelectMultiple()) {
                // single choice: the new key takes the old one's place (no one is asked to let it go)
                for (K old : new ArrayList<>(selection.keys)) {
                    selection.keys.remove(old);
                    changed(old, false);
                }
            }
            selection.keys.add(key);
            changed(key, true);
            return true;
        }

        @Override
        public boolean deselect(@NonNull K key) {
            if (!selection.contains(key) || !canSet(key, false)) {
                return false;
            }
            selection.keys.remove(key);
            changed(key, false);
            return true;
        }

        private boolean canSet(K key, boolean nextState) {
            int position = keyProvider.getPosition(key);
            return predicate.canSetStateForKey(key, nextState)
                    && (position == RecyclerView.NO_POSITION || predicate.canSetStateAtPosition(position, nextState));
        }

        private void changed(K key, boolean selected) {
            for (SelectionObserver<K> observer : observers) {
                observer.onItemStateChanged(key, selected);
            }
            int position = keyProvider.getPosition(key);
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null && position != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(position);
            }
        }
    }
}
