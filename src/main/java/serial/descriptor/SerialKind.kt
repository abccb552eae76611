/*
 * Final overrides tie each kind's text and hash to its class's simple name.
 */
package serial.descriptor

public sealed class SerialKind {
    final override fun hashCode(): Int = toString().hashCode()
    final override fun toString(): String = this::class.simpleName!!
}
