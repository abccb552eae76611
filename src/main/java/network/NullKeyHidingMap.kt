/*
 * Wraps a map so that an entry under a null key is invisible. Lookups, containment, size,
 * emptiness, keys, entries and the hash all act as if that entry were absent. The delegate itself
 * is never written.
 */
package network

import ca.h0_2

class NullKeyHidingMap(val delegate: Map<Any?, Any?>) : h0_2<Any?, Any?>() {

    override fun delegate(): Map<Any?, Any?> {
        return delegate
    }

    override fun containsKey(key: Any?): Boolean {
        return key != null && super.containsKey(key)
    }

    override fun containsValue(value: Any?): Boolean {
        // Scans the filtered entries, so a value stored only under the null key is reported as
        // absent.
        for (entry in entries) {
            if (value == entry.value) {
                return true
            }
        }
        return false
    }

    // Entries with a null key are hidden.
    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = z5.x.q(super.entries) { it.key != null }

    override fun equals(other: Any?): Boolean {
        return other != null && kotlin.jvm.internal.k_2.u(other, this)
    }

    override fun get(key: Any?): Any? {
        // Non-null results are cast to List, so any value read this way must be a list.
        return if (key == null) null else super.get(key) as List<*>?
    }

    override fun hashCode(): Int {
        return z5.x.B(entries)
    }

    override fun isEmpty(): Boolean {
        // Example: a delegate holding only {null=x} has size 0 and counts as empty.
        return super.isEmpty() || (super.size == 1 && super.containsKey(null))
    }

    override val keys: MutableSet<Any?>
        get() = z5.x.q(super.keys) { it != null }

    override val size: Int
        get() = super.size - if (super.containsKey(null)) 1 else 0
}
