/*
 * Contract for something callable, invoked either positionally through call or with a parameter
 * map through callBy, and described by its parameters, return type, type parameters, visibility
 * and modifiers.
 */
package reflect;

import java.util.List;
import java.util.Map;

public interface KCallable extends KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    KType getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isFinal();

    boolean isOpen();

    boolean isAbstract();

    boolean isSuspend();
}
