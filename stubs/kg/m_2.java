// Stand-in for a shrunken library name: Lazy (kotlin).
package kg;

public interface m_2<T> extends kotlin.Lazy<T> {
}
