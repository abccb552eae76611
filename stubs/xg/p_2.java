// Stand-in for a shrunken library name: Function2 (kotlin.jvm.functions).
package xg;

public interface p_2<P1,P2,R> extends kotlin.jvm.functions.Function2<P1,P2,R> {
}
