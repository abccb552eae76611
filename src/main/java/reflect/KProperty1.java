package reflect;

public interface KProperty1 extends KTypeParameter, xg.l_2 {
    /**
     * Returns void here, unlike KProperty.getGetter.
     */
    void getGetter();
}
