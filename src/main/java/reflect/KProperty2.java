/*
 * Declares no members; it joins KTypeParameter with the two-argument Function2 type.
 */
package reflect;

public interface KProperty2 extends KTypeParameter, kotlin.jvm.functions.Function2 {
}
