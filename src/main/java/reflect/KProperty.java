package reflect;

public interface KProperty extends KTypeParameter, xg.a_2 {
    /**
     * Unlike KProperty1.getGetter, this one returns a KFunction2.
     */
    KFunction2 getGetter();

    Object get();

    Object getDelegate();
}
