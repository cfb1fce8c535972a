package rx.multicast;

import annotations.Nullable;

import core.Observable;

/**
 * An Observable with a key.
 *
 * @param <K> the key type
 * @param <T> the value type
 */
public abstract class KeyedObservable<K, T> extends Observable<T> {

    /**
     * The key of this observable.
     */
    public final K key;

    /**
     * Provides the key through the constructor.
     * @param key the key.
     */
    public KeyedObservable(@Nullable K key) {
        // The key may be null and is fixed at construction because the field is final; getKey
        // returns it unchanged.
        this.key = key;
    }

    /**
     * Returns the key of this observable.
     *
     * @return the key
     */
    @Nullable
    public K getKey() {
        return key;
    }
}
