package reflect;

/**
 * Declares no members of its own.
 */
public interface KProperty2 extends KTypeParameter, xg.p_2 {
}
