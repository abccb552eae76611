/*
 * Lazily yields the ranges of a MatchSequence's input that lie between matches. hasNext and next
 * call calcNext only while nextState is -1, and next sets it back to -1 after handing out a range.
 * calcNext emits either the gap before the next match or, once nextMatch returns null or the limit
 * is hit, the tail up to the last index. It then sets nextIndex to -1 so the following call
 * reports done.
 */
package app.regex

import app.range.IntRange
import coroutines.CoroutineScopes
import java.util.Iterator
import markers.RangeIteratorMarker

/** Iterates the ranges of a [MatchSequence]'s input that lie between the matches found in it. */
class MatchRangeIterator(val input: MatchSequence) : Iterator<IntRange>,
        RangeIteratorMarker
{
    var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
    var nextRange: IntRange? = null
    var currentStartIndex: Int = CoroutineScopes.coerceIn(input.startIndex, 0, input.input.length)
    var nextIndex = currentStartIndex
    var counter = 0


    fun calcNext() {
        if (nextIndex < 0) {
            nextState = 0
            nextRange = null
        }
        else {
            // With a positive limit, counter rises on each call, so the tail is emitted on call
            // number limit and at most limit ranges appear.
            if (input.limit > 0 && ++counter >= input.limit || nextIndex > input.input.length) {
                nextRange = IntRange(currentStartIndex, StringUtils.lastIndex(input.input))
                nextIndex = -1
            }
            else {
                val match = input.nextMatch(input.input, nextIndex)
                if (match == null) {
                    nextRange = IntRange(currentStartIndex, StringUtils.lastIndex(input.input))
                    nextIndex = -1
                }
                else {
                    val index = (match.first as Number).toInt()
                    val length = (match.second as Number).toInt()
                    nextRange = CoroutineScopes.until(currentStartIndex, index)
                    currentStartIndex = index + length
                    // A match at 4 of length 2 moves the start and search index to 6; a
                    // zero-length match at 4 sets the start to 4 but searches from 5, so the same
                    // empty match is not found again.
                    nextIndex = currentStartIndex + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }
    }

    override fun next(): IntRange {
        if (nextState == -1)
            calcNext()
        if (nextState == 0)
            throw NoSuchElementException()
        val result = nextRange as IntRange
        nextRange = null
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calcNext()
        return nextState == 1
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
