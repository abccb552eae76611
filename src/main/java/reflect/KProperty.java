/*
 * Readable property that acts as a zero-argument function and gives its value, its getter and its
 * delegate.
 */
package reflect;

public interface KProperty extends KTypeParameter, kotlin.jvm.functions.Function0 {
    KFunction2 getGetter();

    Object get();

    Object getDelegate();
}
