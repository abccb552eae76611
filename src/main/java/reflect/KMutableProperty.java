/*
 * Property that can be written through set and exposes its setter as a KSuspendFunction.
 */
package reflect;

public interface KMutableProperty extends KProperty, KTypeParameter {
    KSuspendFunction getSetter();

    void set(Object value);
}
