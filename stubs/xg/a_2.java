// Stand-in for a shrunken library name: Function0 (kotlin.jvm.functions).
package xg;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
