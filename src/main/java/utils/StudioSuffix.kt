/*
 * Appends suffix to text by plain concatenation, with no separator.
 */
package utils

fun studioSuffix(text: String, suffix: String): String = text + suffix
