package biz.talrolor.util;

/**
 * A key with its value.
 */
public final class Pair<K, V>
{
    public final K key;
    public final V value;

    /**
     * Keeps both as given, without checks; either may be null.
     */
    public Pair(K key, V value)
    {
        this.key = key;
        this.value = value;
    }
}
