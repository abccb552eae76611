/*
 * Declares no members; it joins KProperty1 with KTypeParameter.
 */
package reflect;

public interface KMutableProperty1 extends KProperty1, KTypeParameter {
}
