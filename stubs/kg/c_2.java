// Stand-in for a shrunken library name: Function (kotlin).
package kg;

public interface c_2<R> extends kotlin.Function<R> {
}
