package reflect;

public interface KFunction extends KCallable, kg.c_2 {
    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    /**
     * Redeclared from KCallable with the same signature.
     */
    @Override
    boolean isSuspend();
}
