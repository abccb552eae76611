/*
 * Declares no members; it joins KCallableContainer with the one-argument Function1 type.
 */
package reflect;

public interface KSuspendFunction extends KCallableContainer, kotlin.jvm.functions.Function1 {
}
