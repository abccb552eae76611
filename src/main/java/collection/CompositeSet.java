/*
 * Set view whose behaviour depends on kind. For kind 0, only iterator and size are custom, over an
 * IndexedMap; add, remove, contains and clear fall back to AbstractSet, which works through that
 * iterator. For kind 1, entries are turned into calls on the backing m1_2 map. contains compares
 * the value stored for an entry's key with the entry's value. add and remove change the map only
 * when that test shows the change is needed, and they return whether it was.
 */
package collection;

import androidx.datastore.preferences.protobuf.m1_2;
import androidx.datastore.preferences.protobuf.q1_2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

// kind 0: view over an IndexedMap; any other kind: entry set of an m1_2 map
public class CompositeSet extends AbstractSet {
    public int kind;
    public final Map backing;

    public CompositeSet(Map backing, int i) {
        super();
        this.kind = i;
        this.backing = backing;
    }

    /**
     * The this(...) call already sets kind to 1, so the later assignment leaves it unchanged.
     */
    public CompositeSet(m1_2 map) {
        this(map, 1);
        kind = 1;
    }


    @Override
    public final boolean add(Object obj) {
        switch (kind) {
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                // An entry whose key already maps to an equal value counts as present, so add
                // returns false and leaves the map alone. Otherwise the key, cast to Comparable,
                // and the value go to n; a key that is not Comparable throws ClassCastException.
                boolean z = !contains(entry);
                if (z) {
                    m1_2 map = (m1_2) backing;
                    map.n((Comparable) entry.getKey(), entry.getValue());
                }
                return z;
            default:
                // For kind 0 this is AbstractSet's inherited add, which throws
                // UnsupportedOperationException.
                return super.add(obj);
        }
    }
    
    @Override
    public final void clear() {
        switch (kind) {
            case 1:
                m1_2 map = (m1_2) backing;
                map.c();
                return;
            default:
                super.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (kind) {
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                m1_2 map = (m1_2) backing;
                Object obj2 = map.g(entry.getKey());
                Object value = entry.getValue();
                // Equal references, including both null, match; otherwise equals decides. Example:
                // the entry (k, null) matches whenever g returns null for k.
                return obj2 == value || (obj2 != null && obj2.equals(value));
            default:
                return super.contains(obj);
        }
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0:
                IndexedMap indexedMap = (IndexedMap) backing;
                return new IndexedMapIterator(indexedMap);
            default:
                m1_2 map = (m1_2) backing;
                return new q1_2(map);
        }
    }
  

    @Override
    public final boolean remove(Object obj) {
        switch (kind) {
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                // An entry with the right key but a different value returns false and leaves the
                // map unchanged.
                boolean contains = contains(entry);
                if (contains) {
                    m1_2 map = (m1_2) backing;
                    map.o(entry.getKey());
                }
                return contains;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                IndexedMap indexedMap = (IndexedMap) backing;
                // Reads the map's size field directly instead of counting through the iterator.
                return indexedMap.size;
            default:
                m1_2 map = (m1_2) backing;
                return map.q();
        }
    }
}
