/*
 * One-argument function type whose getGetter is declared to return nothing.
 */
package reflect;

public interface KProperty1 extends KTypeParameter, kotlin.jvm.functions.Function1 {
    void getGetter();
}
