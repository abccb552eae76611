/*
 * Callable that is also a function object and reports its inline, external, operator, infix and
 * suspend modifiers.
 */
package reflect;

public interface KFunction extends KCallable, kotlin.Function {
    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    @Override
    boolean isSuspend();
}
