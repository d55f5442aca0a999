package biz.talrolor.util;

import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Listener container class that manages a list of event listener
 * objects with automated iteration functionality.
 * @param <LISTENER_TYPE> Type of the listener objects.
 */
public class ListenerList<LISTENER_TYPE> implements Iterable<LISTENER_TYPE>
{
    /**
     * Every listener sits in at most one of the two maps. The Boolean values only turn the maps
     * into sets.
     */
    private final Map<LISTENER_TYPE, Boolean> m_WeakListeners;
    private final Map<LISTENER_TYPE, Boolean> m_StrongListeners;

    public ListenerList() {
        // With a weak map, a listener vanishes once nothing else refers to it. Both maps are
        // synchronized for individual calls.
        m_WeakListeners = Collections.synchronizedMap(new WeakHashMap<LISTENER_TYPE, Boolean>());
        m_StrongListeners = Collections.synchronizedMap(new HashMap<LISTENER_TYPE, Boolean>());
    }

    public final void removeAllListeners() {
        m_WeakListeners.clear();
        m_StrongListeners.clear();
    }

    /**
     * Adds a weak listener object that will be removed automatically by
     * garbage collection.
     * Unless removed by removeListener() or removeAllListeners() calls,
     * weak listeners are removed automatically during garbage collection
     * when all other references to this listener expire.
     * Weak listeners override strong listeners.
     * @param listener Listener object to add.
     */
    public final void addWeakListener(LISTENER_TYPE listener) {
        // The listener is moved from the other map, so it is never notified twice.
        m_StrongListeners.remove(listener);
        m_WeakListeners.put(listener, Boolean.TRUE);
    }

    /**
     * Adds a strong listener object that will be removed only when either
     * removeListener() or removeAllListeners() are called.
     * Strong listeners override weak listeners.
     * @param listener Listener object to add.
     */
    public final void addStrongListener(LISTENER_TYPE listener) {
        m_WeakListeners.remove(listener);
        m_StrongListeners.put(listener, Boolean.TRUE);
    }

    /**
     * Removes a listener from the list of active callbacks, no matter if
     * it is a weak or a strong listener.
     * @param listener Listener to remove.
     */
    public final void removeListener(LISTENER_TYPE listener) {
        m_WeakListeners.remove(listener);
        m_StrongListeners.remove(listener);
    }

    /**
     * Returns an iterator that will iterate over all weak and strong
     * listeners.
     */
    @Override
    public final Iterator<LISTENER_TYPE> iterator() {
        // The iterator runs over copies of the key sets, so listeners may be added or removed from
        // a callback, or from another thread, during iteration.
        final List<LISTENER_TYPE> weakCopy;
        final List<LISTENER_TYPE> strongCopy;
        synchronized (m_WeakListeners) {
            synchronized (m_StrongListeners) {
                weakCopy = new ArrayList<LISTENER_TYPE>(m_WeakListeners.keySet());
                strongCopy = new ArrayList<LISTENER_TYPE>(m_StrongListeners.keySet());
            }
        }
        return Iterators.concat(weakCopy.iterator(), strongCopy.iterator());
    }
}
