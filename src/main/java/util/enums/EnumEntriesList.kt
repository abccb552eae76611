/*
 * Exposes an enum array as a read-only list, using each constant's ordinal as its index.
 */
package util.enums

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(private val elements: Array<out T>) : AbstractList<T>(),
    Serializable {
    override val size: Int
        get() = elements.size

    /**
     * Holds only while elements are in ordinal order: a constant with ordinal 2 is found only if
     * elements[2] is that constant, and an ordinal past the end gives false here and -1 in
     * indexOf.
     */
    override fun contains(element: T): Boolean {
        // Enum.ordinal() is defined to be zero-based, so it can be used as an index
        val ordinal = element.ordinal
        return elements.getOrNull(ordinal) == element
    }

    override fun get(index: Int): T {
        val size = elements.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return elements[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (elements.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * Each constant sits at most once, at its ordinal, so its last index equals its first.
     */
    override fun lastIndexOf(element: T): Int
        = indexOf(element)
}
