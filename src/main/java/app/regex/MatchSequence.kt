package app.regex

import app.range.IntRange
import channels.ChannelRange
import sequences.MatchSequenceSource

/** A sequence of the ranges of [input] that lie between the matches found by [nextMatch]. */
class MatchSequence(val input: CharSequence,
                    val startIndex: Int,
                    val limit: Int,
                    val nextMatch: (CharSequence, Int) -> ChannelRange?
): MatchSequenceSource
{
    // Each call starts a fresh iterator from startIndex, so the sequence can be iterated more than
    // once.
    override fun iterator(): Iterator<IntRange> = MatchRangeIterator(this)
}
