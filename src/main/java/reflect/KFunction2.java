/*
 * Declares no members; it joins KFunction1 with the zero-argument Function0 type.
 */
package reflect;

public interface KFunction2 extends KFunction1, kotlin.jvm.functions.Function0 {
}
