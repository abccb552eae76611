/*
 * Splits text around every match of a compiled Pattern and keeps empty pieces: n matches give n +
 * 1 strings, so "a,,b" split on "," gives "a", "", "b", and text with no match comes back as one
 * element.
 */
package app.regex

import bindings.ViewBindings
import java.io.Serializable
import java.util.regex.Matcher
import java.util.regex.Pattern

class Regex(val nativePattern: Pattern) : Serializable
{
    constructor(pattern: String) : this(Pattern.compile(pattern))

    fun split(input: CharSequence): List<String> {
        StringUtils.requireNonNegativeLimit(0)

        val matcher: Matcher = nativePattern.matcher(input)
        if (!matcher.find())
            return ViewBindings.listOf(input.toString())

        var last = 0
        val result = ArrayList<String>(10)

        do {
            result.add(input.subSequence(last, matcher.start()).toString())
            last = matcher.end()
        } while (matcher.find())

        result.add(input.subSequence(last, input.length).toString())

        return result
    }

    override fun toString(): String = nativePattern.toString()
}
