// Stand-in for a shrunken library name: Function1 (kotlin.jvm.functions).
package xg;

public interface l_2<P1,R> extends kotlin.jvm.functions.Function1<P1,R> {
}
